/*
 * Stand-in for the DouYin open SDK's DouYinOpenApiFactory (share/sign-in service, not rebuilt).
 * The api it makes reads a DouYin reply from an intent's extras; no DouYin app is on this device,
 * so only an intent that carries those extras (see DouYinOpenApi) is handled.
 */
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinOpenApiFactory {

    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi() {
            @Override
            public boolean handleIntent(Intent intent, IApiEventHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                if (handler == null) {
                    return false;
                }
                // only share replies (type 4) exist in this stand-in
                if (extras == null || extras.getInt(KEY_TYPE, -1) != 4) {
                    handler.onErrorIntent(intent);
                    return false;
                }
                Share.Response response = new Share.Response();
                response.errorCode = extras.getInt(KEY_ERROR_CODE);
                response.errorMsg = extras.getString(KEY_ERROR_MSG);
                response.subErrorCode = extras.getInt(KEY_SUB_ERROR_CODE);
                handler.onResp(response);
                return true;
            }
        };
    }
}
