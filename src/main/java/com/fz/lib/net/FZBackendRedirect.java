/*
 * Sends requests to a backend named by a system property, both as an OkHttp interceptor and for
 * plain url strings. backend() reads the property on every call, so setting or clearing it takes
 * effect on the next request without rebuilding the client. Only the scheme, host and port are
 * swapped; the path, query and other headers are kept.
 */
package com.fz.lib.net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 本机后端设置：系统属性 genius.backend.url（如 http://127.0.0.1:8080）设置时，
 * 发往代码中各主机的请求改发到该地址，原主机名放在 X-Original-Host 头里；未设置时不做任何改变。
 */
public class FZBackendRedirect implements Interceptor {
    public static final String PROPERTY = "genius.backend.url";

    /** 设置了本机后端时返回其地址，否则返回 null。 */
    public static HttpUrl backend() {
        String url = System.getProperty(PROPERTY);
        // An empty value counts as unset. A value OkHttp cannot parse also yields null, so
        // redirection stays off.
        return url == null || url.isEmpty() ? null : HttpUrl.parse(url);
    }

    /** 不经 OkHttp 播放的地址（如词典发音）同样改发到本机后端；未设置时原样返回。 */
    public static String redirect(String url) {
        HttpUrl backend = backend();
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        // A null or unparseable url is handed back unchanged. Unlike intercept, no original-host
        // header can travel with a bare string.
        if (backend == null || parsed == null) {
            return url;
        }
        return parsed.newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build().toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl backend = backend();
        HttpUrl url = request.url();
        // A request already aimed at the backend's host and port passes through untouched, so a
        // redirected request isn't rewritten a second time. Here && binds tighter than ||.
        if (backend == null || url.host().equals(backend.host()) && url.port() == backend.port()) {
            return chain.proceed(request);
        }
        HttpUrl target = url.newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build();
        return chain.proceed(request.newBuilder().url(target).header("X-Original-Host", url.host()).build());
    }
}
