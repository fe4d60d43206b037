/*
 * Holds library-wide state behind a lazily created singleton: the application given to
 * setApplication, the degrade and WebView listener services, and a static debug flag that the
 * logging helpers read. getVersionName reads the stored application, so setApplication must be
 * called before it is used.
 */
package com.fz.lib.web;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.fz.lib.web.imp.IDegradeService;
import com.fz.lib.web.imp.IWebViewListener;
import com.fz.lib.web.widget.FZWebView;

/**
 * web库中用到的全局变量
 */
public class FZWebSDK {
    private static FZWebSDK instance;
    private Application application;
    private IDegradeService degradeService;
    private IWebViewListener webViewListener;

    /**
     * Static, so the clients and the Log helper can read it without the singleton; while true,
     * they write messages to logcat under the tag weblib.
     */
    public static boolean debug;

    public static FZWebSDK getInstance() {
        if (instance == null) {
            synchronized (FZWebView.class) {
                instance = new FZWebSDK();
            }
        }
        return instance;
    }

    private FZWebSDK() {

    }

    /**
     * Returns this so the call can be chained after getInstance().
     */
    public FZWebSDK setApplication(Application application) {
        this.application = application;
        return this;
    }

    public String getVersionName() {
        try {
            PackageInfo packageInfo = application.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(application.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public IDegradeService getDegradeService() {
        return degradeService;
    }


    public IWebViewListener getWebViewListener() {
        return webViewListener;
    }


}
