/*
 * Receives JSON messages from web pages through the inner JavaScriptJump, parses them on the UI
 * thread into FZJsAction, and records whether the page asked for a refresh on return. release
 * marks the object released, drops the activity and runs every registered ActionHandler; after
 * that, jsCallback ignores messages. reloadIfNeeded consumes the refresh flag, reloading the
 * WebView once after 800 ms.
 */
package com.prilavex.base.webview.js;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;

import com.fz.lib.web.imp.IJavaScriptInterface;
import com.fz.lib.web.simple.JavaScriptJump;
import com.fz.lib.web.widget.FZWebView;
import com.google.gson.Gson;
import com.prilavex.base.webview.js.action.ActionHandler;
import com.prilavex.genius.common.utils.FZLog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FZJSExportObjectJS implements IJavaScriptInterface {

    public Activity activity;
    private FZWebView webView;
    /**
     * Set by release and checked by jsCallback before any work is posted.
     */
    private boolean released;
    private List<ActionHandler> actionHandlers = new ArrayList<>();

    /**
     * Set only from an ACTION_BACK_REFRESH message and cleared by reloadIfNeeded.
     */
    public boolean needRefresh;
    private FZJsAction jsAction;

    public FZJSExportObjectJS(Activity activity, FZWebView webView, ImageView pageErrorImage, String failUrl) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public JavaScriptJump getJavaScriptJump() {
        return new ClientInterfaceJSJump(activity);
    }

    /**
     * activity becomes null here, and both handleMessage and the delayed reload check it, so
     * messages already posted to the UI thread and a pending reload do nothing after release.
     */
    public void release() {
        released = true;
        activity = null;
        for (ActionHandler actionHandler : actionHandlers) {
            actionHandler.handle();
        }
    }

    /**
     * Clears the flag before posting, so repeated calls schedule at most one reload per request.
     * The reload is skipped if release ran during the 800 ms delay.
     */
    public void reloadIfNeeded() {
        if (needRefresh) {
            needRefresh = false;
            WebView view = webView;
            if (view != null) {
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (activity != null) {
                            webView.reload();
                        }
                    }
                }, 800);
            }
        }
    }

    @Override
    public String getName() {
        return "fZJSExportObject";
    }

    class ClientInterfaceJSJump extends JavaScriptJump {

        ClientInterfaceJSJump(Context context) {
            super(context);
        }

        @Override
        @JavascriptInterface
        public void jsCallback(final String jsParam) {
            if (released) return;
            activity.runOnUiThread(() -> handleMessage(jsParam));
        }

        /**
         * Every path, including the early returns for a released page or an empty message, ends by
         * passing the raw message to SensorsDataAutoTrackHelper.trackTabHost.
         */
        @SensorsDataInstrumented
        private void handleMessage(String jsParam) {
            //页面已释放，不处理 js 消息
            if (activity == null) {
                SensorsDataAutoTrackHelper.trackTabHost(jsParam);
                return;
            }
            if (TextUtils.isEmpty(jsParam)) {
                SensorsDataAutoTrackHelper.trackTabHost(jsParam);
                return;
            }

            try {
                // Malformed JSON is logged and not rethrown.
                jsAction = new Gson().fromJson(jsParam, FZJsAction.class);
            } catch (Exception e) {
                FZLog.logDebug(e.getMessage());
            }
            if (jsAction != null) {
                FZLog.logJson("FZJSExportObjectJS", jsParam);
                // A backRefresh of 1 sets needRefresh and any other value clears it; for example,
                // {"action":101,"backRefresh":1} makes the next reloadIfNeeded reload the page.
                if (jsAction.action == FZJsAction.ACTION_BACK_REFRESH) {
                    needRefresh = jsAction.backRefresh == 1;
                }
                switch (jsAction.action) {
                }
            }
            SensorsDataAutoTrackHelper.trackTabHost(jsParam);
        }
    }
}
