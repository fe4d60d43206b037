/*
 * Enumerates share targets, each pairing an icon drawable with a title string resource. Any target
 * can be rendered from its constant alone through the two getters.
 */
package com.fz.module.common.ui.share;

import com.prilavex.peiyin.genius.R;

public enum ShareIcon {
    WECHAT(R.drawable.module_common_ic_share_wechat, R.string.module_common_share_wechat)
    ,CIRCLE(R.drawable.module_common_ic_share_circle, R.string.module_common_share_circle)
    ,MINIPROGRAM(R.drawable.module_common_ic_share_mini_program, R.string.module_common_share_mini_program)
    ,QQ(R.drawable.module_common_ic_share_qq, R.string.module_common_share_qq)
    ,QZONE(R.drawable.module_common_ic_share_qzone, R.string.module_common_share_qzone)
    ,WEIBO(R.drawable.module_common_ic_share_weibo, R.string.module_common_share_weibo)
    ,DING(R.drawable.module_common_ic_share_ding, R.string.module_common_share_dingding)
    ,DOUYIN(R.drawable.module_common_ic_share_douyin, R.string.module_common_share_douyin)
    ,GROUP(R.drawable.module_common_ic_share_group, R.string.module_common_share_group)
    ,FOLLOW(R.drawable.module_common_ic_share_follow, R.string.module_common_share_follow)
    ,RECOMMEND(R.drawable.module_common_ic_share_recommend, R.string.module_common_share_recommend)
    ,DOWNLOAD(R.drawable.module_common_ic_share_download, R.string.module_common_share_download)
    ,FANS(R.drawable.module_common_ic_share_fans, R.string.module_common_share_fans)
    ,POSTER(R.drawable.module_common_ic_share_poster, R.string.module_common_share_poster)
    ,;
    /**
     * Taken from the first constructor argument of each constant and read through getIconResId.
     */
    int iconResId;

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    /**
     * Taken from the second constructor argument, so a constant's title must be listed after its
     * icon.
     */
    int titleResId;

    /**
     * The argument order is icon first, then title, matching every constant's declaration above.
     */
    ShareIcon(int iconResId, int titleResId) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
    }

    /**
     * Returns 0 for every constant, whatever the target.
     */
    public int getType(){
        return 0;
    }
}
