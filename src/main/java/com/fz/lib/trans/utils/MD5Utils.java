/*
 * Computes the MD5 of a string's UTF-8 bytes as 32 lowercase hex characters.
 */
package com.fz.lib.trans.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 字符串的md5（32位小写十六进制）
 */
public class MD5Utils {

    public static String md5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // For a Byte, %02x prints the unsigned 8-bit value, so -1 gives "ff" and 10 gives
            // "0a": two characters per byte.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
