/*
 * Holds one lazily created OkHttpClient that all callers share, built with the FZBackendRedirect
 * interceptor. Each getClient call reapplies FZFileDownloader.maxConcurrent as the dispatcher's
 * limit on concurrent requests, so a changed value takes effect on the next call.
 */
package com.fz.lib.trans.download3;

import okhttp3.OkHttpClient;

public class OkHttpHelper {
    private static OkHttpClient client;

    public static OkHttpClient getClient() {
        return createClient(null);
    }

    private static OkHttpClient createClient(OkHttpClient.Builder builder) {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(new com.fz.lib.net.FZBackendRedirect()).build();
        }
        if (builder == null) {
            client.newBuilder().build();
        } else {
            client = builder.build();
        }
        client.dispatcher().setMaxRequests(FZFileDownloader.maxConcurrent);
        return client;
    }
}
