/*
 * Shows a second page of fields for the same volume that VolumeDataActivity displays. It reads the
 * list and index extras under VolumeScanActivity's keys and fills its fields in fillData. One
 * button reopens VolumeDataActivity with the same extras, and the other goes back to scanning.
 */
package antara.systemhaus.com.android_volume_information;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import antara.systemhaus.com.android_volume_information.domain.VolumeInfoDTO;
import antara.systemhaus.com.android_volume_information.domain.VolumeInfoListDTO;
import antara.systemhaus.com.base.component.ActionBarActivity;

public class VolumeDataExtraActivity extends ActionBarActivity {
    /**
     * List received from the previous screen, kept so it can be passed back unchanged.
     */
    private VolumeInfoListDTO volumeInfoListDTO;
    /**
     * Index into volumeInfoListDTO.getInfos() of the entry to show.
     */
    private Integer indexToDetail;


    private EditText etVolume2, etFornecedor, etLoteExpediente, etDataLoteExpediente, etOrdemProducao, etDataEstoqueOP,
            etDataEncerramentoOP, etNrNotaFornecedorExpediente;
    private Button btnVoltar, btnLerNovoVolume;

    @Override
    protected void initialize() {
        initComponents();

        fillData();

        initListeners();
    }

    protected void initComponents() {
        // The keys are shared with VolumeScanActivity; both extras must be present for
        // getVolumeInfo() to work.
        volumeInfoListDTO = (VolumeInfoListDTO) getIntent().getSerializableExtra(VolumeScanActivity.TRANSFER_OBJECT_DATA);
        indexToDetail = (Integer) getIntent().getSerializableExtra(VolumeScanActivity.TRANSFER_OBJECT_INDEX_TO_DETAIL);

        // Views must be bound here, before fillData and initListeners use them.
        btnVoltar = (Button) findViewById(R.id.btnVoltar);
        btnLerNovoVolume = (Button) findViewById(R.id.btnLerNovoVolume);

        etVolume2 = (EditText) findViewById(R.id.etVolume2);
        etFornecedor = (EditText) findViewById(R.id.etFornecedor);
        etLoteExpediente = (EditText) findViewById(R.id.etLoteExpediente);
        etDataLoteExpediente = (EditText) findViewById(R.id.etDataLoteExpediente);
        etOrdemProducao = (EditText) findViewById(R.id.etOrdemProducao);
        etDataEstoqueOP = (EditText) findViewById(R.id.etDataEstoqueOP);
        etDataEncerramentoOP = (EditText) findViewById(R.id.etDataEncerramentoOP);
        etNrNotaFornecedorExpediente = (EditText) findViewById(R.id.etNrNotaFornecedorExpediente);

    }

    private void fillData() {
        // toString() on the volume number throws if it is null, and every other field here is
        // passed through as returned.
        etVolume2.setText(getVolumeInfo().getNrVolume().toString());
        etFornecedor.setText(getVolumeInfo().getNmFornecedor());
        // Uses the formatted lot number, unlike the other fields, which show the raw getter
        // values.
        etLoteExpediente.setText(getVolumeInfo().getNrLoteExpedienteFormatted());
        etDataLoteExpediente.setText(getVolumeInfo().getDtLoteExpedinte());
        etOrdemProducao.setText(getVolumeInfo().getOrdemProducao());
        etDataEstoqueOP.setText(getVolumeInfo().getDtEstoqueOrdemProducao());
        etDataEncerramentoOP.setText(getVolumeInfo().getDtEncerramentoOrdemProducao());

        etNrNotaFornecedorExpediente.setText(getVolumeInfo().getNrNotaFornecedorExpediente());
    }

    /**
     * Same lookup as in VolumeDataActivity; an index beyond the list throws
     * IndexOutOfBoundsException.
     */
    private VolumeInfoDTO getVolumeInfo() {
        return volumeInfoListDTO.getInfos().get(indexToDetail);
    }

    private void initListeners() {
        btnLerNovoVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readAnotherVolume();
            }
        });
        btnVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prevActivity();
            }
        });
    }

    /**
     * Starts the scan screen with a plain intent and leaves this screen on the back stack.
     */
    private void readAnotherVolume() {
        startActivity(new Intent(this, VolumeScanActivity.class));
    }

    /**
     * Does not finish this screen; it starts another VolumeDataActivity, so each back-and-forth
     * adds one more activity to the stack. Both extras are sent again because the new screen reads
     * them in initComponents.
     */
    private void prevActivity() {
        Intent i = new Intent(this, VolumeDataActivity.class);
        i.putExtra(VolumeScanActivity.TRANSFER_OBJECT_DATA, volumeInfoListDTO);
        i.putExtra(VolumeScanActivity.TRANSFER_OBJECT_INDEX_TO_DETAIL, indexToDetail);
        startActivity(i);
    }


    /**
     * Layout resource supplied to the ActionBarActivity base.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_volume_data_extra;
    }
}
