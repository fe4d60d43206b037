/*
 * Reads and sets screen brightness on a 0-255 scale through one lazily created shared instance.
 * Reading prefers the Activity window's own brightness override and falls back to the system
 * setting. Writing changes only the window override, scaled to the 0-1 fraction the window
 * expects, so the system setting is left alone. The percent value is derived from the same 0-255
 * reading.
 */
package com.fz.lib.media.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public class FZBrightnessHelper {

    private static FZBrightnessHelper instance;

    private FZBrightnessHelper() {

    }

    public static FZBrightnessHelper getInstance() {
        synchronized (FZBrightnessHelper.class) {
            if (null == instance) {
                instance = new FZBrightnessHelper();
            }
        }
        return instance;
    }

    /**
     * Example: a window override of 0.5 reads as 127, which gives 127 / 255 * 100 = 49.8,
     * truncated to 49.
     */
    public int getBrightnessPercent(Context context) {
        float max = 255.0f;
        int currentBrightness = getCurrentBrightness(context);
        return (int) ((currentBrightness / max) * 100.0f);
    }

    public int getSystemBrightness(Context context) {
        try {
            // Falls back to 30 when the setting is absent, and any exception yields 0.
            return Settings.System.getInt(context.getContentResolver(), "screen_brightness", 30);
        } catch (Exception e) {
            return 0;
        }
    }

    public int getCurrentBrightness(Context context) {

        int brightness = 0;
        if (context == null) {
            return brightness;
        }

        // A context that is not an Activity has no window here, so the result stays 0 rather than
        // falling back to the system value.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();

            float blightness = lp.screenBrightness;

            //如果页面亮度值设置过，则取页面亮度值
            //否则取系统亮度值
            if (blightness != -1.0f) {
                // Converts the window's 0-1 fraction to 0-255; for example, 0.4 becomes 102.
                brightness = (int) (blightness * 255);
            } else {
                brightness = getSystemBrightness(context);
            }
        }

        return brightness;
    }

    /**
     * 调节屏幕亮度
     *
     * @param bright 亮度，范围 0-255
     */
    public void setBrightness(Context context, int bright) {
        if (context == null) {
            return;
        }

        //亮度范围处理
        bright = Math.max(0, bright);//边界处理，防止数值不在0-255之间，否则亮度会不正常
        bright = Math.min(255, bright);//亮度范围是0-255


        // Only an Activity window changes, and other contexts leave brightness untouched. Example:
        // 128 becomes 128 / 255 ≈ 0.502.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.screenBrightness = bright / 255.0f;
            window.setAttributes(lp);//设置此界面的亮度
        }
    }

}
