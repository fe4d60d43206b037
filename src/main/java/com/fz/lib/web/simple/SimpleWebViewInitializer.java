/*
 * The default initializer: it creates the simple clients, wires each one to the loading listener,
 * installs it on the view, and applies a fixed set of WebSettings. The cache mode is chosen once,
 * from connectivity at the moment initSettings runs. The user agent gets the app version added, so
 * FZWebSDK's application must be set before initSettings is called.
 */
package com.fz.lib.web.simple;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebSettings;

import com.fz.lib.web.FZWebSDK;
import com.fz.lib.web.imp.IWebViewInitializer;
import com.fz.lib.web.imp.IWebViewLoadingListener;
import com.fz.lib.web.widget.FZWebView;

public class SimpleWebViewInitializer implements IWebViewInitializer<FZWebView> {
    @Override
    public SimpleWebViewClient createWebViewClient(FZWebView webView, IWebViewLoadingListener iWebViewLoadListener) {
        SimpleWebViewClient webViewClient = new SimpleWebViewClient();
        webViewClient.setLoadingListener(iWebViewLoadListener);
        // The client is both installed on the view and returned, so callers need not call
        // setWebViewClient themselves.
        webView.setWebViewClient(webViewClient);
        return webViewClient;
    }

    @Override
    public void initSettings(Context context, FZWebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);// 支持js
        settings.setSupportZoom(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);// 开启DOM storage（本地存储）API功能
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        // When online, normal HTTP caching is used; when offline, cached content is preferred even
        // if it is stale, with the network as a fallback.
        settings.setCacheMode(isNetworkAvailable(context) ?
                WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.requestFocus();
        // Adds ;APP-VERSION= plus the version name, so version 2.1 ends the agent with
        // ;APP-VERSION=2.1. Calling this twice on one view adds the suffix twice.
        settings.setUserAgentString(settings.getUserAgentString() + ";APP-VERSION=" + FZWebSDK.getInstance().getVersionName());
    }

    @Override
    public SimpleWebChromeClient createWebChromeClient(FZWebView webView, IWebViewLoadingListener webViewLoadingListener) {
        SimpleWebChromeClient webChromeClient = new SimpleWebChromeClient();
        webChromeClient.setLoadingListener(webViewLoadingListener);
        webView.setWebChromeClient(webChromeClient);

        return webChromeClient;
    }

    /**
     * Returns true only when there is an active network that is connected; a missing
     * ConnectivityManager counts as offline.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) { // connectivity为系统的网络服务
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) { // 当前网络是连接的
                return true;
            }
        }
        return false;
    }
}
