/*
 * Reads trimmed input text and checks phone numbers for the account module.
 */
package com.fz.module.account;

import android.widget.TextView;

/**
 * 账号模块的小工具
 */
public class Utils {

    /**
     * 输入框中去掉首尾空白的文字，没有文字时为 ""
     */
    public static String getText(TextView textView) {
        return textView.getText() == null ? "" : textView.getText().toString().trim();
    }

    /**
     * 是否为手机号：1 开头的 11 位数字
     */
    public static boolean isValidPhone(String phone) {
        // matches needs the whole string to fit the pattern. 13812345678 passes, while a 12-digit
        // number or one with a leading space fails.
        return phone != null && phone.matches("1\\d{10}");
    }
}
