/*
 * Entry screen that stores the program code and title in ProgramaUtil, then opens LoginActivity
 * for a result. A successful login starts VolumeScanActivity. Any other outcome finishes this
 * activity.
 */
package antara.systemhaus.com.android_volume_information;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import antara.systemhaus.com.base.LoginActivity;
import antara.systemhaus.com.base.util.ProgramaUtil;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ProgramaUtil.CDPROGRAMA = "1972";
        ProgramaUtil.TITLE = getResources().getString(R.string.INFORMACOES_DO_VOLUME);

        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, 1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // requestCode is not checked; only the result code decides. A cancelled or failed login
        // therefore closes this screen.
        if (resultCode == RESULT_OK) {
            startActivity(new Intent(this, VolumeScanActivity.class));
        } else {
            finish();
        }

    }
}
