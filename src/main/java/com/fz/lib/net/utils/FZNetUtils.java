/*
 * Stateless string helpers for requests: an MD5 hex digest used for signing and UTF-8 URL
 * encoding.
 */
package com.fz.lib.net.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FZNetUtils {

    /**
     * 请求签名用：文本的MD5，32位小写十六进制
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger with signum 1 reads the digest as non-negative. %032x pads leading zeros,
            // so a digest that starts with byte 0x00 still gives 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must offer MD5. Wrapping the exception keeps the method free of
            // checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    /**
     * UTF-8 的 URL 编码
     */
    public static String encode(String text) throws UnsupportedEncodingException {
        // URLEncoder does form encoding, so a space becomes "+" rather than "%20".
        return URLEncoder.encode(text, "UTF-8");
    }
}
