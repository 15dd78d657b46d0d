/*
 * Carries one volume entry between the app and the server and between screens. The caller fills
 * only the barcode and the company through the two setters; every other field has only a getter,
 * so it is filled when the JSON answer is converted into this object. Being Serializable lets a
 * whole list of entries travel as an Intent extra, which the test reads back with
 * getSerializableExtra.
 */
package antara.systemhaus.com.android_volume_information.domain;

import java.io.Serializable;

/**
 * One entry of a volume: the request carries the barcode and the company, the server's answer the
 * rest. The JSON names are the field names.
 */
public class VolumeInfoDTO implements Serializable {

    /**
     * Only sent and never read back by the app, since it has no getter.
     */
    private String volumeBarcode;
    private Integer cdEmpresa;
    /**
     * Boxed types stay null when the answer leaves a value out, so a reader must check them before
     * unboxing or doing arithmetic.
     */
    private Long nrVolume;
    private String nmProduto;
    /**
     * Each quantity comes with its own unit code in the next field, and the screens show the two
     * together.
     */
    private Double qtPrincipal;
    private String cdUnidadeMedidaQtPrincipal;
    private Double qtGerencial;
    private String cdUnidadeMedidaQtGerencial;
    private Double qtPesoBruto;
    private Double qtPesoLiquido;
    private String nmArtigo;
    private String nmClasse;
    private String nmTamanho;
    private String nmEspessura;
    private String nmFornecedor;
    private String nrBarchFormatted;
    private String nrLoteExpedienteFormatted;
    /**
     * Dates are kept as the text the server sends, and nothing here parses them.
     */
    private String dtLoteExpedinte;
    private String ordemProducao;
    private String dtEstoqueOrdemProducao;
    private String dtEncerramentoOrdemProducao;
    private String nrNotaFornecedorExpediente;

    public void setVolumeBarcode(String volumeBarcode) {
        this.volumeBarcode = volumeBarcode;
    }

    public void setCdEmpresa(Integer cdEmpresa) {
        this.cdEmpresa = cdEmpresa;
    }

    public Long getNrVolume() {
        return nrVolume;
    }

    public String getNmProduto() {
        return nmProduto;
    }

    public Double getQtPrincipal() {
        return qtPrincipal;
    }

    public String getCdUnidadeMedidaQtPrincipal() {
        return cdUnidadeMedidaQtPrincipal;
    }

    public Double getQtGerencial() {
        return qtGerencial;
    }

    public String getCdUnidadeMedidaQtGerencial() {
        return cdUnidadeMedidaQtGerencial;
    }

    public Double getQtPesoBruto() {
        return qtPesoBruto;
    }

    public Double getQtPesoLiquido() {
        return qtPesoLiquido;
    }

    public String getNmArtigo() {
        return nmArtigo;
    }

    public String getNmClasse() {
        return nmClasse;
    }

    public String getNmTamanho() {
        return nmTamanho;
    }

    public String getNmEspessura() {
        return nmEspessura;
    }

    public String getNmFornecedor() {
        return nmFornecedor;
    }

    public String getNrBarchFormatted() {
        return nrBarchFormatted;
    }

    public String getNrLoteExpedienteFormatted() {
        return nrLoteExpedienteFormatted;
    }

    public String getDtLoteExpedinte() {
        return dtLoteExpedinte;
    }

    public String getOrdemProducao() {
        return ordemProducao;
    }

    public String getDtEstoqueOrdemProducao() {
        return dtEstoqueOrdemProducao;
    }

    public String getDtEncerramentoOrdemProducao() {
        return dtEncerramentoOrdemProducao;
    }

    public String getNrNotaFornecedorExpediente() {
        return nrNotaFornecedorExpediente;
    }
}
