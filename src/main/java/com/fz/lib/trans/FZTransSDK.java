/*
 * Holds process-wide SDK settings in one lazily created object: the Android Application, an
 * enabled flag (false by default), a thread count (0 by default) and a public provider slot. The
 * setters return the shared object, so calls chain as in
 * getInstance().setApplication(app).setEnabled(true).
 */
package com.fz.lib.trans;

import android.app.Application;

import com.fz.lib.trans.upload.QCloudProvider;

import java.util.ArrayList;

public final class FZTransSDK {
    private static FZTransSDK instance;
    private boolean enabled = false;
    private int threadCount = 0;
    private Application application;
    /**
     * Public and set by no method here, so callers assign it directly.
     */
    public QCloudProvider qCloudProvider;

    private FZTransSDK(){
        new ArrayList<>();
    }

    public static FZTransSDK getInstance(){
        if (instance == null){
            synchronized (FZTransSDK.class){
                instance = new FZTransSDK();
            }
        }
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public FZTransSDK setApplication(Application application) {
        instance.application = application;
        return instance;
    }
    public FZTransSDK setEnabled(boolean enabled) {
        instance.enabled = enabled;
        return instance;
    }

    public FZTransSDK setThreadCount(int threadCount) {
        this.threadCount = threadCount;
        return this;
    }
}
