/*
 * Lets a caller decide how an FZWebView is set up: its WebSettings, and the WebViewClient and
 * WebChromeClient it uses, each of which is built with the loading listener that will receive its
 * events.
 */
package com.fz.lib.web.imp;

import android.content.Context;

import com.fz.lib.web.simple.SimpleWebChromeClient;
import com.fz.lib.web.simple.SimpleWebViewClient;
import com.fz.lib.web.widget.FZWebView;

public interface IWebViewInitializer<T extends FZWebView> {
    public SimpleWebViewClient createWebViewClient(T webView, IWebViewLoadingListener loadingListener);

    public void initSettings(Context context, T webView);

    SimpleWebChromeClient createWebChromeClient(T webView, IWebViewLoadingListener loadingListener);
}
