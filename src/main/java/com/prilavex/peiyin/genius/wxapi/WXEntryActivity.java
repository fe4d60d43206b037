/*
 * Adds to the inherited callback handling only a log line carrying the data a mini program
 * returns.
 */
package com.prilavex.peiyin.genius.wxapi;

import com.fz.lib.logger.FZLogger;
import com.fz.lib.loginshare.WechatCallbackActivity;

/**
 * 微信回调页：登录/分享的结果由 WechatCallbackActivity 转成 action_wechat 广播
 */
public class WXEntryActivity extends WechatCallbackActivity {

    @Override
    public void onMiniProgramResult(String extraData) {
        FZLogger.info(FZLogger.formatTag("WXEntryActivity"), "小程序返回: " + extraData);
    }
}
