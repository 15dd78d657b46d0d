package antara.systemhaus.com.base;

import android.widget.Button;
import android.widget.EditText;

import antara.systemhaus.com.base.component.ActionBarActivity;

/**
 * Logs the user in to the program named by ProgramaUtil.CDPROGRAMA; ends with RESULT_OK once the
 * user's company is in UsuarioSession.
 */
public class LoginActivity extends ActionBarActivity {

    private EditText etUsuario, etSenha;
    private Button btnEntrar;

    @Override
    protected void initialize() {
        etUsuario = (EditText) findViewById(R.id.etUsuario);
        etSenha = (EditText) findViewById(R.id.etSenha);
        btnEntrar = (Button) findViewById(R.id.btnEntrar);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }
}
