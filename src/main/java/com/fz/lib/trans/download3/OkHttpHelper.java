package com.fz.lib.trans.download3;

import okhttp3.OkHttpClient;

public class OkHttpHelper {
    private static OkHttpClient client;

    public static OkHttpClient getClient() {
        return createClient(null);
    }

    /**
     * Creates the shared client once, and a non-null builder replaces it. Every call passes
     * FZFileDownloader.maxConcurrent to the current client again.
     */
    private static OkHttpClient createClient(OkHttpClient.Builder builder) {
        if (client == null) {
            client = new OkHttpClient.Builder().b();
        }
        if (builder == null) {
            client.x().b();
        } else {
            client = builder.b();
        }
        client.n().j(FZFileDownloader.maxConcurrent);
        return client;
    }
}
