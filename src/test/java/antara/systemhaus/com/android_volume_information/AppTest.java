/*
 * Drives the app through Robolectric as a user would: it opens activities from their intents,
 * types into fields and clicks buttons. Each started activity is read from the shadow's record and
 * opened by hand, because Robolectric does not start the next screen itself. Server answers come
 * back through the main looper, so waitFor has to idle it while polling a condition. The shared
 * UsuarioSession singleton carries the logged-in company between steps, and readSingleEntry builds
 * on scanScreen, which builds on login.
 */
package antara.systemhaus.com.android_volume_information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import antara.systemhaus.com.android_volume_information.domain.VolumeInfoDTO;
import antara.systemhaus.com.android_volume_information.domain.VolumeInfoListDTO;
import antara.systemhaus.com.base.LoginActivity;
import antara.systemhaus.com.base.util.UsuarioSession;

/**
 * What the app does, driven as a user does it, against the server stand-in that the build starts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the lifecycle up to resume, so initialize() has run and the views exist
        // when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main thread, where the server's answers arrive, until done holds. */
    private static void waitFor(BooleanSupplier done) {
        // The wait is capped at ten seconds, after which the assertion fails the test instead of
        // letting it hang.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("no change in time", System.currentTimeMillis() < end);
            // Sleeps 10 ms so the network thread can make progress between checks.
            LockSupport.parkNanos(10000000);
            // Runs everything posted to the main looper, where ServiceFactory's executor puts
            // Retrofit callbacks; without it the condition would never change.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // This takes the intent out of the record, so the same intent can't be taken twice. If
        // nothing was started, the next line fails with a NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Long nrVolume(Intent intent) {
        VolumeInfoListDTO list = (VolumeInfoListDTO) intent.getSerializableExtra(VolumeScanActivity.TRANSFER_OBJECT_DATA);
        // The index defaults to -1, so a missing index extra makes get fail.
        VolumeInfoDTO entry = list.getInfos().get(intent.getIntExtra(VolumeScanActivity.TRANSFER_OBJECT_INDEX_TO_DETAIL, -1));
        return entry.getNrVolume();
    }

    private static LoginActivity login(MainActivity main, String usuario, String senha) {
        // MainActivity asks for the login with a started-for-result intent when it is created.
        LoginActivity login = open(LoginActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        type(login, R.id.etUsuario, usuario);
        type(login, R.id.etSenha, senha);
        login.findViewById(R.id.btnEntrar).performClick();
        return login;
    }

    /** Starts the app, logs ana (company 1) in and returns the scan screen that opens. */
    private static VolumeScanActivity scanScreen() {
        MainActivity main = open(MainActivity.class, null);
        LoginActivity login = login(main, "ana", "ana123");
        // isFinishing turns true only after a successful login has called finish(), because errors
        // keep the screen open.
        waitFor(login::isFinishing);
        // Robolectric does not route results back by itself, so the login's result code is handed
        // to main here; on RESULT_OK main starts the scan screen.
        shadowOf(main).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
        Intent scan = next(main, VolumeScanActivity.class);
        shadowOf(main).clearNextStartedActivities();
        return open(VolumeScanActivity.class, scan);
    }

    /** Sent without the comma, and company 2's entry under the same barcode stays out. */
    private static Intent readSingleEntry() {
        VolumeScanActivity scan = scanScreen();
        assertEquals(Integer.valueOf(1), UsuarioSession.getInstance().getCdEmpresaLogada());
        // Setting the text alone starts the look-up, and no button is pressed.
        type(scan, R.id.etVolumeBarcode, "7891000100017,");
        // peek leaves the intent in the record, so next() below can still take it and check its
        // target.
        waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        // The field stays disabled once an entry is found; noEntryEnablesTheFieldAgain checks the
        // other case.
        assertFalse(scan.findViewById(R.id.etVolumeBarcode).isEnabled());
        return next(scan, VolumeDataActivity.class);
    }

    @Test
    public void launcherAsksForLoginAndOnlyItsOkOpensTheScanScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity main = open(MainActivity.class, launch);
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        // The login screen's action bar shows the title that ActionBarActivity takes from
        // ProgramaUtil.TITLE.
        assertEquals("Informações do Volume", open(LoginActivity.class, login).getActionBar().getTitle().toString());

        // Results are handed straight to main without running the login. RESULT_OK must start the
        // scan screen and keep main open, while RESULT_CANCELED must finish main.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        next(main, VolumeScanActivity.class);
        assertFalse(main.isFinishing());
        shadowOf(main).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void emptyFieldSendsNothingAndAWrongPasswordShowsTheServersMessage() {
        LoginActivity login = login(open(MainActivity.class, null), "", "ana123");
        long end = System.currentTimeMillis() + 300;
        // waitFor serves as a timed pause here, so a late server answer would also have had time
        // to show up as a second toast.
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Informe o usuário e a senha", ShadowToast.getTextOfLatestToast());

        type(login, R.id.etUsuario, "ana");
        type(login, R.id.etSenha, "errada");
        login.findViewById(R.id.btnEntrar).performClick();
        // The server's refusal arrives as an error result, and its body text becomes the second
        // toast.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Usuário ou senha inválidos", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void oneEntryOpensItsDetails() {
        assertEquals(Long.valueOf(100017), nrVolume(readSingleEntry()));
    }

    @Test
    public void noEntryEnablesTheFieldAgain() {
        VolumeScanActivity scan = scanScreen();
        // A barcode with no match must re-enable the field for the next read, or waitFor fails
        // after ten seconds.
        type(scan, R.id.etVolumeBarcode, "7891000999999,");
        waitFor(scan.findViewById(R.id.etVolumeBarcode)::isEnabled);
    }

    @Test
    public void severalEntriesAreListedLargestFirstWithTheirTotals() {
        VolumeScanActivity scan = scanScreen();
        // A newline ends the barcode just as the comma does.
        type(scan, R.id.etVolumeBarcode, "7891000200024\n");
        // The totals becoming visible marks the answer with several entries as shown.
        waitFor(() -> scan.findViewById(R.id.totais).getVisibility() == View.VISIBLE);

        ListView list = scan.findViewById(R.id.lwVolumesEncontrados);
        assertEquals(3, list.getCount());
        // Each row is multi-line text with the volume, batch, both lots, the order and both
        // quantities with their units, and the expected string pins that layout.
        assertEquals("Volume: 200025\nBatch: B-2026/0502\nLote expediente: LE-000902/2026\nOrdem de produção: OP-55302\n"
                + "Quantidade: 1420.25 KG\nQuantidade gerencial: 35.5 M2\n", list.getItemAtPosition(0));
        // The totals are the sums of each quantity over the three entries, and the first row's
        // principal quantity of 1420.25 is part of the 3500.75.
        assertEquals("3500.75", text(scan, R.id.tfTotalQtdePrincipal));
        assertEquals("87.5", text(scan, R.id.tfTotalQtdeGerencial));

        // A click on position 2 must pass that entry's index to the details screen, which nrVolume
        // reads back.
        list.performItemClick(null, 2, 2);
        assertEquals(Long.valueOf(200024), nrVolume(next(scan, VolumeDataActivity.class)));
    }

    @Test
    public void unreachableServerEnablesTheFieldAndShowsTheError() {
        VolumeScanActivity scan = scanScreen();
        // The test expects the next request to use the changed address. Since nothing is expected
        // to listen on port 1, the failure's text, which names localhost, is toasted.
        PreferenceManager.getDefaultSharedPreferences(scan).edit().putString("base_url", "http://localhost:1/").commit();
        type(scan, R.id.etVolumeBarcode, "7891000100017\n");
        waitFor(scan.findViewById(R.id.etVolumeBarcode)::isEnabled);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("localhost"));
    }

    @Test
    public void detailsShowTheEntryAndLeadOn() {
        VolumeDataActivity details = open(VolumeDataActivity.class, readSingleEntry());
        // Quantities are shown as the number and its unit joined by a space.
        assertEquals("1250 KG", text(details, R.id.etQtdPrincipal));
        assertEquals("12.5 M2", text(details, R.id.etQtdGerencial));
        assertEquals("1262.75 KG", text(details, R.id.etPesoBruto));

        // Reading another volume opens a fresh scan screen with an empty field that is enabled.
        details.findViewById(R.id.btnLerOutroVolume).performClick();
        VolumeScanActivity scan = open(VolumeScanActivity.class, next(details, VolumeScanActivity.class));
        assertEquals("", text(scan, R.id.etVolumeBarcode));
        assertTrue(scan.findViewById(R.id.etVolumeBarcode).isEnabled());
    }

    @Test
    public void moreDetailsShowTheEntryAndLeadBackOrToANewScan() {
        VolumeDataActivity details = open(VolumeDataActivity.class, readSingleEntry());
        details.findViewById(R.id.btnVolumeMoreInfo).performClick();
        VolumeDataExtraActivity extra = open(VolumeDataExtraActivity.class, next(details, VolumeDataExtraActivity.class));
        assertEquals("Curtume Vale Verde Ltda", text(extra, R.id.etFornecedor));
        assertEquals("LE-000881/2026", text(extra, R.id.etLoteExpediente));
        assertEquals("09/12/2026", text(extra, R.id.etDataEncerramentoOP));

        // Back must reopen the details of the same entry, so the extra screen has to pass the list
        // and the index along.
        extra.findViewById(R.id.btnVoltar).performClick();
        assertEquals(Long.valueOf(100017), nrVolume(next(extra, VolumeDataActivity.class)));
        extra.findViewById(R.id.btnLerNovoVolume).performClick();
        next(extra, VolumeScanActivity.class);
    }

    @Test
    public void backOnTheScanScreenLogsOffAndAsksForLoginAgain() {
        VolumeScanActivity scan = scanScreen();
        // Back on the scan screen must clear the session's company and start main, which then asks
        // for the login again.
        scan.onBackPressed();
        assertNull(UsuarioSession.getInstance().getCdEmpresaLogada());
        MainActivity main = open(MainActivity.class, next(scan, MainActivity.class));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
