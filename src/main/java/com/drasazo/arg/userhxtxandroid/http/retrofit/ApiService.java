/*
 * Declares the Retrofit endpoints, all POSTs whose relative path is supplied at call time and
 * whose JSON reply is converted to Data.
 */
package com.drasazo.arg.userhxtxandroid.http.retrofit;

import com.drasazo.arg.userhxtxandroid.http.model.Data;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ApiService {
    /**
     * encoded = true inserts the path unescaped, so a value like "user/login" keeps its slash;
     * QueryMap entries go into the query string, not the body.
     */
    @POST("{url}")
    Call<Data> executePost(@Path(value = "url", encoded = true) String url, @QueryMap Map<String, Object> maps);

    @POST("{url}")
    Call<Data> doPost(@Path(value = "url", encoded = true) String url);

    @Multipart
    @POST("{url}")
    Call<Data> uploadFile(@Path(value = "url", encoded = true) String url, @Part("fileName") String path, @Part MultipartBody.Part part, @QueryMap Map<String, Object> maps);

    @Multipart
    @POST("{url}")
    Call<Data> uploadFiles(@Path(value = "url", encoded = true) String url, @Part("fileName") String desc, @PartMap Map<String, RequestBody> parts);

}
