package antara.systemhaus.com.android_volume_information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import antara.systemhaus.com.base.LoginActivity;
import antara.systemhaus.com.base.util.ProgramaUtil;

/**
 * Job 1: the launcher's intent opens MainActivity, which asks LoginActivity for a result.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsLoginAndOnlyItsOkOpensTheScanScreen() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals("1972", ProgramaUtil.CDPROGRAMA);
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(VolumeScanActivity.class.getName(), scan.getComponent().getClassName());
        assertFalse(main.isFinishing());

        shadowOf(main).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void screensOpenWithTheirLayoutAndTheProgramsTitle() {
        Robolectric.buildActivity(MainActivity.class).setup();
        String title = "Informações do Volume";

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(title, login.getTitle().toString());
        assertEquals(title, login.getActionBar().getTitle().toString());
        assertNotNull(login.findViewById(R.id.btnEntrar));

        VolumeScanActivity scan = Robolectric.buildActivity(VolumeScanActivity.class).setup().get();
        assertEquals(title, scan.getActionBar().getTitle().toString());
        assertNotNull(scan.findViewById(R.id.etVolumeBarcode));
    }
}
