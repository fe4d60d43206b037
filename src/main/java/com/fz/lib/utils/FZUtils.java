/*
 * Public facade: each static method forwards to a package helper such as FZTimeUtils, FZViewUtils,
 * FZFileUtils or FZDeviceUtils and returns its result. Only isNotEmpty, checkNotNull and getImei
 * add logic of their own. The time and view helpers it wraps are package-private, so this class is
 * how code outside the package reaches them.
 */
package com.fz.lib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import java.io.Closeable;
import java.util.Date;
import java.util.List;

public class FZUtils {

    public static long toNormalizedLong(long timeStamp) {
        // Scales to 13 digits; for example, the 10-digit seconds value 1600000000 becomes
        // 1600000000000.
        return FZTimeUtils.normalizeToMillis(timeStamp);
    }
    public static boolean isNumeric(String str) {
        return FZStringUtils.isNumeric(str);
    }
    public static boolean isStringEmpty(String str) {
        return FZStringUtils.isStringEmpty(str);
    }

    public static boolean isStringBlank(String str) {
        return FZStringUtils.isStringBlank(str);
    }

    public static <T> T checkNotNull(T object) {
        // Returns the same reference after the check, so the call can wrap an expression inline.
        FZPubUtils.checkNotNull(object);
        return object;
    }


    public static void closeQuietly(Closeable closeable) {
        FZIOUtils.closeQuietly(closeable);
    }

    public static int getVersionCode(Context context) {
        return FZAppUtils.getVersionCode(context);
    }

    public static String getVersionName(Context context) {
        return FZAppUtils.getVersionName(context);
    }


    public static boolean isEmpty(List list) {
        return FZPubUtils.isEmpty(list);
    }

    public static boolean isNotEmpty(List list) {
        // Plain negation of FZPubUtils.isEmpty, so whatever that reports for a null list is
        // inverted here.
        return !FZPubUtils.isEmpty(list);
    }

    @SuppressLint("NewApi")
    public static long getFileLength(String path) {
        return FZFileUtils.getFileLength(path);
    }

    public static boolean isFileExists(String path) {
        return FZFileUtils.isFileExists(path);
    }

    public static boolean deleteFile(String path) {
        return FZFileUtils.deleteFile(path);
    }

    public static boolean copyFile(String origin, String target) {
        return FZFileUtils.copyFile(origin, target);
    }

    public static boolean isFileAvailable(String path) {
        return FZFileUtils.isFileAvailable(path);
    }

    public static long getAvailableSize(String path) {
        return FZFileUtils.getAvailableSize(path);
    }

    public static Date parseDate(String time) {
        // Null or empty text gives the current time, and text that does not parse as yyyy-MM-dd
        // gives null.
        return FZTimeUtils.parseDate(time);
    }

    public static boolean isSameDay(long timeInMillis1, long timeInMillis2) {
        // The day comparison uses the default time zone.
        return FZTimeUtils.isSameDay(timeInMillis1, timeInMillis2);
    }

    /**
     * 描述：格式化 类似于 ”刚刚“，”xx分钟前”，”xx小时前“，”昨天 xx:xx“，”MM-dd HH:mm“，”yy-MM-dd” 的时间显示.
     *
     * @param time 时间戳，按长度换算为毫秒
     * @return String 返回类型
     */
    public static String formatFriendlyTime(Context context, long time) {
        return FZTimeUtils.formatFriendlyTime(context, time);
    }

    public static String formatTime(long t, String pattern) {
        // A non-positive t formats the current moment, and an invalid pattern yields an empty
        // string.
        return FZTimeUtils.formatTime(t, pattern);
    }


    /**
     * px 和 dp 的换算
     *
     * @param dpValue dp值
     * @return px值
     */
    public static int dp2px(Context context, int dpValue) {
        return FZScreenUtils.dp2px(context, dpValue);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return FZScreenUtils.getScreenWidth(context);
    }


    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return FZScreenUtils.getScreenHeight(context);
    }

    public static boolean isFastDoubleClick() {
        // One static timestamp is shared by every caller, so a call from any view resets the 500
        // ms window for all of them.
        return FZViewUtils.isFastDoubleClick();
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context){
        // Null becomes an empty string. FZDeviceUtils.getImei is invoked twice, once for the check and
        // once for the result.
        if (FZDeviceUtils.getImei(context)==null){
            return "";

        }else {
            return FZDeviceUtils.getImei(context);
        }

    }
    public static boolean isNetworkConnected(Context context) {
       return FZDeviceUtils.isNetworkConnected(context);
    }

    public static void hideKeyboard(View view) {
        // Hides the soft keyboard only while the input method is active, using the view's
        // application window token.
        FZViewUtils.hideSoftInput(view);
    }

    public static String getMd5(String string) {
        return FZMd5Utils.md5(string);
    }
}
