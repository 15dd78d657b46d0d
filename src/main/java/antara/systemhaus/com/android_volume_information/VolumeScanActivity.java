/*
 * Reads a volume barcode from a text field and sends it, with the logged-in company code, to
 * VolumeInformationWebService. A TextWatcher fires when the text ends with a newline or comma; it
 * trims that character, builds volumeInfoDTO in fillDTO and calls actionSend, which disables the
 * field while the request runs. A single result opens VolumeDataActivity directly; several results
 * are sorted, listed with totals, and a tap opens the chosen entry. The list and index travel to
 * the detail screens under the two public keys. onResume resets the screen, and Back logs the user
 * out.
 */
package antara.systemhaus.com.android_volume_information;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import antara.systemhaus.com.android_volume_information.domain.VolumeInfoDTO;
import antara.systemhaus.com.android_volume_information.domain.VolumeInfoListDTO;
import antara.systemhaus.com.android_volume_information.domain.VolumeInformationWebService;
import antara.systemhaus.com.base.component.ActionBarActivity;
import antara.systemhaus.com.base.request.retrofit.BaseUrlProvider;
import antara.systemhaus.com.base.request.retrofit.LazyCall;
import antara.systemhaus.com.base.request.retrofit.RequestResult;
import antara.systemhaus.com.base.request.retrofit.ServiceFactory;
import antara.systemhaus.com.base.util.DecimalUtil;
import antara.systemhaus.com.base.util.UsuarioSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VolumeScanActivity extends ActionBarActivity {


    /**
     * Extra keys shared with VolumeDataActivity and VolumeDataExtraActivity, which read both
     * values with getSerializableExtra.
     */
    public static final String TRANSFER_OBJECT_DATA = "transfer_object";
    public static final String TRANSFER_OBJECT_INDEX_TO_DETAIL = "index-to-detail";
    // Volume
    private EditText etVolumeBarcode;
    private ListView listSaldos;
    /**
     * Request object rebuilt by fillDTO just before each actionSend call.
     */
    private VolumeInfoDTO volumeInfoDTO;
    /**
     * Last successful server answer. It is kept so a later list tap can pass it to the detail
     * screen.
     */
    private VolumeInfoListDTO responseValue;
    private TextView tvMaisDeUmBatchEncontrado;
    private View totaisView;

    protected void initComponents() {
        etVolumeBarcode = (EditText) findViewById(R.id.etVolumeBarcode);

        listSaldos = (ListView) findViewById(R.id.lwVolumesEncontrados);
        // INVISIBLE keeps the list's layout space while hiding it until more than one result
        // arrives.
        listSaldos.setVisibility(View.INVISIBLE);

        tvMaisDeUmBatchEncontrado = (TextView) findViewById(R.id.tvMaisDeUmBatchEncontrado);
        tvMaisDeUmBatchEncontrado.setVisibility(View.INVISIBLE);

        totaisView = findViewById(R.id.totais);
        totaisView.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void initialize() {
        // Views must exist before initListeners attaches to them.
        initComponents();
        initListeners();
    }


    private void initListeners() {
        etVolumeBarcode.addTextChangedListener(getVolumeTextWatcher());

        listSaldos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startVolumeDataIntentAtPosition(position);
            }
        });
    }

    private void startVolumeDataIntentAtPosition(Integer position) {
        Intent i = new Intent(this, VolumeDataActivity.class);
        i.putExtra(TRANSFER_OBJECT_DATA, responseValue);
        // position is an Integer, so this call resolves to putExtra(String, Serializable), and the
        // detail screens cast it back to Integer.
        i.putExtra(TRANSFER_OBJECT_INDEX_TO_DETAIL, position);
        startActivity(i);
    }

    private void actionSend() {

        // Clearing the field fires afterTextChanged with empty text, which the watcher ignores, so
        // no second request is sent.
        etVolumeBarcode.setText("");
        // Disabling the field blocks further scans while this request is in flight.
        etVolumeBarcode.setEnabled(false);

        // Sends the volumeInfoDTO that fillDTO built just before this call.
        getRequestManager().lazyCall(
                ServiceFactory.get(BaseUrlProvider.get(this)).create(VolumeInformationWebService.class)
                        .send(volumeInfoDTO)
        ).onResponse(new LazyCall.Consumer<RequestResult<VolumeInfoListDTO>>() {
            @Override
            public void accept(RequestResult<VolumeInfoListDTO> result) {
                // The error path re-enables the field here, an empty answer in
                // handleResponseFromServer; after a match it stays disabled until onResume.
                if (result.isError()) {
                    etVolumeBarcode.setEnabled(true);
                    processNotification(result.getErrorMessage());
                } else {
                    // Stored before handleResponseFromServer because that method and the later
                    // list taps read this field.
                    responseValue = result.getResult();

                    handleResponseFromServer();
                }
            }
        }).execute();

    }

    public void handleResponseFromServer() {
        // Exactly one entry opens its details directly. An empty list lets the user scan again.
        if (responseValue.getInfos().isEmpty()) {
            etVolumeBarcode.setEnabled(true);
        }

        if (responseValue.getInfos().size() == 1) {
            // Index 0 is valid here because the size was just checked to be one.
            startVolumeDataIntentAtPosition(0);
        }

        if (responseValue.getInfos().size() > 1) { // aí tem que exibir uma lista de opções

            // Shows the message, totals and list together; onResume hides them again.
            tvMaisDeUmBatchEncontrado.setVisibility(View.VISIBLE);
            totaisView.setVisibility(View.VISIBLE);
            listSaldos.setVisibility(View.VISIBLE);
            fillListWithOptions();
        }

    }

    private void fillListWithOptions() {

        // Guards against a call before any answer has been stored.
        if (responseValue == null) {
            return;
        }

        List<VolumeInfoDTO> infoDTOList = responseValue.getInfos();
        List<String> itensDataToList = new ArrayList<>();

        // Sorts by primary quantity, largest first: quantities 5, 12 and 8 end up as 12, 8, 5. A
        // null quantity makes compareTo throw. Tapped positions index responseValue.getInfos(), so
        // the shown rows must follow this same order.
        Collections.sort(infoDTOList, new Comparator<VolumeInfoDTO>() {
            @Override
            public int compare(VolumeInfoDTO o1, VolumeInfoDTO o2) {
                return o2.getQtPrincipal().compareTo(o1.getQtPrincipal());
            }
        });

        for (VolumeInfoDTO i : infoDTOList) {
            StringBuilder concat = new StringBuilder();

            // Each row is six "label: value" lines with translated labels. Quantities are appended
            // unformatted, unlike on the detail screen.
            concat.append(getResources().getString(R.string.VOLUME)).append(": ").append(i.getNrVolume()).append("\n")
            .append(getResources().getString(R.string.BATCH)).append(": ").append(i.getNrBarchFormatted()).append("\n")
                    .append(getResources().getString(R.string.LOTE_EXPEDIENTE)).append(": ").append(i.getNrLoteExpedienteFormatted()).append("\n")
                    .append(getResources().getString(R.string.ORDEM_PRODUCAO)).append(": ").append(i.getOrdemProducao()).append("\n")
                    .append(getResources().getString(R.string.QUANTIDADE)).append(": ").append(i.getQtPrincipal()).append(" ").append(i.getCdUnidadeMedidaQtPrincipal()).append("\n")
                    .append(getResources().getString(R.string.QUANTIDADE_GERENCIAL)).append(": ").append(i.getQtGerencial()).append(" ").append(i.getCdUnidadeMedidaQtGerencial()).append("\n");

            itensDataToList.add(concat.toString());
        }

        atualizaQuantidadesTotais(infoDTOList);
        // simple_list_item_1 shows each row's multi-line string as one list item.
        ArrayAdapter<String> adapterVolumes = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, itensDataToList);

        listSaldos.setAdapter(adapterVolumes);
    }

    /**
     * Adds up both quantities over all entries, starting from 0.0, using DecimalUtil.somar.
     * String.valueOf then prints them, so a total of 20 appears as "20.0".
     */
    private void atualizaQuantidadesTotais(List<VolumeInfoDTO> infoDTOList) {
        Double totalPrincipal = 0.0;
        Double totalGerencial = 0.0;

        for (VolumeInfoDTO v : infoDTOList){
            totalPrincipal = DecimalUtil.somar(totalPrincipal, v.getQtPrincipal(), 2);
            totalGerencial = DecimalUtil.somar(totalGerencial, v.getQtGerencial(), 2);
        }

        EditText fieldQtdePrincipal = (EditText) findViewById(R.id.tfTotalQtdePrincipal);
        fieldQtdePrincipal.setText(String.valueOf(totalPrincipal));

        EditText fieldQtdeGerencial = (EditText) findViewById(R.id.tfTotalQtdeGerencial);
        fieldQtdeGerencial.setText(String.valueOf(totalGerencial));
    }

    /**
     * Reads the field after the watcher has removed the trailing delimiter, and takes the company
     * code from the current UsuarioSession.
     */
    private void fillDTO() {
        volumeInfoDTO = new VolumeInfoDTO();
        volumeInfoDTO.setVolumeBarcode(etVolumeBarcode.getText().toString());
        volumeInfoDTO.setCdEmpresa(UsuarioSession.getInstance().getCdEmpresaLogada());
    }

    private TextWatcher getVolumeTextWatcher() {

        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text, as left by actionSend and onResume, is skipped.
                if (s.length() != 0) {
                    char ultimoCaracter = s.charAt(s.length() - 1);

                    // the scanner ends each barcode with a line break or a comma
                    if (ultimoCaracter == '\n' || ultimoCaracter == ',') {
                        // Replacing the text re-enters this watcher with the trimmed value, so
                        // "123\n" becomes "123" before fillDTO reads it.
                        String newStr = s.subSequence(0, s.length() - 1).toString();
                        etVolumeBarcode.setText(newStr);
                        fillDTO();
                        actionSend();
                    }
                }


            }
        };
    }


    @Override
    public void onBackPressed() {
        // Back does not return to MainActivity's screen. It always logs the user off.
        logoff();
    }

    private void logoff() {
        Intent intent = new Intent(this, MainActivity.class);

        // CLEAR_TOP removes the activities stacked above MainActivity, this one included, before
        // MainActivity is shown.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The session is cleared before MainActivity starts again.
        UsuarioSession.getInstance().logOut();
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, for example from a detail screen. It clears and
        // re-enables the field and hides the results. responseValue itself is not cleared.
        super.onResume();
        etVolumeBarcode.setText("");
        etVolumeBarcode.setEnabled(true);
        listSaldos.setVisibility(View.INVISIBLE);
        tvMaisDeUmBatchEncontrado.setVisibility(View.INVISIBLE);
        totaisView.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_volume_scan;
    }
}
