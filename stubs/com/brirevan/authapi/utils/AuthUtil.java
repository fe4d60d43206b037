/*
 * Stand-in for the watch auth SDK's AuthUtil (the part of com.brirevan.authapi missing from the
 * sources; the device account service is not rebuilt). It checks the network, reads the account
 * center's meta-data and answers the calling activity with an auth error.
 * The account center ("com.brirevan.setting") is no installed package here: its meta-data comes
 * from its stand-in, com.brirevan.setting.AuthCenterActivity.
 */
package com.brirevan.authapi.utils;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brirevan.authapi.communication.SendAuth$Resp;
import com.brirevan.setting.AuthCenterActivity;

public class AuthUtil {
    private static final String TAG = "Auth_AuthUtil";

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Answers the calling activity with an auth error: a SendAuth$Resp handed to its onNewIntent on
     * the main looper (what the device does for the singleTop caller), for AuthApiManager.handleResponse.
     */
    public static void notifyError(Context context, String errorCode, String errorDesc) {
        if (!(context instanceof Activity)) {
            Log.e(TAG, "notifyError needs the calling activity");
            return;
        }
        final Activity caller = (Activity) context;
        SendAuth$Resp resp = new SendAuth$Resp();
        resp.errorCode = errorCode;
        resp.errorDesc = errorDesc;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        final Intent reply = new Intent(caller, caller.getClass()).putExtras(bundle)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (caller.isFinishing() || caller.isDestroyed()) {
                    Log.w(TAG, "the calling activity is gone, error dropped");
                    return;
                }
                new Instrumentation().callActivityOnNewIntent(caller, reply);
            }
        });
    }

    public static int getMetaDataInt(Context context, String packageName, String key) {
        Bundle metaData = metaData(context, packageName);
        return metaData == null ? 0 : metaData.getInt(key, 0);
    }

    public static String getMetaDataString(Context context, String packageName, String key) {
        Bundle metaData = metaData(context, packageName);
        return metaData == null ? null : metaData.getString(key);
    }

    private static Bundle metaData(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return AuthCenterActivity.PACKAGE_NAME.equals(packageName) ? AuthCenterActivity.metaData() : null;
        }
    }
}
