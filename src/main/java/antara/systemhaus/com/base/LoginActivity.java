/*
 * Collects a user name and password and posts them with the program's code to the login service.
 * On success it stores the returned company in the session and finishes with RESULT_OK; on any
 * failure it shows a message and stays open. ActionBarActivity calls initialize() after laying out
 * getLayout(), so the views exist when they are looked up. Answers are delivered on the main
 * thread, which is why the callback may touch the activity.
 */
package antara.systemhaus.com.base;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import antara.systemhaus.com.base.component.ActionBarActivity;
import antara.systemhaus.com.base.domain.LoginDTO;
import antara.systemhaus.com.base.domain.LoginWebService;
import antara.systemhaus.com.base.request.retrofit.BaseUrlProvider;
import antara.systemhaus.com.base.request.retrofit.LazyCall;
import antara.systemhaus.com.base.request.retrofit.RequestResult;
import antara.systemhaus.com.base.request.retrofit.ServiceFactory;
import antara.systemhaus.com.base.util.ProgramaUtil;
import antara.systemhaus.com.base.util.UsuarioSession;

/**
 * Ends with RESULT_OK once the user's company is in UsuarioSession.
 */
public class LoginActivity extends ActionBarActivity {

    private EditText etUsuario, etSenha;

    @Override
    protected void initialize() {
        etUsuario = (EditText) findViewById(R.id.etUsuario);
        etSenha = (EditText) findViewById(R.id.etSenha);
        Button btnEntrar = (Button) findViewById(R.id.btnEntrar);
        btnEntrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionLogin();
            }
        });
    }

    private void actionLogin() {
        // A blank field stops here, so no request is sent and only the prompt is shown.
        if (etUsuario.length() == 0 || etSenha.length() == 0) {
            processNotification(getString(R.string.INFORME_USUARIO_E_SENHA));
            return;
        }
        LoginDTO loginDTO = new LoginDTO();
        loginDTO.setUsuario(etUsuario.getText().toString());
        loginDTO.setSenha(etSenha.getText().toString());
        loginDTO.setCdPrograma(ProgramaUtil.CDPROGRAMA);

        // Retrofit and the service are built anew on each click, so a changed base_url preference
        // is used on the next attempt.
        getRequestManager().lazyCall(
                ServiceFactory.get(BaseUrlProvider.get(this)).create(LoginWebService.class).login(loginDTO)
        ).onResponse(new LazyCall.Consumer<RequestResult<LoginDTO>>() {
            @Override
            public void accept(RequestResult<LoginDTO> result) {
                // Refused logins and network failures both arrive with isError set. The message is
                // the server's body, the status line or the exception text.
                if (result.isError()) {
                    processNotification(result.getErrorMessage());
                } else {
                    // The company is stored before RESULT_OK, so it is already in the session when
                    // the caller reacts to the result.
                    UsuarioSession.getInstance().setCdEmpresaLogada(result.getResult().getCdEmpresa());
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }).execute();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }
}
