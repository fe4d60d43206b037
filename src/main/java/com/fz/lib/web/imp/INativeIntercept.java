/*
 * A native handler chosen by the WebView client when its scheme and host both match a clicked url,
 * ignoring case.
 */
package com.fz.lib.web.imp;

import android.content.Context;

import java.util.Map;

/**
 * 拦截
 */
public interface INativeIntercept {
    /**
     * 拦截的scheme
     */
    String getScheme();

    /**
     * 拦截的 host
     */
    String getHost();

    /**
     * Gets the full url and its query parameters; the return value becomes
     * shouldOverrideUrlLoading's result.
     */
    boolean handle(Context context, String url, Map<String, String> params);
}
