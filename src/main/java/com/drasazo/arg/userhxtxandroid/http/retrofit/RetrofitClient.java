/*
 * Holds one lazily created Retrofit setup for the shop base URL and exposes asynchronous POST
 * helpers that pass straight through to ApiService and enqueue the call with the caller's
 * Callback.
 */
package com.drasazo.arg.userhxtxandroid.http.retrofit;

import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.http.model.Data;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Seconds, applied only to the connect timeout; read and write timeouts keep OkHttp's
     * defaults.
     */
    private static final int DEFAULT_TIMEOUT = 10;

    /**
     * The network interceptor logs request and response headers only, never bodies.
     */
    private OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
            .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .build();

    private ApiService apiService;

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, without explicit
     * locking.
     */
    private static class SingletonHolder {
        private static RetrofitClient INSTANCE = new RetrofitClient();
    }

    public static RetrofitClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private RetrofitClient() {

        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(Const.MAIN_URL_SHOP)
                .build();

        apiService = retrofit.create(ApiService.class);

    }

    /**
     * Parameters become URL query entries; the raw Map is passed unchecked to ApiService, and
     * enqueue returns at once with the result delivered later to callback.
     */
    public void doPost(String url, Map parameters, Callback<Data> callback) {
        Call<Data> call = apiService.executePost(url, parameters);
        call.enqueue(callback);
    }

    public void doPost(String url, Callback<Data> callback) {
        Call<Data> call = apiService.doPost(url);
        call.enqueue(callback);
    }

    public void uploadFile(String url, String desc, MultipartBody.Part part, Map parameters, Callback<Data> callback) {
        Call<Data> call = apiService.uploadFile(url, desc, part, parameters);
        call.enqueue(callback);
    }


}
