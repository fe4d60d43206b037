package com.fz.lib.utils;

/**
 * Package-level helpers reached through FZUtils.
 */
class FZStringUtils {

    static boolean isStringEmpty(String str) {
        return str == null || str.length() == 0;
    }

    static boolean isStringBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * True only for a non-empty string of the digits 0-9.
     */
    static boolean isNumeric(String str) {
        if (isStringEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
