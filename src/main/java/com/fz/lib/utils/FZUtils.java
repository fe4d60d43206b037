package com.fz.lib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import java.io.Closeable;
import java.util.Date;
import java.util.List;

/**
 * Public entry point. Each method forwards to a package-level helper and adds no logic except
 * where noted.
 */
public class FZUtils {

    public static long toNormalizedLong(long timeStamp) {
        return FZPubUtils.c(timeStamp);
    }
    public static boolean isNumeric(String str) {
        return FZStringUtils.c(str);
    }
    public static boolean isStringEmpty(String str) {
        return FZStringUtils.a(str);
    }

    public static boolean isStringBlank(String str) {
        return FZStringUtils.b(str);
    }

    /**
     * Returns the argument itself so the check can sit inline in an assignment.
     */
    public static <T> T checkNotNull(T object) {
        FZPubUtils.a(object);
        return object;
    }


    public static void closeQuietly(Closeable closeable) {
        FZIOUtils.a(closeable);
    }

    public static int getVersionCode(Context context) {
        return FZAppUtils.a(context);
    }

    public static String getVersionName(Context context) {
        return FZAppUtils.c(context);
    }


    public static boolean isEmpty(List list) {
        return FZPubUtils.b(list);
    }

    public static boolean isNotEmpty(List list) {
        // Exact negation of isEmpty, including for a null list.
        return !FZPubUtils.b(list);
    }

    @SuppressLint("NewApi")
    public static long getFileLength(String path) {
        return FZFileUtils.f(path);
    }

    public static boolean isFileExists(String path) {
        return FZFileUtils.g(path);
    }

    public static boolean deleteFile(String path) {
        return FZFileUtils.e(path);
    }

    public static boolean copyFile(String origin, String target) {
        return FZFileUtils.d(origin, target);
    }

    public static boolean isFileAvailable(String path) {
        return FZFileUtils.h(path);
    }

    /**
     * Empty input gives the current date. Non-empty input not matching yyyy-MM-dd gives null.
     */
    public static Date parseDate(String time) {
        return FZTimeUtils.parseDate(time);
    }

    /**
     * Same calendar date in the default time zone, not within 24 hours.
     */
    public static boolean isSameDay(long timeInMillis1, long timeInMillis2) {
        return FZTimeUtils.isSameDay(timeInMillis1, timeInMillis2);
    }

    /**
     * 描述：格式化 类似于 ”刚刚“，”xx分钟前”，”xx小时前“，”昨天 xx:xx“，”MM-dd HH:mm“，”yy-MM-dd” 的时间显示.
     *
     * @param time 时间戳，按长度换算为毫秒
     * @return String 返回类型
     */
    public static String formatFriendlyTime(Context context, long time) {
        // Non-positive times or a null context give an empty string. Seconds or microseconds are
        // scaled to milliseconds by digit count.
        return FZTimeUtils.formatFriendlyTime(context, time);
    }

    public static String formatTime(long t, String pattern) {
        // Non-positive t formats the current time. A bad pattern gives an empty string.
        return FZTimeUtils.formatTime(t, pattern);
    }


    /**
     * px 和 dp 的换算
     *
     * @param dpValue dp值
     * @return px值
     */
    public static int dp2px(Context context, int dpValue) {
        return FZScreenUtils.a(context, dpValue);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return FZScreenUtils.b(context);
    }


    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return FZScreenUtils.c(context);
    }

    public static boolean isFastDoubleClick() {
        // Shares one static timestamp with every other caller in the process.
        return FZViewUtils.isFastDoubleClick();
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context){
        // Null becomes an empty string. FZDeviceUtils.a is invoked twice, once for the check and
        // once for the result.
        if (FZDeviceUtils.a(context)==null){
            return "";

        }else {
            return FZDeviceUtils.a(context);
        }

    }
    public static boolean isNetworkConnected(Context context) {
       return FZDeviceUtils.b(context);
    }

    public static void hideKeyboard(View view) {
        // Hides only while the input method manager reports itself active.
        FZViewUtils.hideSoftInput(view);
    }

    public static String getMd5(String string) {
        return FZMd5Utils.a(string);
    }
}
