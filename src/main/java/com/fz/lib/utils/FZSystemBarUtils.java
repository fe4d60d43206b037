/*
 * Status-bar helpers for Android windows. They check two vendor ROM families and the API level,
 * then switch status-bar icons dark or light. Each switch uses either reflective vendor flags or
 * the standard light-status-bar flag. setTranslucentStatusBar lets the window draw under the
 * status bar and adds two views on the decor view, each as tall as the status bar: a solid color
 * strip, then a black overlay whose opacity comes from alpha. Both views are found again by their
 * resource ids, so repeated calls update them in place. The class itself holds only the cached SDK
 * level.
 */
package com.fz.lib.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

import com.prilavex.peiyin.genius.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

/**
 * 沉浸式状态栏工具类
 */
public class FZSystemBarUtils {

    /**
     * Read once at class load; the KitKat and Lollipop checks below compare against it.
     */
    private static final int SDK_INT = Build.VERSION.SDK_INT;

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimension by name; getIdentifier gives 0 when the name is not
        // found, so the result stays 0 and callers get a zero-height view rather than an
        // exception.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 判断是否支持暗色状态栏图标
     */
    public static boolean isDarkIconSupported() {
        // True when either vendor check passes or the API level is 23 (M) or above, the level
        // where the standard light-status-bar flag exists.
        return isFlyme() || isMiui() || (Build.VERSION.SDK_INT >= 23);
    }


    /**
     * 版本号中是否不含 MXDCN
     */
    public static boolean isNotMxdcnRom() {
        try {
            // SystemProperties is not public API, so it is reached by reflection; a null value or
            // any reflection failure makes this method return false.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            String value = (String) get.invoke(null, "ro.build.version.incremental");
            return value != null && !value.contains("MXDCN");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 魅族系统
     */
    public static boolean isFlyme() {
        // Three independent probes: the build fingerprint or the incremental version contains the
        // literal Flyme_OS_4, or the display id matches the regex case-insensitively, where the
        // character class accepts one of 4, | or 5 after "Flyme OS ".
        return Build.FINGERPRINT.contains("Flyme_OS_4")
                || Build.VERSION.INCREMENTAL.contains("Flyme_OS_4")
                || Pattern.compile("Flyme OS [4|5]", Pattern.CASE_INSENSITIVE)
                .matcher(Build.DISPLAY).find();
    }

    /**
     * 小米系统
     */
    public static boolean isMiui() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            String value = (String) get.invoke(null, "ro.miui.ui.version.name");
            // A null property throws inside replaceAll and a non-numeric name throws in parseInt;
            // both are caught and give false. Example: "V8" becomes 8 and returns true, while
            // "V10" becomes 10 and returns false, since only 6 through 8 pass.
            int systemVersion = Integer.parseInt(value.replaceAll("[vV]", ""));
            return systemVersion >= 6 && systemVersion < 9;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 添加一个自定义背景的statusbar
     */
    private static void addStatusBarView(ViewGroup container, int color, boolean isLightMode) {
        // Always appends at the end of the container, so the strip draws above children added
        // earlier.
        ensureStatusBarView(container, color, isLightMode, false);
    }

    private static void ensureStatusBarView(ViewGroup container, int color, boolean isLightMode, boolean appendToFirst) {
        if (SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Reusing the view found by its id keeps repeated calls from stacking strips; later
            // calls only change its color and visibility.
            View mTintView = container.findViewById(R.id.statusbar_view);
            if (mTintView == null) {
                mTintView = new View(container.getContext());
                mTintView.setId(R.id.statusbar_view);
                ViewGroup.LayoutParams statusBarParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(container.getContext()));
                if (appendToFirst) {
                    // Index 0 puts the strip first in drawing order, behind the existing children.
                    container.addView(mTintView, 0, statusBarParams);
                } else {
                    container.addView(mTintView, statusBarParams);
                }
            }
            mTintView.setBackgroundColor(color);
            // When isLightMode is false the view is kept but set to GONE, so it takes no layout
            // space and a later call can show it again.
            mTintView.setVisibility(isLightMode ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置状态栏字体深色主题
     *
     * @param activity   Activity
     */
    public static void setLightStatusBarMode(Activity activity) {
        setLightStatusBarMode(activity.getWindow());
    }

    /**
     * 设置状态栏字体深色主题
     *
     * @param window 窗口
     */
    public static void setLightStatusBarMode(Window window) {
        // Branch order sets priority: the isFlyme check wins even on API 23 and above, and only
        // the first matching path is applied.
        if (isFlyme()) {
            setFlymeDarkIcon(window, true);
        } else if (isMiui() && !isNotMxdcnRom()) {
            setMiuiDarkIcon(window, true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setLightStatusBar(window);
        }
    }

    // 设置魅族状态栏图标颜色
    public static boolean setFlymeDarkIcon(Window window, boolean dark) {
        try {
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both the flag constant and the per-window flags field are looked up by name; on
                // builds without them getDeclaredField throws, and the method logs and returns
                // false.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The constant is static, so it is read with a null receiver; the flags are read
                // from this window's own attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Only the dark-icon bit changes; every other bit in the field is kept.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // setAttributes hands the edited attributes back to the window so the change takes
                // effect.
                window.setAttributes(lp);
                return true;
            }
        } catch (Exception e) {
            Log.e("StatusBar", "setStatusBarDarkIcon: failed");
        }
        // Reached for a null window, without logging, or after a caught failure.
        return false;
    }

    /**
     * 设置系统状态栏为亮色模式
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void setLightStatusBar(Window window) {
        // The translucent flag is cleared and system-bar backgrounds enabled so that
        // setStatusBarColor applies; transparent lets whatever is drawn behind the bar show
        // through.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // OR-ing into the current visibility keeps any other system UI flags already set on the
        // decor view.
        int visibility = window.getDecorView().getSystemUiVisibility();
        visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(visibility);
    }

    /**
     * 设置或清除系统状态栏的亮色模式
     *
     * @param window    窗口
     * @param fullscreen 为 true 时设置亮色模式（深色图标），为 false 时清除
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void setLightStatusBar(Window window, boolean fullscreen) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int visibility = window.getDecorView().getSystemUiVisibility();
        if (fullscreen) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // AND NOT removes only the light bit, leaving the other visibility flags as they were.
            visibility &= ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        window.getDecorView().setSystemUiVisibility(visibility);
    }

    /**
     * 设置小米的黑色状态栏字体
     */
    public static void setMiuiDarkIcon(Window window, boolean dark) {
        Class<? extends Window> clazz = window.getClass();
        try {
            // The vendor LayoutParams class and setExtraFlags are reached by reflection; where
            // they do not exist the lookup throws and the failure is only printed, with no return
            // value to report it.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask: the mask limits the change to the dark-mode
            // bit, which is set when the value is the flag and cleared when it is 0.
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除状态栏字体深色主题
     *
     * @param activity Activity
     */
    public static void clearLightStatusBarMode(Activity activity) {
        clearLightStatusBarMode(activity.getWindow());
    }

    /**
     * 清除状态栏字体深色主题
     *
     * @param window 窗口
     */
    public static void clearLightStatusBarMode(Window window) {
        // Mirrors setLightStatusBarMode, except that the isMiui branch here does not consult
        // isNotMxdcnRom.
        if (isFlyme()) {
            setFlymeDarkIcon(window, false);
        } else if (isMiui()) {
            setMiuiDarkIcon(window, false);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Passing false clears the light bit, so the bar returns to its default light icons.
            setLightStatusBar(window, false);
        }
    }

    /**
     * 添加透明度控制view
     */
    private static void addTranslucentView(ViewGroup container, float alpha) {
        if (SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Found by its own id and reused, like the color strip, so repeated calls only change
            // its opacity.
            View mTintView = container.findViewById(R.id.translucent_view);
            if (mTintView == null) {
                mTintView = new View(container.getContext());
                mTintView.setId(R.id.translucent_view);
                ViewGroup.LayoutParams statusBarParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(container.getContext()));
                container.addView(mTintView, statusBarParams);
            }
            // alpha is expected in 0 to 1 and scaled into the alpha byte of black; for example 0.3
            // gives (int) 76.5 = 76, about 30% black.
            mTintView.setBackgroundColor(Color.argb((int) (255 * alpha), 0, 0, 0));
        }
    }

    /**
     * 设置状态栏为透明状态
     */
    public static void setTranslucentStatusBar(Activity activity, int statusBarColor, float alpha) {
        setTranslucentStatusBar(activity.getWindow(), statusBarColor, alpha);
    }

    /**
     * 设置状态栏为透明状态
     *
     * @param window         Window
     * @param statusBarColor StatusBarColor
     * @param alpha          透明度
     */
    public static void setTranslucentStatusBar(Window window, int statusBarColor, float alpha) {
        // Below KitKat nothing is changed and no views are added.
        if (SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // Lollipop and later get a transparent, system-drawn status bar background; KitKat only
        // has the translucent flag.
        if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        ViewGroup contentView = window.getDecorView().findViewById(android.R.id.content);
        // Marking the first content child as fitsSystemWindows makes it pad for the status bar, so
        // the content starts below the strip and overlay drawn on the decor view.
        View rootView = contentView.getChildAt(0);
        if (rootView != null) {
            ViewCompat.setFitsSystemWindows(rootView, true);
        }
        // Both views are appended to the decor view, so they draw over the content; on first
        // creation the overlay is added after the strip and shades it.
        addStatusBarView(decorView, statusBarColor, true);
        addTranslucentView(decorView, alpha);
    }
}
