/*
 * Declares Retrofit calls that take the full URL per call and return the response body as a
 * String.
 */
package jp.co.norladex.trainserviceinfo.api;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface TrainInfoService {

    @GET
    Call<String> fetchInfo(@Url String url);

    /**
     * PUT and POST send the given string as the body, with headers supplied by the caller.
     */
    @PUT
    Call<String> updateInfo(@Url String url, @Body String object, @HeaderMap Map<String, String> map);

    @POST
    Call<String> submitInfo(@Url String url, @Body String object, @HeaderMap Map<String, String> map);
}
