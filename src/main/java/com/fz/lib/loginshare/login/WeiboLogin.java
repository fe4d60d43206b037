/*
 * Wraps Weibo SDK sign-in behind the ILogin contract. init requires an Activity: it keeps that
 * Activity and the application context, registers the app with WbSdk using the config's ddAppId
 * and clientSecret with scope "all", and builds an SsoHandler bound to the Activity. login then
 * asks that handler to authorize. The host screen must forward its onActivityResult here so the
 * handler can receive the authorization result. WeiboUserInfo is a plain holder for profile
 * fields.
 */
package com.fz.lib.loginshare.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public class WeiboLogin implements ILogin {

    private Activity activity;

    private Context context;

    private SsoHandler ssoHandler;

    @Override
    public void login(LoginCallback callback) {
        // ssoHandler is only created in init, so init must run before login or this call
        // dereferences null.
        ssoHandler.authorize(new WbAuthListener() {
        });
    }

    @Override
    public void init(Context context, LoginConfig config) {
        // SsoHandler is built on the Activity, so a plain or application Context is rejected here
        // instead of failing later.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("WechatLogin init need Activity");
        }
        activity = (Activity) context;
        // The application context is what the SDK registration gets, while the Activity itself is
        // kept separately for SsoHandler.
        this.context = context.getApplicationContext();
        WbSdk.install(this.context, new AuthInfo(this.context, config.ddAppId, config.clientSecret, "all"));
        ssoHandler = new SsoHandler(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results arriving before init are ignored rather than failing on a null handler.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void detach() {

    }

    @Keep
    public static class WeiboUserInfo {

        public String id;
        public String screen_name;
        public String name;
        public String profile_image_url;
        public String gender;
    }
}
