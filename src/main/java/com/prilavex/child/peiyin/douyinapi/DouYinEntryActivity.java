/*
 * Receives DouYin open SDK callbacks in a short-lived activity. onCreate creates the API client
 * and passes it the launching intent, with this activity as the handler, so the SDK reports back
 * through onReq, onResp or onErrorIntent. A response of type 4 is cast to Share.Response. Its
 * errorCode is mapped to a numeric code and a Chinese message, then broadcast under a fixed action
 * string and logged. Every response, of any type, then finishes the activity.
 */
package com.prilavex.child.peiyin.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.fz.lib.logger.FZLogger;

public class DouYinEntryActivity extends Activity implements IApiEventHandler {
    /**
     * Set in onCreate, and used only there.
     */
    DouYinOpenApi douYinApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        douYinApi = DouYinOpenApiFactory.create(this);
        douYinApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only type 4 is cast to Share.Response; any other type goes straight to finish() without
        // a broadcast.
        if (resp.getType() == 4) {
            Share.Response response = (Share.Response) resp;
            Intent loginRespIntent = new Intent("com.fz.lib.loginshare.action.stay.in.dy");
            // errorCode 0 gives code 1 and -2 gives code 2, while -1, -3, -4 and -5 all give code
            // 3. Any other errorCode falls through with no extras, and the intent is still
            // broadcast.
            switch (response.errorCode) {
                case -2:
                    loginRespIntent.putExtra("code", 2);
                    loginRespIntent.putExtra("msg", "用户取消");
                    break;
                case 0:
                    loginRespIntent.putExtra("code", 1);
                    loginRespIntent.putExtra("msg", "分享成功");
                    break;
                case -1:
                    loginRespIntent.putExtra("code", 3);
                    loginRespIntent.putExtra("msg", "未知错误");
                    break;
                case -5:
                    loginRespIntent.putExtra("code", 3);
                    loginRespIntent.putExtra("msg", "文件解析错误");
                    break;
                case -4:
                    loginRespIntent.putExtra("code", 3);
                    loginRespIntent.putExtra("msg", "权限错误");
                    break;
                case -3:
                    loginRespIntent.putExtra("code", 3);
                    loginRespIntent.putExtra("msg", "发送错误");
                    break;

            }
            // The intent carries only an action, so it reaches whatever receivers are registered
            // for that action string.
            sendBroadcast(loginRespIntent);
            FZLogger.log(FZLogger.formatTag("DouYinEntryActivity"), "抖音分享,errorCode: " + response.errorCode + "subcode" + response.subErrorCode + " Error Msg : " + response.errorMsg);
        }
        finish();
    }

    @Override
    public void onErrorIntent(Intent intent) {
        // Only logs; unlike onResp, this does not call finish().
        FZLogger.log(FZLogger.formatTag("DouYinEntryActivity"), "Intent出错");
    }
}
