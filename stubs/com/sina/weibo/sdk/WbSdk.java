/*
 * Stand-in for the Weibo SDK's WbSdk (sign-in service, not rebuilt): install() keeps the app's
 * AuthInfo so that SsoHandler can tell whether the SDK was set up.
 */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    /** True once {@link #install} was given an AuthInfo. */
    public static boolean isInstalled() {
        return authInfo != null;
    }
}
