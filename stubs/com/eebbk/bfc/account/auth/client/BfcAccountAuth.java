/*
 * Stand-in for the eebbk (BBK) account SDK's BfcAccountAuth client (sign-in service, not rebuilt).
 * The client binds to the device's BBK account service to authorize; no such service is on this
 * device, so bindService() ends in CallBack.onConnectFailed (posted to the main thread) and nothing
 * stays bound.
 */
package com.eebbk.bfc.account.auth.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BfcAccountAuth {
    private final Context context;
    private final boolean debug;
    private final boolean debugUrl;
    private final String host;
    private CallBack callBack;

    private BfcAccountAuth(Context context, Builder builder) {
        this.context = context;
        this.debug = builder.debug;
        this.debugUrl = builder.debugUrl;
        this.host = builder.host;
    }

    public void bindService(Context context, final CallBack callBack, ConnectionListener listener) {
        this.callBack = callBack;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // unBindService() before the answer drops it
                if (BfcAccountAuth.this.callBack == callBack && callBack != null) {
                    callBack.onConnectFailed(BfcAccountAuth.this);
                }
            }
        });
    }

    public void unBindService(Context context) {
        callBack = null;
    }

    public static class Builder {
        private boolean debug;
        private boolean debugUrl;
        private String host;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setDebugUrl(boolean debugUrl) {
            this.debugUrl = debugUrl;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public BfcAccountAuth build(Context context) {
            return new BfcAccountAuth(context, this);
        }
    }

    public interface CallBack {
        void onConnected(BfcAccountAuth client);

        void onDisconnected(BfcAccountAuth client);

        void onConnectFailed(BfcAccountAuth client);

        void onAuthorized(BfcAccountAuth client, String token);

        void onAuthFailed(BfcAccountAuth client);
    }

    public interface ConnectionListener {
        void onConnected();

        void onDisConnected();
    }
}
