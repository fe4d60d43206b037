package com.prilavex.genius.data.source;

import okhttp3.internal.platform.Platform;

/**
 * 通过 OkHttp 的 Platform 以 INFO 级别（4）输出日志，第一个参数不使用
 */
public final class PlatformLogger {

    public static void log2(String hostname, String memo) {
        // hostname is ignored, no throwable is passed, and only memo is logged.
        Platform.get().log(memo, 4, null);
    }
}
