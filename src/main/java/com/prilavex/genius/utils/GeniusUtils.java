package com.prilavex.genius.utils;

import android.content.Context;

import com.prilavex.genius.pages.login.splash.SplashActivity;
import com.prilavex.module.stencil.page.GeniusShareActivity;

/**
 * 分享到手表好友
 */
public class GeniusUtils {

    /**
     * @param type  0 视频详情，1 我的作品，2 听力播放，3 发布成功
     * @param image 缩略图地址
     * @param title 标题
     */
    public static void share(Context context, int type, String image, String title) {
        // 好友点开分享后打开的页面（已导出的启动页）
        context.startActivity(GeniusShareActivity.createIntent(context, type, image, title, SplashActivity.class.getName()));
    }
}
