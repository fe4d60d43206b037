/*
 * Tracks the state of each page load, forwards WebViewClient events to a loading listener, and
 * routes clicked links. Web urls are reloaded in the same view; other urls are matched against
 * native intercepts by scheme and host. The flags pageFinished, hasError and intercepting are
 * shared between the callbacks. hasError is set by load and SSL errors and is cleared only by
 * clearError or onReload, so it carries across loads until then. Non-web urls that match no
 * intercept, or that fail while routing, are reported to the degrade service held by FZWebSDK.
 */
package com.fz.lib.web.simple;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fz.lib.web.FZWebSDK;
import com.fz.lib.web.imp.INativeIntercept;
import com.fz.lib.web.imp.IWebViewLoadingListener;
import com.fz.lib.web.utils.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleWebViewClient extends WebViewClient {
    /**
     * Starts false, so any click before the first onPageFinished is left for the WebView to load
     * itself.
     */
    private boolean pageFinished = false;
    private boolean hasError;
    /**
     * Set by shouldOverrideUrlLoading and reported in onPageFinished; onPageStarted does not reset
     * it.
     */
    private boolean intercepting;
    private IWebViewLoadingListener loadingListener;
    private List<? extends INativeIntercept> nativeIntercepts;
    /**
     * Passed as the Context to the matching intercept's handle; it is null unless setActivity was
     * called.
     */
    private Activity activity;


    public void clearError() {
        this.hasError = false;
    }

    /**
     * 重新加载时清除错误状态，并通知监听
     */
    public void onReload() {
        clearError();
        if (loadingListener != null) {
            loadingListener.onLoadingReset();
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setLoadingListener(IWebViewLoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setNativeIntercepts(List<? extends INativeIntercept> nativeIntercepts) {
        this.nativeIntercepts = nativeIntercepts;
        Map<String, String> hosts = new HashMap<>();
        // An entry whose host was already seen is only logged. The list is stored as given, so
        // shouldOverrideUrlLoading uses the first entry in list order that matches both scheme and
        // host.
        for (INativeIntercept nativeIntercept : nativeIntercepts) {
            if (hosts.containsKey(nativeIntercept.getHost())) {
                Log.debug(nativeIntercept.getScheme() + "://" + nativeIntercept.getHost() + "已存在");
                continue;
            }
            hosts.put(nativeIntercept.getHost(), nativeIntercept.getScheme());
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // From here on, shouldOverrideUrlLoading routes clicked urls instead of returning false.
        pageFinished = true;
        if (loadingListener != null) {
            loadingListener.onPageFinished(view, url, hasError, intercepting);
        }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        pageFinished = false;
        if (loadingListener != null) {
            loadingListener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        hasError = true;
        if (loadingListener != null) {
            loadingListener.onReceivedError(view, errorCode, description, failingUrl);
        }

        if (view == null) return;

        view.getSettings().setDefaultFontSize(10);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        hasError = true;
        // Cancelling stops the load on any SSL error; the listener is then handed the
        // already-cancelled handler.
        handler.cancel();
        if (loadingListener != null) {
            loadingListener.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // While the current page is still loading, returning false lets the WebView load the url
        // itself, so this routing is skipped.
        if (!pageFinished) return false;
        if (url.startsWith("www.")) {
            url = "http://" + url;
        }
        // The prefix check covers http, https and ftp. The view loads the url itself, and
        // returning true stops the WebView's own handling.
        if (url.startsWith("http") || url.startsWith("ftp")) {
            intercepting = false;
            view.loadUrl(url);
            return true;
        }

        // Every other url counts as intercepted, whether or not a handler matches it.
        intercepting = true;
        String scheme = null;
        String host = null;
        try {
            // With no intercepts set, scheme and host stay null and the degrade path reports the
            // string null:null.
            if (nativeIntercepts != null) {
                Uri uri = Uri.parse(url);
                scheme = uri.getScheme();
                host = uri.getHost();
                if (FZWebSDK.debug) {
                    android.util.Log.i("weblib", "本地URL拦截 : " + url);
                }
                for (INativeIntercept nativeIntercept : nativeIntercepts) {
                    // A null scheme, or a null host once the scheme matches, throws a
                    // NullPointerException here; the catch turns it into an onError report.
                    if (scheme.equalsIgnoreCase(nativeIntercept.getScheme())
                            && host.equalsIgnoreCase(nativeIntercept.getHost())) {
                        Map<String, String> map = new HashMap<>();
                        // For a repeated key, getQueryParameter returns the first value, so the
                        // map keeps one value per name.
                        for (String queryParameterName : uri.getQueryParameterNames()) {
                            map.put(queryParameterName, uri.getQueryParameter(queryParameterName));
                        }
                        return nativeIntercept.handle(activity, url, map);
                    }

                }
            }
        } catch (Exception e) {
            // Any exception, including one thrown inside a handler, is logged and reported with
            // the scheme:host string. Returning true keeps the WebView from loading the url.
            Log.debug("处理scheme时错误:" + e.getMessage());
            if (FZWebSDK.getInstance().getDegradeService() != null) {
                FZWebSDK.getInstance().getDegradeService().onError(scheme + ":" + host, e);
            }
            return true;
        }
        // no matching intercept: hand the url to the degrade service
        Log.debug("scheme:" + host + "未找到");
        if (FZWebSDK.getInstance().getDegradeService() != null) {
            String degradeUrl = scheme + ":" + host;
            FZWebSDK.getInstance().getDegradeService().onDegrade(degradeUrl);
        }
        return true;
    }


}
