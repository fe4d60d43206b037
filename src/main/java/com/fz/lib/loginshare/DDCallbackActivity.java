/*
 * Receives the ddsharemodule SDK's result intent: onCreate builds the API from the app id in the
 * ShareProxy config and hands it the launching intent, which leads the SDK to call onReq or
 * onResp. onResp logs the error code and message, broadcasts non-auth results within this app,
 * then closes the activity.
 */
package com.fz.lib.loginshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.android.dingtalk.share.ddsharemodule.message.SendAuth;
import com.fz.lib.logger.FZLogger;
import com.fz.lib.loginshare.share.ShareConfig;
import com.fz.lib.loginshare.share.ShareProxy;

public class DDCallbackActivity extends Activity implements IDDAPIEventHandler {

    private IDDShareApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareConfig config = ShareProxy.getInstance().getConfig();
        try {
            api = DDShareApiFactory.createDDShareApi(this, config.appId, true);
            // handleIntent parses the launching intent and reports back through this activity's
            // IDDAPIEventHandler methods.
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            FZLogger.error(FZLogger.formatTag("DDCallbackActivity"), e.getMessage());
        }

    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        int error_code = resp.mErrCode;
        FZLogger.debug(FZLogger.formatTag("DDCallbackActivity"), "errorCode==========>" + error_code);
        String error_msg = resp.mErrStr;
        FZLogger.debug(FZLogger.formatTag("DDCallbackActivity"), "errMsg==========>" + error_msg);
        // auth responses (type 100) are not broadcast, everything else is
        if (resp.getType() != 100 || !(resp instanceof SendAuth.Resp)) {
            Intent intent = new Intent("action_dd");
            // Setting the package keeps the "action_dd" broadcast inside this app's own receivers.
            intent.setPackage(getPackageName());
            intent.putExtra("code", error_code);
            intent.putExtra("msg", error_msg);

            sendBroadcast(intent);
        }

        // Runs whether or not a broadcast was sent, so the screen closes as soon as any result
        // arrives.
        finish();

    }

}
