/*
 * Extends the library web view so that each two-argument loadUrl first rebuilds its custom headers
 * by host. Hosts containing the app's domains get analytics preset properties, and the
 * wx.tenpay.com host gets a referer header. The referer value comes from the first URL loaded
 * through this method.
 */
package com.prilavex.base.webview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.fz.lib.web.widget.FZWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Map;

import org.json.JSONObject;

public class QpyWebView extends FZWebView {
    public QpyWebView(Context context) {
        super(context);
    }

    public QpyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QpyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set once, from the first loadUrl call, and never changed afterwards.
     */
    private String referer;

    private void addHeaders(String url) {
        clearHeaders();
        if(url != null) {
            String host = Uri.parse(url).getHost();
            if (host != null) {
                // These are substring tests, so any longer host containing these names matches,
                // e.g. m.dubapp-cn.example.org.
                if (host.contains("dubapp-cn.example") || host.contains("dubapp-com.example") || host.contains("dubapp-net.example")) {
                    JSONObject jsonObject = SensorsDataAPI.sharedInstance().getPresetProperties();
                    putHeader("distinct_id", SensorsDataAPI.AndroidID);
                    putHeader("project", "production");
                    // optString yields the empty string for any property the analytics SDK does
                    // not report.
                    putHeader("$device_id", jsonObject.optString("$device_id"));
                    putHeader("$manufacturer", jsonObject.optString("$manufacturer"));
                    putHeader("$os", jsonObject.optString("$os"));
                    putHeader("$model", jsonObject.optString("$model"));
                    putHeader("$os_version", jsonObject.optString("$os_version"));
                    putHeader("$app_version", jsonObject.optString("$app_version"));
                    putHeader("$screen_height", jsonObject.optString("$screen_height"));
                    putHeader("$screen_width", jsonObject.optString("$screen_width"));
                    putHeader("$carrier", jsonObject.optString("$carrier"));
                    putHeader("$wifi", jsonObject.optString("$wifi"));
                    putHeader("$network_type", jsonObject.optString("$network_type"));
                } else if(host.contains("wx.tenpay.com")) {
                    if(referer != null) {
                        Uri referUri = Uri.parse(referer);
                        putHeader("referer", referUri.getScheme() + "://" + referUri.getHost());
                    }
                }
            }
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if(referer == null) {
            referer = url;
        }
        addHeaders(url);
        // The caller's header map is passed on to the parent as given.
        super.loadUrl(url, additionalHttpHeaders);
    }
}
