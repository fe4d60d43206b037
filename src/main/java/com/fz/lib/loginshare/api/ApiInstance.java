/*
 * Lazily created singleton that builds Retrofit Api instances for the login flows. Every createApi
 * call builds a fresh OkHttpClient and binds Api to it with a Gson converter. The client runs a
 * body-level logging interceptor that masks credential values, followed by FZBackendRedirect.
 */
package com.fz.lib.loginshare.api;

import android.text.TextUtils;

import com.fz.lib.logger.FZLogger;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiInstance {
    private static final String TAG = "ApiInstance";

    private static ApiInstance instance;

    private ApiInstance(){

    }

    public static ApiInstance getInstance(){
        if(instance == null){
            instance = new ApiInstance();
        }

        return instance;
    }

    private OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                if (!TextUtils.isEmpty(s)) {
                    // mask credentials before they reach the log
                    s = s.replaceAll("(secret|access_token)=[^&\\s]*", "$1=***")
                            .replaceAll("\"(access_token|refresh_token)\"\\s*:\\s*\"[^\"]*\"", "\"$1\":\"***\"");
                    if (s.startsWith("{") || s.startsWith("[")) {
                        FZLogger.info(TAG, s);
                    } else {
                        FZLogger.info(TAG, s);
                    }
                }
            }
        });
        // BODY level logs request and response lines, headers and bodies, which is why the masking
        // above runs on every line.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(interceptor);
        // Application interceptors run in the order they are added, so the logger sees each
        // request before this interceptor handles it.
        builder.addInterceptor(new com.fz.lib.net.FZBackendRedirect());
        return builder;
    }

    public Api createApi(){
        OkHttpClient client = createClientBuilder().build();
        return new Retrofit.Builder()
                .client(client)
                .baseUrl("http://base")
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(Api.class);
    }
}
