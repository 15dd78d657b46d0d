package antara.systemhaus.com.base.util;

/**
 * The running program's code, sent with the login, and the title that every screen shows. The
 * program sets both before its first screen opens.
 */
public class ProgramaUtil {
    public static String CDPROGRAMA;
    public static String TITLE;
}
