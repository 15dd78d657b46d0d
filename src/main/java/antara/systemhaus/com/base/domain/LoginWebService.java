/*
 * Posts the credentials to login; the answer carries the company.
 */
package antara.systemhaus.com.base.domain;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginWebService {

    @POST("login")
    Call<LoginDTO> login(@Body LoginDTO loginDTO);
}
