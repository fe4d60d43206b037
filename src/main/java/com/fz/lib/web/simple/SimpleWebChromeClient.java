/*
 * Forwards WebChromeClient progress, title and file-chooser events to an optional loading
 * listener, and logs progress while the library's debug flag is set. With no listener set, the
 * file chooser falls back to the default WebChromeClient behaviour.
 */
package com.fz.lib.web.simple;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fz.lib.web.FZWebSDK;
import com.fz.lib.web.imp.IWebViewLoadingListener;

public class SimpleWebChromeClient extends WebChromeClient {
    /**
     * Stays null until setLoadingListener is called; each forwarding method checks it first.
     */
    private IWebViewLoadingListener loadingListener;

    public void setLoadingListener(IWebViewLoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // At 100 it logs the completed message; any other value logs the loading text plus the
        // percent, so 40 gives the loading text followed by 40%.
        if (FZWebSDK.debug) Log.i("weblib", newProgress == 100 ? "页面加载完成" : "页面加载中" + newProgress + "%");
        if (loadingListener != null) {
            loadingListener.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        // Only defers to the base class; no listener event is sent for icons.
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (loadingListener != null) {
            loadingListener.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(view, url, precomposed);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // The listener's answer is returned as is; a listener that returns true takes on the duty
        // of answering filePathCallback.
        if (loadingListener != null) {
            return loadingListener.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
