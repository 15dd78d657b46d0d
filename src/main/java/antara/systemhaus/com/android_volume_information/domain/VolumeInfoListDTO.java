package antara.systemhaus.com.android_volume_information.domain;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer to a volume look-up: every entry that matches the barcode and the company.
 */
public class VolumeInfoListDTO implements Serializable {
    private List<VolumeInfoDTO> infos;

    public List<VolumeInfoDTO> getInfos() {
        return infos;
    }
}
