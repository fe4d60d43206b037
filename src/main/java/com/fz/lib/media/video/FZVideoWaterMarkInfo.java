/*
 * Plain data for a video watermark, with public fields filled by the caller and no logic of its
 * own.
 */
package com.fz.lib.media.video;

/**
 * 水印信息：有用户名时显示头像和用户名，否则显示默认名称和图标
 */
public class FZVideoWaterMarkInfo {
    public String userName;
    public String avatar;
    public String title;
    public int defTitlResId;
    public int defIconResId;
}
