/*
 * Stand-in for the device's account center, the system app "com.brirevan.setting" that answers the
 * auth SDK's SendAuth request (not rebuilt). AuthApiManager starts it with the request; it asks
 * the backend stand-in for an auth code (GET {genius.backend.url}/stub/device-account/code, answer
 * {"code":"..."}) on a worker thread, then answers the caller named in the request by starting it
 * (FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP: the device hands it to the caller's
 * onNewIntent) with a SendAuth$Resp: errorCode "1" and the code, or, when genius.backend.url is
 * unset or gives no code, errorCode "-1" ("auth_failed"). state and transaction are echoed.
 */
package com.brirevan.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.brirevan.authapi.communication.SendAuth$Resp;
import com.brirevan.authapi.utils.IntentUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AuthCenterActivity extends Activity {
    private static final String TAG = "Auth_AuthCenterActivity";
    public static final String PACKAGE_NAME = "com.brirevan.setting";

    /** The meta-data the account center's package declares: protocol version and this activity. */
    public static Bundle metaData() {
        Bundle metaData = new Bundle();
        metaData.putInt("com.brirevan.auth.center.version", 1);
        metaData.putString("com.brirevan.auth.center.activity", AuthCenterActivity.class.getName());
        return metaData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle request = getIntent().getExtras();
        final String callerPackage = IntentUtils.getString(request, "_xtc_auth_api_package_name");
        final String callerClass = IntentUtils.getString(request, "_xtc_auth_api_class_name");
        if (TextUtils.isEmpty(callerPackage) || TextUtils.isEmpty(callerClass)) {
            Log.e(TAG, "request names no caller, nobody to answer");
            finish();
            return;
        }
        final boolean isAuth = request.getInt("xtc_auth_base_request_type") == 3
                && !TextUtils.isEmpty(IntentUtils.getString(request, "xtc_auth_request_app_id"));
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String code = isAuth ? fetchCode() : null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        answer(request, callerPackage, callerClass, code);
                    }
                });
            }
        }, "AuthCenter").start();
    }

    private void answer(Bundle request, String callerPackage, String callerClass, String code) {
        SendAuth$Resp resp = new SendAuth$Resp();
        resp.transaction = IntentUtils.getString(request, "xtc_auth_base_request_transaction");
        resp.state = IntentUtils.getString(request, "xtc_auth_request_state");
        resp.code = code;
        resp.errorCode = code != null ? "1" : "-1";
        resp.errorDesc = code != null ? "success" : "auth_failed";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        startActivity(new Intent().setClassName(callerPackage, callerClass).putExtras(bundle)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /** The code the backend stand-in issues, or null when genius.backend.url is unset or gives none. */
    private static String fetchCode() {
        String backend = System.getProperty("genius.backend.url");
        if (TextUtils.isEmpty(backend)) {
            Log.w(TAG, "genius.backend.url is not set, no account to authorize");
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(backend.replaceAll("/+$", "") + "/stub/device-account/code").openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "no auth code: HTTP " + connection.getResponseCode());
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            String code = new JSONObject(body.toString("UTF-8")).optString("code");
            return TextUtils.isEmpty(code) ? null : code;
        } catch (IOException | JSONException e) {
            Log.w(TAG, "no auth code: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
