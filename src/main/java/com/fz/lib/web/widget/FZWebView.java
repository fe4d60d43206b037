/*
 * A WebView subclass that wires an initializer-built client pair, extra request headers,
 * JavaScript bridges, page intercept lists and scroll and loading callbacks into one view. Each
 * constructor adapts the context and then runs initialize(), which installs the default
 * initializer and the SDK-level listener hooks. State such as the loading listener, intercept list
 * and activity is kept on the view and pushed into the current clients, and is copied again
 * whenever the initializer is replaced. Every plain loadUrl call is routed through the header map,
 * so the APP-VERSION header goes out with each such load.
 */
package com.fz.lib.web.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.fz.lib.web.FZWebSDK;
import com.fz.lib.web.imp.IJavaScriptInterface;
import com.fz.lib.web.imp.INativeIntercept;
import com.fz.lib.web.imp.IWebViewInitializer;
import com.fz.lib.web.imp.IWebViewLoadingListener;
import com.fz.lib.web.imp.IWebViewOnScrollChangedListener;
import com.fz.lib.web.simple.SimpleWebChromeClient;
import com.fz.lib.web.simple.SimpleWebViewClient;
import com.fz.lib.web.simple.SimpleWebViewInitializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * description: 封装的自定义WebView
 */
@SuppressLint("SetJavaScriptEnabled")
public class FZWebView extends WebView {

    private SimpleWebViewClient webViewClient;
    private SimpleWebChromeClient chromeClient;

    protected IWebViewInitializer<FZWebView> webViewInitializer;
    protected IWebViewOnScrollChangedListener scrollChangedListener;
    protected IWebViewLoadingListener loadingListener;
    protected Map<String, String> extraHeaders = new HashMap<>();
    private List<INativeIntercept> nativeIntercepts;
    private List<IJavaScriptInterface> javaScriptInterfaces;

    private Activity activity;

    protected boolean firstLoad = true;

    public FZWebView(Context context) {
        super(wrapContext(context));
        initialize();
    }

    public FZWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
        initialize();
    }

    public FZWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
        initialize();
    }

    /**
     * Android 5.0 ~ 5.1 上使用新的Configuration创建Context
     */
    private static Context wrapContext(Context context) {
        // Only API levels 21 and 22 get a context built from a fresh Configuration; every other
        // level keeps the caller's context unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

    /**
     * 根据debug开关设置WebView内容调试
     * {@link android.webkit.WebView#setWebContentsDebuggingEnabled(boolean)}
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setDebug(boolean debug){
        if (Build.VERSION.SDK_INT>=19) {
            WebView.setWebContentsDebuggingEnabled(debug);
        }
    }

    /**
     * 设置请求附加的header
     */
    public void putHeader(String k, String v) {
        if (extraHeaders == null) {
            extraHeaders = new HashMap<>();
        }
        // An existing key is overwritten, so this can also replace the APP-VERSION value set
        // during initialize().
        extraHeaders.put(k, v);
    }

    /**
     * 设置一个网页拦截器
     * @param intercept 网页拦截器
     */
    @Deprecated
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void addNativeIntercept(INativeIntercept intercept) {
        // A null intercept is ignored; others are appended, and the same list object is handed to
        // the client so it sees later additions.
        if (intercept == null) return;
        if (nativeIntercepts == null) {
            nativeIntercepts = new LinkedList<>();
        }
        nativeIntercepts.add(intercept);
        webViewClient.setNativeIntercepts(nativeIntercepts);
    }

    /**
     * 设置JS的外部回调
     * @param ijsi 接口类
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void registerJsInterface(IJavaScriptInterface ijsi) {
        if (ijsi == null) return;
        if (javaScriptInterfaces == null) {
            javaScriptInterfaces = new ArrayList<>();
        }
        // Only the first entry whose name matches is unbound from the page before the new object
        // is bound under that name, so scripts reach the newest object.
        for (int i = 0; i < javaScriptInterfaces.size(); i++) {
            IJavaScriptInterface iJavaScriptInterface = javaScriptInterfaces.get(i);
            String interfaceName = iJavaScriptInterface.getName();
            if (interfaceName.equals(ijsi.getName())) {
                removeJavascriptInterface(interfaceName);
                break;
            }
        }
        javaScriptInterfaces.add(ijsi);
        addJavascriptInterface(ijsi.getJavaScriptJump(), ijsi.getName());
    }

    /**
     * 清除附加的请求header
     */
    public void clearHeaders() {
        if (extraHeaders != null) {
            // This also removes APP-VERSION, so later loads send no extra headers until putHeader
            // is called again.
            extraHeaders.clear();
        }
    }

    @Override
    public void destroy() {
        // Stops the page, turns off scripts and loads an empty document before detaching from the
        // parent and destroying; anything thrown is printed and swallowed, so a failure in an
        // earlier step skips super.destroy().
        try {
            stopLoading();
            getSettings().setJavaScriptEnabled(false);
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            setVisibility(View.GONE);
            clearHistory();
            clearView();
            removeAllViews();

            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(this);
            }
            super.destroy();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化
     */
    public void initialize() {
        // Field initializers have already run by the time a constructor calls this, so the header
        // map exists here.
        extraHeaders.put("APP-VERSION", FZWebSDK.getInstance().getVersionName());
        setIWebViewInitializer(new SimpleWebViewInitializer());
        setDebug(FZWebSDK.debug);

        // The SDK listener receives both the init callback and downloads; with no listener set, no
        // download listener is installed.
        if (FZWebSDK.getInstance().getWebViewListener() != null) {
            FZWebSDK.getInstance().getWebViewListener().onWebViewInit(this);
            setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    // The listener is fetched again when the download starts, not captured at init
                    // time.
                    FZWebSDK.getInstance().getWebViewListener()
                            .onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                }
            });
        }
        if (FZWebSDK.debug) Log.i("weblib", "初始化完成");
    }

    @Override
    public void loadUrl(String url) {
        // Sends the shared header map with every one-argument load.
        loadUrl(url, extraHeaders);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scripts stay off while paused and are switched back on in onResume.
        getSettings().setJavaScriptEnabled(false);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onResume() {
        super.onResume();
        getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(l, t, oldl, oldt);
            // Top takes priority over bottom; with a height of 800 and a scroll range of 2000, t =
            // 1200 gives 1200 + 800 >= 2000 and reports bottom.
            if (t == 0) {
                scrollChangedListener.onScrollToTop();
            }else if (t + getHeight() >= computeVerticalScrollRange()) {
                scrollChangedListener.onScrollToBottom();
            }
        }
    }

    @Override
    public void reload() {
        super.reload();
        // The client is told after the page reload has been requested.
        webViewClient.onReload();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        webViewClient.setActivity(activity);
    }

    /**
     * 设置一个网页拦截器集合
     * @param list 拦截器集合
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void setINativeInterceptList(List<? extends INativeIntercept> list) {
        // A null list keeps the current intercepts, while an empty list clears them.
        if (list == null) return;
        if (nativeIntercepts == null) {
            nativeIntercepts = new LinkedList<>();
        }
        nativeIntercepts.clear();
        nativeIntercepts.addAll(list);
        webViewClient.setNativeIntercepts(nativeIntercepts);
    }

    /**
     * 可设置自定义[WebViewClient, WebChromeClient]
     * @param initializer IWebViewInitializer
     */
    public void setIWebViewInitializer(IWebViewInitializer initializer) {
        // Replacing the initializer rebuilds both clients with the current loading listener, then
        // reapplies any intercepts and activity already set, so the state carries over.
        this.webViewInitializer = initializer;
        webViewInitializer.initSettings(getContext(), FZWebView.this);
        webViewClient = webViewInitializer.createWebViewClient(this, this.loadingListener);
        chromeClient = webViewInitializer.createWebChromeClient(this, this.loadingListener);
        if (nativeIntercepts != null) {
            webViewClient.setNativeIntercepts(nativeIntercepts);
        }
        if (activity != null) {
            webViewClient.setActivity(activity);
        }
    }

    /**
     * 设置一个页面状态回调
     * @param listener WebViewListener
     */
    public void setLoadingListener(IWebViewLoadingListener listener) {
        // Uses the clients built by the current initializer, so a later initializer change passes
        // this listener on through setIWebViewInitializer.
        this.loadingListener = listener;
        webViewClient.setLoadingListener(loadingListener);
        chromeClient.setLoadingListener(loadingListener);
    }

    /**
     * 设置一个滚动状态回调
     * @param listener WebViewOnScrollChangedListener
     */
    public void setOnScrollChangedListener(IWebViewOnScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        // A null or empty url returns before the first-load callback or the load.
        if (TextUtils.isEmpty(url)) return;
        if (FZWebSDK.debug) Log.i("weblib", "loadUrl, url == " + url);
        // onFirstLoad fires once; if no listener is set at the first load, the flag stays true and
        // a later listener gets the callback on its next load.
        if (loadingListener != null && firstLoad) {
            loadingListener.onFirstLoad();
            firstLoad = false;
        }
        super.loadUrl(url, additionalHttpHeaders);
    }
}
