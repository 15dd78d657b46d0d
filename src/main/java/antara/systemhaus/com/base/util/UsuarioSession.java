package antara.systemhaus.com.base.util;

/**
 * The logged user's session: the company the user is logged into, set by the login and cleared on
 * log off.
 */
public class UsuarioSession {
    private static final UsuarioSession INSTANCE = new UsuarioSession();

    private Integer cdEmpresaLogada;

    public static UsuarioSession getInstance() {
        return INSTANCE;
    }

    public Integer getCdEmpresaLogada() {
        return cdEmpresaLogada;
    }

    public void setCdEmpresaLogada(Integer cdEmpresaLogada) {
        this.cdEmpresaLogada = cdEmpresaLogada;
    }

    public void logOut() {
        cdEmpresaLogada = null;
    }
}
