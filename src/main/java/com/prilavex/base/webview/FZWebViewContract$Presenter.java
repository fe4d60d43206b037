/*
 * Presenter side of the web view screen: it supplies the URL to load and the native intercepts to
 * register, and it checks and dispatches custom-scheme URLs.
 */
package com.prilavex.base.webview;

import android.app.Activity;

import com.fz.lib.base.mvp.IBasePresenter;
import com.fz.lib.web.imp.INativeIntercept;

import java.util.List;

public interface FZWebViewContract$Presenter extends IBasePresenter {

    List<INativeIntercept> getInterceptors();

    String getUrl();

    boolean isEnglishTalkUrl(String url);

    boolean interceptUrl(Activity activity, String url);
}
