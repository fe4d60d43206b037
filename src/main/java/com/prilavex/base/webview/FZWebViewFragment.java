/*
 * Shows a web page in a QpyWebView. onCreateView inflates it, adds version headers and registers
 * two JS bridge objects; then onViewCreated loads the presenter's URL and attaches its native
 * intercepts. The presenter must be set before onCreateView, since both steps read its URL. Back
 * presses arrive through the presenter at handleBack, which walks the page history or finishes the
 * activity. Lifecycle callbacks resume, pause, reload or tear down the web view and the bridges.
 */
package com.prilavex.base.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.fz.lib.logger.FZLogger;
import com.fz.lib.utils.FZUtils;
import com.fz.lib.web.imp.INativeIntercept;
import com.prilavex.base.FZBaseFragment;
import com.prilavex.base.webview.js.ClientInterfaceJS;
import com.prilavex.base.webview.js.FZJSExportObjectJS;
import com.prilavex.peiyin.genius.R;

import java.util.List;

public class FZWebViewFragment extends FZBaseFragment<FZWebViewContract$Presenter> implements FZWebViewContract$View {

    protected QpyWebView webView;
    private FZJSExportObjectJS jsExportObject;
    private ClientInterfaceJS clientJs;

    private void initJsInterfaces() {
        clientJs = new ClientInterfaceJS(activity, webView, null, presenter.getUrl());
        webView.registerJsInterface(clientJs);
        jsExportObject = new FZJSExportObjectJS(activity, webView, null, presenter.getUrl());
        webView.registerJsInterface(jsExportObject);
    }


    /**
     * Intercepts are added after loadUrl but before interceptUrl, which only has an intercept list
     * to match against once getInterceptors has built it.
     */
    private void loadInitialUrl() {
        if (webView == null) return;
        webView.setActivity(activity);
        FZLogger.log(FZLogger.formatTag(tag), "加载网址:" + presenter.getUrl());
        webView.loadUrl(presenter.getUrl());
        addNativeIntercepts();
        // A start URL whose scheme begins with englishtalk is also offered to the presenter's
        // intercepts, and the activity closes when one of them handles it.
        if (!TextUtils.isEmpty(presenter.getUrl()) && presenter.isEnglishTalkUrl(presenter.getUrl())) {
            if (presenter.interceptUrl(getActivity(), presenter.getUrl())) {
                finishActivity();
            }
        }
    }

    public static FZWebViewFragment newInstance() {
        return new FZWebViewFragment();
    }


    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        webView.reload();
    }


    @Override
    public void handleBack() {
        // canGoBack ensures the current index is at least 1, so the previous entry read below
        // exists.
        if (webView != null && webView.canGoBack()) {
            WebBackForwardList backForwardList = webView.copyBackForwardList();
            // A previous entry on that host is skipped: with history A, bridge, B and B current,
            // going back lands on A.
            if (backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() - 1).getUrl().contains("http://mp.weixinbridge.com")) {
                webView.goBackOrForward(-2);
            } else {
                try {
                    // Checks the last entry in the list, not the previous one. If its URL starts
                    // with neither http nor englishtalk, the activity finishes instead of going
                    // back. Any exception here is ignored and falls through to goBack.
                    String url = backForwardList.getItemAtIndex(backForwardList.getSize() - 1).getUrl();
                    if (!url.startsWith("http") && !url.startsWith("englishtalk")) {
                        activity.finish();
                        return;
                    }
                } catch (Exception e) {

                }
                webView.goBack();
            }
        } else {
            activity.finish();
        }
    }

    public void addNativeIntercepts() {
        List<INativeIntercept> interceptList = presenter.getInterceptors();
        for (INativeIntercept intercept : interceptList) {
            webView.addNativeIntercept(intercept);
        }
    }


    protected void resumeJs() {
        if (clientJs != null) {
            clientJs.reloadIfNeeded();
        }
        if (jsExportObject != null) {
            jsExportObject.reloadIfNeeded();
        }
    }

    protected void loadContent() {
        loadInitialUrl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fz_fragment_webview, container, false);
        webView = (QpyWebView) view.findViewById(R.id.mFZWebView);
        WebView innerWebView = (WebView) view.findViewById(R.id.webView);
        webView.putHeader("APP-VERSION", FZUtils.getVersionName(getContext()));
        webView.putHeader("APP-VERSION-CODE", String.valueOf(FZUtils.getVersionCode(getContext())));
        // Text zoom is fixed at 100 percent, and media may start playing without a user gesture.
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Must come after webView is found, since both bridges are built around it.
        initJsInterfaces();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        if (clientJs != null) {
            clientJs.release();
        }
        if (jsExportObject != null) {
            jsExportObject.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeJs();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadContent();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (webView != null) {
                webView.onResume();
            }
        } else {
            if (webView != null) {
                webView.onPause();
            }
        }

    }

}
