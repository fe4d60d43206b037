/*
 * Stand-in for the Weibo SDK's SsoHandler (sign-in service, not rebuilt). No Weibo client is on this
 * device, so authorize() ends in the listener's failure callback (on the main thread) and starts no
 * activity; authorizeCallBack() therefore never has a request of its own to finish.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.WbAuthListener;

public class SsoHandler {
    private final Activity activity;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Weibo's handler falls back to web sign-in when no client is installed, but this one only
     * fails.
     */
    public void authorize(final WbAuthListener listener) {
        final String message = WbSdk.isInstalled() ? "no Weibo client on this device" : "WbSdk is not installed";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure("-1", message);
            }
        });
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        // authorize() starts no activity, so no result here belongs to a sign-in of this handler
    }
}
