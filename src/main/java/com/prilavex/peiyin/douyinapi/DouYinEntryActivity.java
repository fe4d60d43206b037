/*
 * Receives the share result intent from the Douyin open SDK, turns its error code into a simple
 * code and message, broadcasts them under a fixed action and closes itself. onCreate creates the
 * API object and hands it the launch intent. The SDK then calls back onResp, onReq or
 * onErrorIntent on this activity.
 */
package com.prilavex.peiyin.douyinapi;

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

public class DouYinEntryActivity extends Activity implements IApiEventHandler{

    DouYinOpenApi openApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openApi = DouYinOpenApiFactory.create(this);
        openApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only responses of type 4 are cast to Share.Response and broadcast; any other type goes
        // straight to finish.
        if (baseResp.getType() == 4) {
            Share.Response response = (Share.Response) baseResp;
            Intent intent = new Intent("com.fz.lib.loginshare.action.stay.in.dy");
            // Code 1 means success (0), 2 means user cancel (-2), and 3 covers the other listed
            // failures (-1, -3, -4, -5); an unlisted error code leaves the intent with no extras.
            switch (response.errorCode) {
                case 0:
                    intent.putExtra("code", 1);
                    intent.putExtra("msg","分享成功");
                    // 成功
                    break;
                case -1: {
                    intent.putExtra("code", 3);
                    intent.putExtra("msg","未知错误");
                    // 未知错误
                }
                break;
                case -2: {
                    // 用户取消
                    intent.putExtra("code", 2);
                    intent.putExtra("msg","用户取消");
                }
                break;
                case -3: {
                    // 发送失败
                    intent.putExtra("code", 3);
                    intent.putExtra("msg","发送错误");
                }
                break;
                case -4: {
                    intent.putExtra("code", 3);
                    intent.putExtra("msg","权限错误");
                }
                break;
                case -5:
                    // 文件有问题
                    intent.putExtra("code", 3);
                    intent.putExtra("msg","文件解析错误");
                    break;
            }
            // Sent whether or not a case matched, so receivers must cope with an intent that has
            // no "code" extra.
            sendBroadcast(intent);
            FZLogger.log(FZLogger.formatTag("DouYinEntryActivity"), "抖音分享," +
                    "errorCode: " + response.errorCode + "subcode" + response.subErrorCode + " Error Msg : " + response.errorMsg);
        }
        // Runs for every response type, so the activity never stays open after a result.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onErrorIntent(Intent intent) {
        // Only logs; the activity does not finish here.
        FZLogger.log(FZLogger.formatTag("DouYinEntryActivity"), "Intent出错");
    }
}
