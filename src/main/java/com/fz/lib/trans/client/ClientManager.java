/*
 * Builds OkHttp clients that carry the FZBackendRedirect interceptor.
 */
package com.fz.lib.trans.client;

import okhttp3.OkHttpClient;

public class ClientManager {
    public static OkHttpClient createDefaultClient(){
        OkHttpClient okHttpClient = buildClient(null);
        return okHttpClient;
    }


    /**
     * A null builder returns the client built with the interceptor; a non-null builder is built as
     * it stands and replaces that client.
     */
    private static OkHttpClient buildClient(OkHttpClient.Builder builder){
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new com.fz.lib.net.FZBackendRedirect()).build();
        if (builder == null){
            okHttpClient.newBuilder()
                    .build();
        }else {
             okHttpClient = builder
                    .build();
        }
        return okHttpClient;
    }
}
