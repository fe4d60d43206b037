/*
 * Date parsing and formatting helpers, reached publicly through FZUtils. parseDate and
 * parseDateWithFormat turn text into a Date, while formatTime and isSameDay render or compare
 * millisecond times. formatFriendlyTime first scales a timestamp with normalizeToMillis, then
 * picks a relative wording from string resources. Each call builds its own SimpleDateFormat and
 * Calendar, so no state is shared between calls.
 */
package com.fz.lib.utils;

import android.content.Context;
import android.text.TextUtils;

import com.prilavex.peiyin.genius.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FZTimeUtils {

    static Date parseDate(String time){
        Date d;
        try {
            // Null or empty text yields the current time. Unparseable text yields null, because
            // parseDateWithFormat returns null instead of throwing; only other exceptions fall
            // back to the current time.
            if(!TextUtils.isEmpty(time)){
                String format = "yyyy-MM-dd";
                d = parseDateWithFormat(time,format);
            }else{
                d = new Date();
            }
        } catch (Exception e) {
            d = new Date();
        }
        return d;
    }

    /**
     * 将字符串转为日期类型
     *
     * @param timeOrDate 日期格式的字符串
     * @param format     日期格式
     * @return 日期，解析失败时返回 null
     */
    static Date parseDateWithFormat(String timeOrDate, String format) {
        // Uses the default locale and time zone. parse reads from the start of the text and can
        // leave trailing characters unread, so "2020-01-05 10:00" with yyyy-MM-dd gives midnight
        // of that day. An invalid pattern throws here, outside the try.
        DateFormat df = new SimpleDateFormat(format);
        try {
            return df.parse(timeOrDate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 描述：格式化 类似于 ”刚刚“，”xx分钟前”，”xx小时前“，”昨天 xx:xx“，”MM-dd HH:mm“，”yy-MM-dd” 的时间显示.
     *
     * @param time 时间戳，按长度换算为毫秒
     * @return String 返回类型
     */
    static String formatFriendlyTime(Context context, long time) {
        // Non-positive times and a null context give an empty string before any calendar work.
        if (time <= 0 || context == null) {
            return "";
        }

        // 当前时间
        Calendar calendar = Calendar.getInstance();
        // 获取年月日 时分秒
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
        int nowMinute = calendar.get(Calendar.MINUTE);
        int nowSecond = calendar.get(Calendar.SECOND);

        //判断接口时间戳的长度，根据长度做相应的处理
        long timeZoneMs = normalizeToMillis(time);

        // 获取传入时间的 年月日 时分秒
        calendar.setTimeInMillis(timeZoneMs);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        Date date = new Date(timeZoneMs);

        // 判断是否在同一分钟范围内，如果是，则显示”刚刚“
        if (year == nowYear && month == nowMonth && day == nowDay && hour == nowHour && minute == nowMinute && nowSecond - second <= 59) {
            return context.getString(R.string.fz_lib_utils_text_just_time);
        }

        // 判断是否在同一小时范围内，如果是，则显示“xx分钟前”
        if (nowYear == year && nowMonth == month && nowDay == day && nowHour == hour && nowMinute - minute <= 59 && nowMinute - minute >= 1) {
            return context.getString(R.string.fz_lib_utils_text_minute_before, nowMinute - minute);
        }
        // 判断是否在同一天范围内，如果是，则显示”xx小时前“
        if (nowYear == year && nowMonth == month && nowDay == day && nowHour - hour >= 1 && nowHour - hour <= 24) {
            return context.getString(R.string.fz_lib_utils_text_hour_before, nowHour - hour);
        }
        // 判断是否在前一天范围内，如果是，则显示”昨天“
        if (nowYear == year && nowMonth == month && nowDay - day == 1) {
            SimpleDateFormat simpleDate = new SimpleDateFormat("HH:mm");
            String inputString = simpleDate.format(date);
            return context.getString(R.string.fz_lib_utils_text_time_yesterday, inputString);
        }
        // 判断是否在同一年内，如果是，则显示”月-日 时:分“
        if (nowYear == year) {
            SimpleDateFormat simpleDate = new SimpleDateFormat("MM-dd HH:mm");
            return simpleDate.format(date);
        }
        // 否则显示：年-月-日
        SimpleDateFormat simpleDate = new SimpleDateFormat("yy-MM-dd");
        return simpleDate.format(date);
    }

    static String formatTime(long t, String pattern) {
        try {
            // A non-positive t formats the current time; an invalid pattern makes the constructor
            // throw, which yields an empty string.
            Date date = t <= 0 ? new Date() : new Date(t);
            SimpleDateFormat simpleDate = new SimpleDateFormat(pattern);
            return simpleDate.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    static boolean isSameDay(long timeInMillis1, long timeInMillis2) {
        // Both times are formatted in the default time zone; the locale only fixes the symbols, so
        // equal strings mean the same calendar day in that zone.
        SimpleDateFormat mdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String s1 = mdf.format(new Date(timeInMillis1));
        String s2 = mdf.format(new Date(timeInMillis2));
        return s1.equals(s2);
    }

    /**
     * 判断时间戳的长度，根据长度做相应的处理
     *
     * @param timeStamp 时间戳
     */
    static long normalizeToMillis(long timeStamp) {
        long timeZoneMs;
        String str = String.valueOf(timeStamp);
        // Scales by the digit count of the decimal text to 13 digits, the width of a current
        // millisecond time. Example: 1600000000 has 10 digits and is multiplied by 10^3 to
        // 1600000000000, while a 16-digit value is divided by 10^3. A minus sign counts as a
        // digit, and the arithmetic goes through double.
        int length = 13 - str.length();

        if (length > 0) {
            timeZoneMs = (long) (timeStamp * Math.pow(10, length));
        } else {
            timeZoneMs = (long) (timeStamp / Math.pow(10, -length));
        }
        return timeZoneMs;
    }
}
