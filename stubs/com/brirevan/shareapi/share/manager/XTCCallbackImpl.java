/*
 * Stand-in for the watch share SDK's XTCCallbackImpl (device share service, not rebuilt): reads the
 * answer that ShareMessageManager delivers to the calling activity.
 */
package com.brirevan.shareapi.share.manager;

import android.content.Intent;

import com.brirevan.shareapi.share.communication.BaseResponse;
import com.brirevan.shareapi.share.interfaces.IResponseCallback;
import com.brirevan.shareapi.share.interfaces.IXTCCallback;

public class XTCCallbackImpl implements IXTCCallback {

    @Override
    public boolean handleIntent(Intent intent, IResponseCallback callback) {
        if (intent == null || callback == null || !intent.hasExtra(ShareMessageManager.KEY_SUCCESS)) {
            return false;
        }
        BaseResponse response = new BaseResponse();
        response.errorCode = intent.getStringExtra(ShareMessageManager.KEY_ERROR_CODE);
        response.errorDesc = intent.getStringExtra(ShareMessageManager.KEY_ERROR_DESC);
        response.conversationId = intent.getStringExtra(ShareMessageManager.KEY_CONVERSATION_ID);
        callback.onResp(intent.getBooleanExtra(ShareMessageManager.KEY_SUCCESS, false), response);
        return true;
    }
}
