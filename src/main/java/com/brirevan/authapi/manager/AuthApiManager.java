/*
 * Sends an authorization request and reads its reply. sendRequest runs checks on the stored
 * context and the request in a fixed order, stamps a fresh transaction ID, flattens the request
 * into a Bundle, and passes it to AuthMessageManager with a fixed target package and a class name
 * from AuthUtil. handleResponse turns a returned Intent's extras into a SendAuth$Resp for the
 * caller's handler.
 */
package com.brirevan.authapi.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.brirevan.authapi.communication.BaseRequest;
import com.brirevan.authapi.communication.SendAuth$Resp;
import com.brirevan.authapi.interfaces.IAuthApiEventHandler;
import com.brirevan.authapi.utils.AuthUtil;

import java.util.UUID;

public class AuthApiManager {
    private static final String TAG = "Auth_" + AuthApiManager.class.getSimpleName();

    /**
     * Must be an Activity for sendRequest to proceed; its package and class name go into the
     * outgoing Intent.
     */
    private Context context;

    public AuthApiManager(Context context) {
        this.context = context;
    }

    public void handleResponse(Intent intent, IAuthApiEventHandler eventHandler) {
        if (intent == null || intent.getExtras() == null || eventHandler == null) {
            Log.d(TAG, "current intent or callback is null");
            return;
        }

        SendAuth$Resp resp = new SendAuth$Resp();
        resp.readFromBundle(intent.getExtras());
        resp.checkState();

        // The handler is called only when the response has a non-empty error code; otherwise the
        // method returns without calling it.
        if (!TextUtils.isEmpty(resp.errorCode)) {
            eventHandler.onResponse(resp);
        }
    }

    public boolean sendRequest(BaseRequest baseReq) {
        if (context == null) {
            Log.e(TAG, "sendRequestToXTC but the context is null!");
            return false;
        }

        if (baseReq == null) {
            Log.d(TAG, "sendRequestToXTC but baseRequest is null!");
            return false;
        }

        // AuthMessageManager stamps these names into the Intent, so a non-Activity context or an
        // empty name stops the send here.
        if (!(context instanceof Activity)
                || TextUtils.isEmpty(context.getPackageName())
                || TextUtils.isEmpty(context.getClass().getName())) {

            Log.e(TAG, "you should use an activity context here!");
            return false;
        }

        //网络处于不可用状态
        if (!AuthUtil.isNetworkConnected(context)) {
            Log.e(TAG, "network is not connected");
            AuthUtil.notifyError(context, "-2", "network_error");
            return false;
        }

        // Arguments are checked after the network test, so a disconnected device reports the
        // network error even when the arguments are invalid.
        if (!baseReq.checkArgs()) {
            Log.e(TAG, "sendReq checkArgs fail");
            return false;
        }

        int hostVersion = AuthUtil.getMetaDataInt(context, "com.brirevan.setting",
                "com.brirevan.auth.center.version");
        Log.d(TAG, "hostSdkVersion: " + hostVersion);
        if (hostVersion < 1) {
            Log.d(TAG, "check sdk version fail");
            AuthUtil.notifyError(context, "-3",
                    "version_not_support");
            return false;
        }

        // Any transaction the caller set is overwritten with the millisecond clock followed
        // directly by a random UUID string, with no separator.
        baseReq.transaction = String.valueOf(System.currentTimeMillis()) + UUID.randomUUID();
        Bundle bundle = new Bundle();
        baseReq.toBundle(bundle);

        // Only type 3, the value SendAuth$Req returns, has a route; any other type returns false
        // after the Bundle is already built.
        if (baseReq.getType() == 3) {
            AuthMessageManager.Args args = new AuthMessageManager.Args();
            args.bundle = bundle;
            args.targetPkgName = "com.brirevan.setting";
            args.targetClassName = AuthUtil.getMetaDataString(context, "com.brirevan.setting",
                    "com.brirevan.auth.center.activity");
            return AuthMessageManager.sendMessage(context, args);
        } else {
            Log.e(TAG, "don't know baseReq type : " + baseReq.getType());
            return false;
        }
    }
}
