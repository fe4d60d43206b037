package com.fz.lib.web.imp;

import com.fz.lib.web.widget.FZWebView;

/**
 * 全局的WebView回调
 */
public interface IWebViewListener {

    /**
     * 每个FZWebView初始化时回调
     */
    void onWebViewInit(FZWebView webView);

    /**
     * 网页中开始下载文件
     */
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
