/*
 * Login provider backed by the BfcAccountAuth service. init builds the client on the application
 * context. login stores the caller's callback and binds the service with the two listeners held in
 * fields, and detach unbinds it. authClient is only created in init, so init must run before login
 * or detach, as LoginProxy.loginWithType ensures.
 */
package com.fz.lib.loginshare.login;

import android.content.Context;
import android.content.Intent;

import com.eebbk.bfc.account.auth.client.BfcAccountAuth;

public class BBKLogin implements ILogin{

    private LoginCallback callback;

    private Context context;

    private BfcAccountAuth authClient;

    /**
     * Listener passed to bindService in login; every handler checks callback for null before
     * reporting, and onDisconnected reports nothing.
     */
    private final BfcAccountAuth.CallBack callBack = new BfcAccountAuth.CallBack() {

        @Override
        public void onConnected(BfcAccountAuth client) {
            if (callback != null) {
                callback.onError("BBKLogin failed", "");
            }
        }

        @Override
        public void onDisconnected(BfcAccountAuth client) {

        }

        @Override
        public void onConnectFailed(BfcAccountAuth client) {
            if (callback != null) {
                callback.onError("BBKLogin failed", "");
            }
        }

        @Override
        public void onAuthorized(BfcAccountAuth client, String token) {
            if (callback != null) {
                callback.onError("BBKLogin failed", "");
            }
        }

        @Override
        public void onAuthFailed(BfcAccountAuth client) {
            if (callback != null) {
                callback.onError("BBKLogin failed", "");
            }
        }
    };

    /**
     * Connection listener that bindService requires; both of its events are ignored.
     */
    private BfcAccountAuth.ConnectionListener connectionListener = new BfcAccountAuth.ConnectionListener() {
        @Override
        public void onConnected() {

        }

        @Override
        public void onDisConnected() {

        }
    };

    @Override
    public void login(LoginCallback callback) {
        this.callback = callback;
        authClient.bindService(context, callBack, connectionListener);
    }

    @Override
    public void init(Context context, LoginConfig loginConfig) {
        // The application context is kept so the binding does not hold an Activity, and the same
        // context is used again to unbind in detach.
        this.context = context.getApplicationContext();
        authClient = new BfcAccountAuth.Builder()
                .setDebug(false)
                .setDebugUrl(false)
                .setHost("")
                .build(this.context);
    }

    @Override
    public void detach() {
        authClient.unBindService(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
