/*
 * Serves as both login request and answer: the app sets user, password and program code, and reads
 * only the returned company.
 */
package antara.systemhaus.com.base.domain;

public class LoginDTO {
    private String usuario;
    private String senha;
    private String cdPrograma;
    private Integer cdEmpresa;

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public void setCdPrograma(String cdPrograma) {
        this.cdPrograma = cdPrograma;
    }

    public Integer getCdEmpresa() {
        return cdEmpresa;
    }
}
