/*
 * Base activity that receives WeChat SDK callbacks and turns them into results for the app. The
 * SDK instance is created in onCreate and is also fed the intents from onNewIntent and
 * onActivityResult. Each parsed response arrives in onResp, which then finishes the activity. A
 * mini-program launch response passes its data to the subclass's onMiniProgramResult; any other
 * response becomes an "action_wechat" broadcast that WechatLogin's receiver consumes.
 */
package com.fz.lib.loginshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fz.lib.logger.FZLogger;
import com.fz.lib.loginshare.login.LoginProxy;
import com.fz.lib.loginshare.share.ShareConfig;
import com.fz.lib.loginshare.share.ShareProxy;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public abstract class WechatCallbackActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = WechatCallbackActivity.class.getSimpleName();
    private IWXAPI api;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // api is set in onCreate, which runs before any activity result can arrive.
        api.handleIntent(data, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareConfig config = ShareProxy.getInstance().getConfig();
        // The share config's appId takes precedence; when ShareProxy has no config, the login
        // config's wechatAppId is used, so LoginProxy.init must have run in that case.
        api = WXAPIFactory.createWXAPI(this, config != null ? config.appId:LoginProxy.getInstance().getConfig().wechatAppId, true);
        // An intent the SDK does not recognize produces no onResp call, so the activity closes
        // here instead of staying open.
        if(!api.handleIntent(getIntent(), this)){
            FZLogger.error(TAG, "参数不合法， 未被SDK处理");
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() pointing at the newest callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if(resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProgramResp.extMsg;
            onMiniProgramResult(extraData);
        }else{
            Intent intent = new Intent("action_wechat");
            intent.setPackage(getPackageName());
            // Maps the SDK error code to the codes WechatLogin's receiver expects. 0 becomes 1
            // (success, plus the auth code when the response is an auth response) and -2 becomes 2
            // (its onCancel path). Anything else becomes 3 with the SDK's error text; for example,
            // errCode -3 is sent as code 3 and ends in onError.
            switch (resp.errCode) {
                case 0:
                    if(resp instanceof SendAuth.Resp){
                        intent.putExtra("wechat_code", ((SendAuth.Resp)resp).code);
                    }
                    intent.putExtra("code", 1);
                    break;
                case -2:
                    intent.putExtra("code", 2);
                    break;
                default:
                    intent.putExtra("code", 3);
                    intent.putExtra("msg", resp.errStr);
                    break;
            }
            sendBroadcast(intent);
        }

        finish();
    }

    /**
     * 微信小程序返回数据
     * @param extraData res.extMsg中的数据（由小程序端设置）
     */
    public abstract void onMiniProgramResult(String extraData);
}
