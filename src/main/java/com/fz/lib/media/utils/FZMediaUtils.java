/*
 * Stateless static helpers for media screens. They convert dp to pixels, read the screen and
 * status bar sizes, check connectivity, measure storage, pull a UUID out of a video URL, and draw
 * any Drawable into a Bitmap. Each one reads resources or system services through the given
 * Context when called and keeps nothing between calls.
 */
package com.fz.lib.media.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.StatFs;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 媒体库工具方法：尺寸、屏幕、网络、存储、缓存文件名
 */
public class FZMediaUtils {

    /**
     * Matches a UUID with or without hyphens; find() later takes the first match anywhere in the
     * URL.
     */
    private static final Pattern UUID_PATTERN = Pattern.compile(
            "[0-9a-fA-F]{8}-?[0-9a-fA-F]{4}-?[0-9a-fA-F]{4}-?[0-9a-fA-F]{4}-?[0-9a-fA-F]{12}");

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 3dp at density
        // 1.5 is 4.5, which becomes 5 instead of 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, and the method then reports
        // a height of 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 所在存储的总字节数，读不到时为0
     */
    public static long getStorageSize(String path) {
        try {
            StatFs statFs = new StatFs(path);
            // Multiplies block count by block size using the long getters, so large volumes do not
            // overflow int; for example, 1,000,000 blocks of 4096 bytes gives 4,096,000,000. A bad
            // path lands in the catch and returns 0.
            return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 视频地址里的uuid，作为缓存文件名；没有时返回空串，调用方改用地址最后一段
     */
    public static String getVideoUuid(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Matcher matcher = UUID_PATTERN.matcher(url);
        // Returns the matched text as written in the URL, hyphens included when present.
        return matcher.find() ? matcher.group() : "";
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network the result is null, so the method returns false.
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // A connected mobile network still returns false; only the WiFi type counts.
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Exception e) {
            return false;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap rather than a copy, so changing it also changes
            // the drawable.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, as a ColorDrawable does; clamping to 1
        // keeps createBitmap from getting a size that is not positive.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawing into the new bitmap needs bounds equal to its size, or the drawable would render
        // at its old bounds.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
