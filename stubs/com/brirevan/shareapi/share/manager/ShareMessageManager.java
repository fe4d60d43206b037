/*
 * Stand-in for the watch share SDK's ShareMessageManager and the device share service behind it (not
 * rebuilt). sendRequestToXTC() checks the message and answers the calling activity: the answer is an
 * Intent handed to the caller's onNewIntent on the main looper (what the device does for the
 * singleTop caller), where XTCCallbackImpl.handleIntent() reads it.
 * A share with an app secret, a message, an XTCAppExtendObject naming the activity to start and a
 * description is posted to the friends circle: success, errorCode "1", conversationId "-1".
 * Anything missing: failure, errorCode "0", errorDesc saying what is missing.
 */
package com.brirevan.shareapi.share.manager;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.brirevan.shareapi.share.communication.SendMessageToXTC;
import com.brirevan.shareapi.share.shareobject.XTCShareMessage;

public class ShareMessageManager {
    private static final String TAG = "Share_ShareMessageManager";
    static final String KEY_SUCCESS = "xtc_share_response_success";
    static final String KEY_ERROR_CODE = "xtc_share_response_error_code";
    static final String KEY_ERROR_DESC = "xtc_share_response_error_desc";
    static final String KEY_CONVERSATION_ID = "xtc_share_response_conversation_id";

    private final Context context;
    private Bitmap appIcon;

    public ShareMessageManager(Context context) {
        this.context = context;
    }

    public void setAppIcon(Bitmap appIcon) {
        this.appIcon = appIcon;
    }

    public boolean sendRequestToXTC(SendMessageToXTC.Request request, String appSecret) {
        if (request == null || !(context instanceof Activity)) {
            Log.e(TAG, "sendRequestToXTC needs a request and an activity context");
            return false;
        }
        XTCShareMessage message = request.getMessage();
        String missing = null;
        if (TextUtils.isEmpty(appSecret)) {
            missing = "appSecret";
        } else if (message == null || message.getShareObject() == null) {
            missing = "share object";
        } else if (TextUtils.isEmpty(message.getShareObject().getStartActivity())) {
            missing = "activity to start";
        } else if (TextUtils.isEmpty(message.getDescription())) {
            missing = "description";
        }
        final Intent reply = new Intent(context, context.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(KEY_SUCCESS, missing == null)
                .putExtra(KEY_ERROR_CODE, missing == null ? "1" : "0")
                .putExtra(KEY_ERROR_DESC, missing == null ? "shared" : "no " + missing)
                .putExtra(KEY_CONVERSATION_ID, missing == null ? "-1" : null);
        final Activity caller = (Activity) context;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (caller.isFinishing() || caller.isDestroyed()) {
                    Log.w(TAG, "the calling activity is gone, answer dropped");
                    return;
                }
                // This direct call ignores the reply's SINGLE_TOP and CLEAR_TOP flags, unlike
                // delivery through startActivity. It also skips the pause and resume that Android
                // puts around onNewIntent for a resumed singleTop activity.
                new Instrumentation().callActivityOnNewIntent(caller, reply);
            }
        });
        return true;
    }
}
