/*
 * Callbacks for a WebView's scroll position, including reaching its top or bottom.
 */
package com.fz.lib.web.imp;

public interface IWebViewOnScrollChangedListener {
    void onScrollToTop();

    void onScrollChanged(int l, int t, int oldl, int oldt);

    void onScrollToBottom();
}
