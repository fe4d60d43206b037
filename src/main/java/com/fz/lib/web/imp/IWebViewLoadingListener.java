/*
 * Receives page-load events that the simple clients forward from WebViewClient and
 * WebChromeClient, plus notices for a reset and for the first load.
 */
package com.fz.lib.web.imp;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface IWebViewLoadingListener {
    void onPageStarted(WebView view, String url, Bitmap favicon);
    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
    /**
     * hasError stays true after any load or SSL error until the client's clearError runs.
     * intercepted is true when the last clicked url went to the native path instead of being
     * loaded in the view.
     */
    void onPageFinished(WebView view, String url, boolean hasError, boolean intercepted);
    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);
    void onProgressChanged(WebView view, int newProgress);
    void onReceivedTitle(WebView view, String title);
    /**
     * When a listener is set, the chrome client returns this result as its own.
     */
    boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

    void onLoadingReset();

    /**
     * 第一次loadUrl之前回调一次
     */
    void onFirstLoad();
}
