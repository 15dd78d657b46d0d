package antara.systemhaus.com.base.component;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import antara.systemhaus.com.base.request.retrofit.RequestManager;
import antara.systemhaus.com.base.util.ProgramaUtil;

/**
 * Base of the program's screens: lays out getLayout(), shows the program's title in the action bar
 * and then calls initialize().
 */
public abstract class ActionBarActivity extends Activity {

    private final RequestManager requestManager = new RequestManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        setTitle(ProgramaUtil.TITLE);
        initialize();
    }

    public abstract int getLayout();

    protected abstract void initialize();

    public RequestManager getRequestManager() {
        return requestManager;
    }

    public void processNotification(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
