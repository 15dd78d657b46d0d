/*
 * Declares the volume look-up, which posts a barcode and company and returns the matching entries.
 */
package antara.systemhaus.com.android_volume_information.domain;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VolumeInformationWebService {

    @POST("volume/information")
    Call<VolumeInfoListDTO> send(@Body VolumeInfoDTO volumeInfoDTO);
}
