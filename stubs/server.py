#!/usr/bin/env python3
"""Stand-in for the company's server, so that the app can run and be tested here: it answers the
login and the volume look-up from data.json beside it, read anew on each request.
Start it with: python3 stubs/server.py [port]   (8080, the app's base_url, when none is given)"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        try:
            request = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))))
        except ValueError:
            return self.answer(400, "Requisição inválida")
        with open(DATA, encoding="utf-8") as f:
            data = json.load(f)
        if self.path == "/login":
            for usuario in data["usuarios"]:
                if usuario["usuario"] == request.get("usuario") and usuario["senha"] == request.get("senha"):
                    return self.answer(200, {"cdEmpresa": usuario["cdEmpresa"]})
            return self.answer(401, "Usuário ou senha inválidos")
        if self.path == "/volume/information":
            infos = [volume for volume in data["volumes"]
                     if volume["volumeBarcode"] == request.get("volumeBarcode")
                     and volume["cdEmpresa"] == request.get("cdEmpresa")]
            return self.answer(200, {"infos": infos})
        self.answer(404, "Caminho desconhecido: " + self.path)

    def answer(self, status, content):
        kind = "text/plain" if isinstance(content, str) else "application/json"
        payload = (content if isinstance(content, str) else json.dumps(content)).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", kind + "; charset=utf-8")
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    ThreadingHTTPServer(("localhost", port), Handler).serve_forever()
