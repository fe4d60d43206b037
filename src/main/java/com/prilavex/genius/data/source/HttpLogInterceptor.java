/*
 * Sits in an OkHttp chain and logs each call twice: once before proceeding and once after the
 * response or failure comes back. Each level adds to the one before it: BASIC gives the two
 * summary lines, HEADERS adds the request headers, and BODY adds both bodies.
 */
package com.prilavex.genius.data.source;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * 网络请求日志：按级别把请求行、请求头、请求体和响应交给 Logger 输出，响应体只读副本，不影响调用方读取
 */
public class HttpLogInterceptor implements Interceptor {

    private static final String TAG = "HttpLog";
    /**
     * 1,048,576 bytes is the most of a response body copied for the log; a longer body appears
     * truncated.
     */
    private static final long MAX_BODY = 1024 * 1024;

    public enum Level {NONE, BASIC, HEADERS, BODY}

    public interface Logger {
        void log(String tag, String content);
    }

    private final Logger logger;
    /**
     * volatile, so a setLevel from another thread is seen by the next request; it starts at NONE,
     * which logs nothing.
     */
    private volatile Level level = Level.NONE;

    public HttpLogInterceptor(Logger logger) {
        this.logger = logger;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        logger.log(TAG, "--> " + request.method() + " " + request.url());
        if (level != Level.BASIC) {
            logger.log(TAG, request.headers().toString());
        }
        if (level == Level.BODY && request.body() != null) {
            // The body is written into a separate buffer to be read for the log, while the request
            // passed to proceed is left as it is.
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            logger.log(TAG, buffer.readString(StandardCharsets.UTF_8));
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log(TAG, "<-- HTTP FAILED: " + e);
            // Rethrown after logging, so the caller sees the same failure.
            throw e;
        }
        // Integer division truncates: 2,499,999 ns elapsed logs as 2ms.
        long ms = (System.nanoTime() - start) / 1000000L;
        logger.log(TAG, "<-- " + response.code() + " " + response.request().url() + " (" + ms + "ms)");
        if (level == Level.BODY && response.body() != null) {
            logger.log(TAG, response.peekBody(MAX_BODY).string());
        }
        return response;
    }
}
