/*
 * Shows the first page of details for one volume chosen from the list that VolumeScanActivity
 * passes in as intent extras. initialize runs initComponents, fillData and initListeners in that
 * order, because fillData needs both the extras and the views bound first. The buttons either
 * forward the same list and index to VolumeDataExtraActivity or start scanning again.
 */
package antara.systemhaus.com.android_volume_information;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import antara.systemhaus.com.android_volume_information.domain.VolumeInfoDTO;
import antara.systemhaus.com.android_volume_information.domain.VolumeInfoListDTO;
import antara.systemhaus.com.base.component.ActionBarActivity;

import java.text.DecimalFormat;

public class VolumeDataActivity extends ActionBarActivity {

    private VolumeInfoListDTO volumeInfoListDTO;
    /**
     * Position of the shown entry in volumeInfoListDTO.getInfos(), as it was when the list was put
     * into the intent.
     */
    private Integer indexToDetail;

    /**
     * Up to three fraction digits, no grouping and no trailing zeros: 12.5 shows as "12.5",
     * 3.14159 as "3.142" and 2.0 as "2".
     */
    private DecimalFormat dfDouble = new DecimalFormat("#####.###");
    /**
     * No fraction digits, so values are rounded with DecimalFormat's default half-even mode: 7.6
     * shows as "8" and 2.5 as "2".
     */
    private DecimalFormat dfInteger = new DecimalFormat("#####");

    @Override
    protected void initialize() {
        initComponents();

        fillData();

        initListeners();
    }


    protected void initComponents() {
        // Both extras are required; getVolumeInfo() reads them without any null check.
        indexToDetail = (Integer) getIntent().getSerializableExtra(VolumeScanActivity.TRANSFER_OBJECT_INDEX_TO_DETAIL);
        volumeInfoListDTO = (VolumeInfoListDTO) getIntent().getSerializableExtra(VolumeScanActivity.TRANSFER_OBJECT_DATA);
        btnVolumeMoreInfo = (Button) findViewById(R.id.btnVolumeMoreInfo);
        btnLerOutroVolume = (Button) findViewById(R.id.btnLerOutroVolume);
        etVolume1 = (EditText) findViewById(R.id.etVolume1);
        etProduto = (EditText) findViewById(R.id.etProduto);
        etQtdPrincipal = (EditText) findViewById(R.id.etQtdPrincipal);
        etQtdGerencial = (EditText) findViewById(R.id.etQtdGerencial);
        etPesoLiquido = (EditText) findViewById(R.id.etPesoLiquido);
        etPesoBruto = (EditText) findViewById(R.id.etPesoBruto);
        etArtigo = (EditText) findViewById(R.id.etArtigo);
        etClasse = (EditText) findViewById(R.id.etClasse);
        etTamanho = (EditText) findViewById(R.id.etTamanho);
        etEspessura = (EditText) findViewById(R.id.etEspessura);

    }

    /**
     * Looks the entry up again on every call. An index outside the list throws
     * IndexOutOfBoundsException.
     */
    private VolumeInfoDTO getVolumeInfo() {
        return volumeInfoListDTO.getInfos().get(indexToDetail);
    }

    private void fillData() {
        // toString() is called directly, so a null volume number throws here.
        etVolume1.setText(getVolumeInfo().getNrVolume().toString());
        etProduto.setText(getVolumeInfo().getNmProduto());

        // Quantity and unit code are joined with one space: 12.5 and "M" give "12.5 M".
        String qtdGerencial = dfDouble.format(getVolumeInfo().getQtGerencial()) + " " + getVolumeInfo().getCdUnidadeMedidaQtGerencial();
        etQtdGerencial.setText(qtdGerencial);

        // The primary quantity loses its fraction here, so 3.6 with unit "PC" shows as "4 PC".
        String qtdPrincipal = dfInteger.format(getVolumeInfo().getQtPrincipal()) + " " + getVolumeInfo().getCdUnidadeMedidaQtPrincipal();
        etQtdPrincipal.setText(qtdPrincipal);


        // Both weights always get the "KG" suffix, whatever unit the quantities use.
        String pesoBruto = dfDouble.format(getVolumeInfo().getQtPesoBruto()) + " KG";
        etPesoBruto.setText(pesoBruto);

        String pesoLiquido = dfDouble.format(getVolumeInfo().getQtPesoLiquido()) + " KG";
        etPesoLiquido.setText(pesoLiquido);

        etArtigo.setText(getVolumeInfo().getNmArtigo());
        etClasse.setText(getVolumeInfo().getNmClasse());
        etTamanho.setText(getVolumeInfo().getNmTamanho());
        etEspessura.setText(getVolumeInfo().getNmEspessura());
    }

    private void initListeners() {
        btnVolumeMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextActivity();
            }
        });
        btnLerOutroVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readAnotherVolume();
            }
        });
    }

    /**
     * Starts VolumeScanActivity without finishing this screen, so this screen stays on the back
     * stack.
     */
    private void readAnotherVolume() {
        startActivity(new Intent(this, VolumeScanActivity.class));
    }

    /**
     * Passes the same list and index so the next screen can look up the same entry.
     */
    private void nextActivity() {
        Intent i = new Intent(this, VolumeDataExtraActivity.class);
        i.putExtra(VolumeScanActivity.TRANSFER_OBJECT_DATA, volumeInfoListDTO);
        i.putExtra(VolumeScanActivity.TRANSFER_OBJECT_INDEX_TO_DETAIL, indexToDetail);
        startActivity(i);
    }

    /**
     * Bound in initComponents; they are null until initialize has run.
     */
    private Button btnVolumeMoreInfo, btnLerOutroVolume;
    private EditText etVolume1, etProduto, etQtdPrincipal, etQtdGerencial, etPesoLiquido, etPesoBruto, etArtigo,
            etClasse, etTamanho, etEspessura;


    /**
     * Layout resource that the ActionBarActivity base uses for this screen.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_volume_data;
    }
}
