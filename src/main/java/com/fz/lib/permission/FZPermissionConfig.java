/*
 * Immutable settings for the permission library, built by the nested Builder whose setters each
 * return the builder for chaining. build() copies the builder's current values, so later setter
 * calls don't change configs already built. Fields never set stay null, or 0 for style.
 */
package com.fz.lib.permission;

import android.app.Application;

/**
 * Settings of the permission library, made with its Builder.
 */
public class FZPermissionConfig {
    public final Application application;
    public final String appName;
    public final int style;
    public final DeniedRequestListener deniedRequestListener;

    private FZPermissionConfig(Builder builder) {
        // FZPermissionSDK.init registers lifecycle callbacks on this application, so it must be
        // set before init is called.
        application = builder.application;
        appName = builder.appName;
        style = builder.style;
        deniedRequestListener = builder.deniedRequestListener;
    }

    /**
     * Told about permission requests that were denied.
     */
    public interface DeniedRequestListener {
    }

    /**
     * Can build more than once; each build gives a separate config.
     */
    public static class Builder {
        private Application application;
        private String appName;
        private int style;
        private DeniedRequestListener deniedRequestListener;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setDeniedRequestListener(DeniedRequestListener listener) {
            this.deniedRequestListener = listener;
            return this;
        }

        public FZPermissionConfig build() {
            return new FZPermissionConfig(this);
        }
    }
}
