/*
 * Builds Retrofit service proxies through the library's FZNetApiManager. Each proxy pairs an
 * FZNetConfig for the requested interface with an HTTP log interceptor at body level, and no proxy
 * server. createApi uses the fixed default base URL, while createApiWithBaseUrl takes the base URL
 * from its caller. Every call builds a fresh manager.
 */
package com.prilavex.base.net;

import com.fz.lib.net.FZNetApiManager;
import com.prilavex.genius.common.utils.FZLog;
import com.prilavex.genius.data.source.HttpLogInterceptor;

public class NetApiCreator {

    public static <T> T createApi(Class<T> responseClass) {
        FZNetConfig netConfig = new FZNetConfig();
        FZNetApiManager.Builder builder = new FZNetApiManager.Builder(netConfig.createConfig(responseClass, "https://api.dubbing.example/"));
        HttpLogInterceptor logInterceptor = new HttpLogInterceptor(new FZLog());
        logInterceptor.setLevel(HttpLogInterceptor.Level.BODY);
        builder.setLoggingInterceptor(logInterceptor);
        builder.setUseProxy(false);
        // The cast is unchecked, so a mismatched type only fails where the result is used.
        return (T) builder.build().getService();
    }

    public static <T> T createApiWithBaseUrl(Class<T> responseClass, String baseUrl) {
        FZNetConfig netConfig = new FZNetConfig();
        FZNetApiManager.Builder builder = new FZNetApiManager.Builder(netConfig.createConfig(responseClass, baseUrl));
        HttpLogInterceptor logInterceptor = new HttpLogInterceptor(new FZLog());
        logInterceptor.setLevel(HttpLogInterceptor.Level.BODY);
        builder.setLoggingInterceptor(logInterceptor);
        builder.setUseProxy(false);
        return (T) builder.build().getService();
    }

}
