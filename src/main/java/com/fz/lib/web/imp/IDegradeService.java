/*
 * Receives scheme:host strings that the WebView client could not route to a native intercept, and
 * errors raised while routing.
 */
package com.fz.lib.web.imp;

public interface IDegradeService {
    void onDegrade(String scheme);
    void onError(String url, Exception e);
}
