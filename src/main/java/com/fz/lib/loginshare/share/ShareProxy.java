package com.fz.lib.loginshare.share;

/**
 * Process-wide singleton holding a ShareConfig; getInstance creates the instance on its first call
 * and returns that same object afterwards.
 */
public class ShareProxy {

    private static ShareProxy instance;

    private ShareConfig config;

    private ShareProxy() {
    }

    public static ShareProxy getInstance() {
        if (instance == null) {
            instance = new ShareProxy();
        }
        return instance;
    }

    public ShareConfig getConfig() {
        return config;
    }


}
