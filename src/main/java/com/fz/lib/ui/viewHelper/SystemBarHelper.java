package com.fz.lib.ui.viewHelper;

import android.app.Activity;
import android.graphics.Color;

import com.fz.lib.utils.FZSystemBarUtils;

/**
 * Status bar of the library's screens: white, with dark icons where the system allows them.
 */
public class SystemBarHelper {

    public static void applyStatusBarStyle(Activity activity) {
        if (FZSystemBarUtils.isDarkIconSupported()) {
            FZSystemBarUtils.setLightStatusBarMode(activity);
            FZSystemBarUtils.setTranslucentStatusBar(activity, Color.WHITE, 0.0F);
        }
    }
}
