/*
 * Builds a Retrofit service from a FZINetConfig. Builder.build runs the constructor, which creates
 * an OkHttp client, a Retrofit instance and the service interface in one go. Each call then passes
 * through application interceptors in the order they were added: header-driven timeouts, default
 * headers, parameter merging and signing, logging, and FZBackendRedirect last. The parameter step
 * asks the config for extra params keyed by the URL path and merges them into a POST body (JSON or
 * form) or a GET query, then adds a timestamp and sign from signParams. All settings live in the
 * Builder, which both client construction and the inner interceptors read at request time.
 */
package com.fz.lib.net;

import android.text.TextUtils;

import com.fz.lib.net.base.FZINetConfig;
import com.fz.lib.net.cache.SelfRxJava2CallAdapterFactory;
import com.fz.lib.net.cache.SelfRxJavaCallAdapterFactory;
import com.fz.lib.net.utils.FZNetUtils;
import com.fz.lib.net.utils.FZSSLSocketFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.tls.OkHostnameVerifier;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FZNetApiManager<T> {
    /**
     * Shared settings: read at build time by createOkHttpClientBuilder and at request time by the
     * inner interceptors through FZNetApiManager.this.
     */
    Builder builder;

    T service;


    private void addSignature(Map<String, String> requestParams) {
        signParams(requestParams, builder.config.isSignEnabled(), builder.config.getTimeout(), builder.config.getAppKey());
    }

    /**
     * Mutates requestParams in place: it may add timestamp and always adds sign. security_key is
     * hashed but never added to the sent params. Example: {b=2, a=1}, appKey k, signing off gives
     * sorted keys a, b, security_key and hashes "a1b2security_keyk". A null value or a null appKey
     * is appended as the text "null".
     */
    public static void signParams(final Map<String, String> requestParams, boolean isSignEnabled, long timeout, String appKey) {
        StringBuilder orderStr = new StringBuilder();

        if (requestParams == null) {
            // A null map gets no timestamp and no sign.
            return;
        }
        Map<String, String> map = requestParams;

        if (isSignEnabled) {
            // The timestamp is Unix seconds plus the configured timeout. It is written before the
            // copy, so it is part of the hashed string.
            requestParams.put("timestamp", "" + (System.currentTimeMillis() / 1000 + timeout));
        }
        // This copy lets security_key join the hash without reaching the request. Sign is added
        // only after hashing, so it is never part of its own input unless an earlier call already
        // put one in the map.
        Map<String, String> treeMap = new HashMap<>(map);
        treeMap.put("security_key", appKey);
        ArrayList<Map.Entry<String, String>> mappingList = new ArrayList<Map.Entry<String, String>>(treeMap.entrySet());
        Collections.sort(mappingList, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> mapping1, Map.Entry<String, String> mapping2) {
                // Plain String.compareTo ordering, so uppercase keys sort before lowercase ones. A
                // null key would throw here.
                return mapping1.getKey().compareTo(mapping2.getKey());
            }
        });

        for (Map.Entry<String, String> mapping : mappingList) {
            // Keys and values are joined with no separator between pairs.
            orderStr.append(mapping.getKey()).append(mapping.getValue());
        }

        requestParams.put("sign", FZNetUtils.hash(orderStr.toString()));
    }

    T createService() {
        // Unchecked cast: the interface Retrofit builds is whatever config.getResponseClass
        // returns, so T must match it.
        return (T) createRetrofit(builder.config.getBaseUrl()).create(builder.config.getResponseClass());

    }

    public Retrofit createRetrofit(String baseUrl) {
        OkHttpClient client = createOkHttpClientBuilder(builder.config.isLogEnabled()).build();
        Retrofit.Builder retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(SelfRxJavaCallAdapterFactory.create())
                .addCallAdapterFactory(SelfRxJava2CallAdapterFactory.create());
        Converter.Factory currentConverterFactory = FZNetManager.getInstance().getConverterFactory();
        if (currentConverterFactory == null) {
            // Falls back to Gson only when FZNetManager supplies no converter factory.
            currentConverterFactory = GsonConverterFactory.create();
        }

        retrofit.addConverterFactory(currentConverterFactory);
        return retrofit.build();
    }

    public OkHttpClient.Builder createOkHttpClientBuilder(boolean logEnabled) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        if (this.builder.expandService != null) {
            // expandService runs first and may return a different builder. Every setting below is
            // then applied on top of its result and can override what it configured.
            builder = this.builder.expandService.configure(builder);
        }
        // 默认配置连接超时，读取超时和写入超时。
        builder.addInterceptor(new TimeoutInterceptor());

        if (this.builder.connectionPool != null) {
            builder.connectionPool(this.builder.connectionPool);
        } else {
            // Default pool keeps up to 5 idle connections alive for 30 seconds each.
            builder.connectionPool(new ConnectionPool(5, 30, TimeUnit.SECONDS));
        }

        if (!FZNetManager.getInstance().isEnabled() && !this.builder.useProxy) {
            // Proxies are bypassed only when FZNetManager reports not enabled and useProxy is
            // false. Otherwise the system proxy selector stays in effect.
            builder.proxy(Proxy.NO_PROXY);
        }

        // 封装网络请求头
        if (this.builder.headerInterceptor != null) {
            // A custom header interceptor takes precedence; headerEnabled is then ignored.
            builder.addInterceptor(this.builder.headerInterceptor);
        } else if (this.builder.headerEnabled) {
            builder.addInterceptor(new FZHeaderInterceptor(this.builder.config.getHeaders()));
        }
        // 封装网络请求参数
        if (this.builder.paramsInterceptor != null) {
            // Same precedence for parameters: a custom interceptor replaces the default signing
            // step entirely.
            builder.addInterceptor(this.builder.paramsInterceptor);
        } else if (this.builder.paramsEnabled) {
            builder.addInterceptor(new FZParamsInterceptor());
        }

        if (this.builder.loggingInterceptor != null) {
            builder.addInterceptor(this.builder.loggingInterceptor);
        } else {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new Logger());
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Added after the header and params steps, so logged requests already carry the added
            // headers and the signed params.
            builder.addInterceptor(loggingInterceptor);
        }

        // Https
        if (logEnabled) {
            try {
                if (FZNetManager.getInstance().getUrlKeys() != null) {
                    // When url keys exist, only the standard hostname verifier is set. Otherwise a
                    // socket factory and trust manager built from the context and API host are
                    // installed.
                    builder.hostnameVerifier(OkHostnameVerifier.INSTANCE);
                } else {
                    builder.sslSocketFactory(FZSSLSocketFactory.create(FZNetManager.getInstance().getContext(), this.builder.config.getApiHost()).getSSLContext().getSocketFactory(),
                            FZSSLSocketFactory.create(FZNetManager.getInstance().getContext(), this.builder.config.getApiHost()).getTrustManager());
                }
            } catch (Exception e) {
                if (FZNetManager.getInstance().getNetError() != null) {
                    // On any exception the client keeps OkHttp's default TLS setup. The error is
                    // only reported, and only if a callback is registered.
                    FZNetManager.getInstance().getNetError().error(e.getMessage());
                }
            }
        }

        if (this.builder.protocols != null && this.builder.protocols.size() > 0) {
            // A null or empty list leaves OkHttp's default protocols.
            builder.protocols(this.builder.protocols);
        }

        if (this.builder.retryOnFailure) {
            // Only ever sets true, so a false flag keeps OkHttp's own default instead of disabling
            // retries.
            builder.retryOnConnectionFailure(true);
        }
        builder.addInterceptor(new FZBackendRedirect());

        return builder;
    }

    public T getService() {
        return service;
    }


    /**
     * Merges map into the outgoing request and signs the result. For POST, existing body values
     * override map entries. For GET, the first existing query value per name wins. Any other
     * method goes out unchanged.
     */
    public Response handleRequest(Interceptor.Chain chain, HashMap<String, String> map) throws IOException {
        Request request = chain.request();

        if (isNonEmpty(request.url().url().getPath())) {
            Request.Builder newBuilder = chain.request().newBuilder();
            if (request.method().equalsIgnoreCase("post")) {
                RequestBody rb = chain.request().body();
                if (rb != null) {
                    Buffer buffer = new Buffer();
                    rb.writeTo(buffer);
                    // newParams starts from map, so body keys replace same-named injected params.
                    HashMap<String, String> newParams = new HashMap<>(map);
                    boolean needNewBody = false;
                    try {
                        String oldParamsJson = buffer.readString(Charset.forName("UTF-8"));
                        JSONObject jsonObject = new JSONObject(oldParamsJson);
                        Iterator<String> keys = jsonObject.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            // optString turns every JSON value into a string, so {"age":5} is
                            // resent as {"age":"5"}, and nested objects or arrays become their
                            // JSON text.
                            String value = jsonObject.optString(key);
                            if (value == null || value.isEmpty()) {
                                // Keys whose value is empty are dropped from the rebuilt body.
                                continue;
                            }
                            newParams.put(key, value);
                        }
                    } catch (JSONException e) {
                        // needNewBody is set only for a FormBody. Any other body that is not a JSON
                        // object, such as a multipart upload, is sent unchanged; only an empty one
                        // is replaced by a JSON body of the merged params.
                        if (rb instanceof FormBody) {
                            needNewBody = true;
                            FormBody oldParamsBody = (FormBody) rb;
                            for (int i = 0; i < oldParamsBody.size(); i++) {
                                newParams.put(oldParamsBody.name(i), oldParamsBody.value(i));
                            }
                        } else if (rb.contentLength() != 0) {
                            return chain.proceed(request);
                        }
                    }
                    // Signs the merged params, so timestamp and sign appear in the new body.
                    addSignature(newParams);
                    if (needNewBody) {
                        //说明旧的是Form参数
                        FormBody.Builder formBodyBuilder = new FormBody.Builder();
                        for (Map.Entry entry : newParams.entrySet()) {
                            Object value = entry.getValue();
                            if (value != null) {
                                // Form bodies are rebuilt from the merged map in HashMap order,
                                // not the original field order.
                                formBodyBuilder.add((String) entry.getKey(), (String) entry.getValue());
                            }
                        }
                        newBuilder.post(formBodyBuilder.build());

                    } else {
                        //说明旧的RequestBody也是Json
                        Gson gson = new GsonBuilder().create();
                        String newRequestBodyString = gson.toJson(newParams);
                        newBuilder.post(
                                RequestBody.create(
                                        MediaType.get("application/json; charset=utf-8"),
                                        newRequestBodyString
                                )
                        );
                    }
                }
            } else if (request.method().equalsIgnoreCase("get")) {
                HttpUrl.Builder newHttpUrlBuilder = request.url().newBuilder();
                Set<Map.Entry<String, String>> entrySet = map.entrySet();
                for (Map.Entry<String, String> item : entrySet) {
                    // addQueryParameter appends, so a name already in the URL gets a second value
                    // rather than being replaced.
                    newHttpUrlBuilder.addQueryParameter(item.getKey(), item.getValue());
                }

                HttpUrl newHttpUrl = newHttpUrlBuilder.build();
                Map<String, String> queryParamMap = new HashMap<>();
                Set<String> queryParamNames = newHttpUrl.queryParameterNames();
                for (String key : queryParamNames) {
                    // queryParameter returns only the first value for a name, and null for a bare
                    // name with no value.
                    String value = newHttpUrl.queryParameter(key);
                    queryParamMap.put(key, value);
                }
                // Adds timestamp and sign to the collected map, based on the first value of each
                // name.
                addSignature(queryParamMap);
                Set<Map.Entry<String, String>> queryParamEntrySet = queryParamMap.entrySet();
                for (Map.Entry<String, String> item : queryParamEntrySet) {
                    String value = item.getValue();
                    if (value != null) {
                        // setQueryParameter replaces every value for the name, so duplicates from
                        // the merge collapse to one trimmed value. Null-valued names keep their
                        // original entries.
                        newHttpUrlBuilder.setQueryParameter(item.getKey(), item.getValue().trim());
                    }
                }
                newBuilder.url(newHttpUrlBuilder.build());
            }
            // A POST with a null body reaches here with newBuilder unchanged, so the original
            // request is sent.
            return chain.proceed(newBuilder.build());
        } else {
            return chain.proceed(chain.request());
        }
    }

    boolean isNonEmpty(String text) {
        return text != null && text.isEmpty() == false;
    }

    static public class TimeoutInterceptor implements Interceptor {


        @Override
        public Response intercept(Chain chain) throws IOException {
            int connectTimeout = chain.connectTimeoutMillis();
            int readTimeout = chain.readTimeoutMillis();
            int writeTimeout = chain.writeTimeoutMillis();

            final Request request = chain.request();

            final String connectNew = request.header("CONNECT_TIMEOUT");
            final String readNew = request.header("READ_TIMEOUT");
            final String writeNew = request.header("WRITE_TIMEOUT");
            if (!TextUtils.isEmpty(connectNew)) {
                connectTimeout = Integer.parseInt(connectNew);
            }
            if (!TextUtils.isEmpty(readNew)) {
                readTimeout = Integer.parseInt(readNew);
            }
            if (!TextUtils.isEmpty(writeNew)) {
                writeTimeout = Integer.parseInt(writeNew);
            }
            return chain
                    .withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .proceed(request);
        }
    }

    /**
     * True only for text that parses as a JSON object; arrays, plain text and null give false.
     */
    public boolean isJson(String value) {
        try {
            new JSONObject(value);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private FZNetApiManager(Builder builder) {
        this.builder = builder;
        // The service is built eagerly, so the config must already hold the base URL, response
        // class and other settings when build is called.
        this.service = createService();
    }

    public interface ExpandService {
        OkHttpClient.Builder configure(OkHttpClient.Builder builder);
    }

    /**
     * Sends lines that parse as JSON objects, usually bodies, to debug, and all other lines to
     * info. Both are silent unless FZNetLogger.enabled is true.
     */
    public class Logger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {

            if (isJson(message)) {
                FZNetLogger.logDebug("FZNetApiManager", message);
            } else {
                FZNetLogger.logInfo("FZNetApiManager", message);
            }
        }
    }

    public class FZHeaderInterceptor implements Interceptor {
        private Map<String, String> headers;

        public FZHeaderInterceptor(Map<String, String> headers) {
            this.headers = headers;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {

            Request.Builder builder = chain.request().newBuilder();
            if (headers != null) {
                for (Map.Entry<String, String> item : headers.entrySet()) {
                    // addHeader appends, so a name the request already has ends up with two values
                    // instead of being replaced.
                    builder.addHeader(item.getKey(), item.getValue());
                }
            }
            return chain.proceed(builder.build());
        }
    }


    public class FZParamsInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            StringBuilder stringBuilder = new StringBuilder();
            // 拼接路径
            if (chain.request().url() != null) {
                List<String> paths = chain.request().url().pathSegments();
                if (paths != null) {
                    for (int i = 0; i < paths.size(); i++) {
                        stringBuilder.append(paths.get(i));
                        if (i != paths.size() - 1) {
                            stringBuilder.append("/");
                        }
                    }
                }
            }
            HashMap<String, String> map = FZNetApiManager.this.builder.config.getUrlParams(stringBuilder.toString());
            return handleRequest(chain, map);
        }
    }

    public static final class Builder {

        /**
         * Headers and params are injected by default; the system proxy is bypassed unless useProxy
         * is set or FZNetManager reports enabled.
         */
        boolean headerEnabled = true, paramsEnabled = true, useProxy = false;

        FZINetConfig config;

        Interceptor headerInterceptor;

        Interceptor paramsInterceptor;

        ExpandService expandService;

        Interceptor loggingInterceptor;

        ConnectionPool connectionPool;

        List<Protocol> protocols;

        boolean retryOnFailure;

        public Builder(FZINetConfig config) {
            this.config = config;
        }

        public FZNetApiManager build() {
            // Returns the raw type; creating the service here can throw if the config is
            // incomplete.
            return new FZNetApiManager(this);
        }

        public Builder setLoggingInterceptor(Interceptor loggingInterceptor) {
            this.loggingInterceptor = loggingInterceptor;
            return this;
        }

        public Builder setUseProxy(boolean useProxy) {
            this.useProxy = useProxy;
            return this;
        }
    }

}
