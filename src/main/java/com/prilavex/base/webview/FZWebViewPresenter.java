/*
 * Supplies the web screen's URL and its native intercepts, and matches custom-scheme URLs against
 * them. The constructor registers the presenter with the view. The intercept list is built lazily
 * by getInterceptors, and interceptUrl only matches after that has happened, returning false
 * before then.
 */
package com.prilavex.base.webview;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.fz.lib.web.imp.INativeIntercept;
import com.prilavex.base.FZBasePresenter;
import com.prilavex.base.webview.intercept.AlbumIntercept;
import com.prilavex.genius.common.utils.FZLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FZWebViewPresenter extends FZBasePresenter implements FZWebViewContract$Presenter {

    private String url;
    private List<INativeIntercept> interceptors;
    private FZWebViewContract$View view;

    public FZWebViewPresenter(FZWebViewContract$View view, String url, String from) {
        this.url = url;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public List<INativeIntercept> getInterceptors() {
        if (interceptors == null) {
            interceptors = new ArrayList<>();
            // Holds one AlbumIntercept; later calls return this same list.
            interceptors.add(new AlbumIntercept());
        }
        return interceptors;
    }

    @Override
    public boolean isEnglishTalkUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return !TextUtils.isEmpty(scheme) && scheme.startsWith("englishtalk");
    }

    public void goBack() {
        view.handleBack();
    }

    @Override
    public boolean interceptUrl(Activity activity, String url) {
        // A URL without a scheme or host makes equalsIgnoreCase throw on null; the catch logs it
        // and the method returns false.
        try {
            if (interceptors != null) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                String host = uri.getHost();
                Log.i("weblib", "开启scheme拦截 : " + url);
                for (INativeIntercept intercept : interceptors) {
                    Log.d("weblib", (scheme.equalsIgnoreCase(intercept.getScheme()) + "------------"));
                    Log.d("weblib", (scheme.equalsIgnoreCase(intercept.getHost()) + "++++++++++++++"));
                    // Scheme and host must both match, ignoring case; the first matching intercept
                    // handles the URL and later ones are not tried.
                    if (scheme.equalsIgnoreCase(intercept.getScheme()) && host.equalsIgnoreCase(intercept.getHost())) {
                        Map<String, String> params = new HashMap<>();
                        Set<String> queryNames = uri.getQueryParameterNames();
                        for (String name : queryNames) {
                            // getQueryParameter returns the first value for a name, so
                            // "?id=5&id=6" puts id=5 in the map.
                            params.put(name, uri.getQueryParameter(name));
                        }
                        return intercept.handle(activity, url, params);
                    }
                }
            } else {
                FZLog.logInfo(tag, "mINativeInterceptList为空");
            }
        } catch (Exception e) {
            FZLog.logError(tag,"scheme错误");
        }
        return false;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
