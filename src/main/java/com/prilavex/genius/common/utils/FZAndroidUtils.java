/*
 * Device helpers that classify the active network as a small integer code and hash an installed
 * package's signing certificates. getValidSignatureHash ties the signature methods together. It
 * fetches the package's signatures and hashes each with the named MessageDigest algorithm until
 * one gives a non-empty hex string. Failures come back as null or 0 rather than as exceptions.
 */
package com.prilavex.genius.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.fz.lib.utils.FZUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FZAndroidUtils {

    /**
     * 获得活动网络类型
     * @param context 上下文
     * @return 类型：0-无活动网络；2-WiFi网络；3-2G网络；4-3G网络；5-4G网络
     */
    public static int getNetworkType(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no active network, which maps to 0 before any type is checked.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null) {
            // 无活动网络
            return 0;
        }
        int networkType = networkInfo.getType();
        // WiFi is tested before mobile. Any other connection type, such as Ethernet, reaches the
        // final branch and returns 0, the same as no network.
        if (networkType == ConnectivityManager.TYPE_WIFI) {
            // wifi
            return 2;
        } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
            // mobile
            int subType = networkInfo.getSubtype();
            // The TelephonyManager is needed only for the roaming check on EVDO_0.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // LTE is the only subtype reported as 4G. EVDO_0 counts as 3G only when not roaming;
            // EVDO_0 while roaming falls through to the 2G code 3, as does every subtype not
            // listed.
            if (subType == TelephonyManager.NETWORK_TYPE_LTE) {
                // 4G
                return 5;
            } else if (subType == TelephonyManager.NETWORK_TYPE_UMTS
                    || subType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || subType == TelephonyManager.NETWORK_TYPE_HSUPA
                    || subType == TelephonyManager.NETWORK_TYPE_HSPA
                    || subType == TelephonyManager.NETWORK_TYPE_HSPAP
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || (subType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !tm.isNetworkRoaming())) {
                // 3G
                return 4;
            } else {
                // 2G
                return 3;
            }
        } else {
            // 无活动网络
            return 0;
        }
    }

    /**
     * Generate Signature Hash
     * @param signature signature
     * @param type type, we usually use md5, sha1 etc
     * @return hash
     */
    public static String getSignatureHash(Signature signature, String type) {
        byte[] cert = signature.toByteArray();
        String hash = null;
        try {
            // An unknown algorithm name throws NoSuchAlgorithmException, which is caught, so the
            // method returns null.
            MessageDigest md = MessageDigest.getInstance(type);
            if (md != null) {
                byte[] publicKey = md.digest(cert);
                StringBuilder hexString = new StringBuilder();
                // Because & binds tighter than |, each byte is masked to 0–255 before 0x100 is
                // added, giving 0x100–0x1FF and always three hex digits. substring(1, 3) then
                // drops the leading 1. For example, byte 0x0A gives "10a" and then "0a"; byte -1
                // gives "1ff" and then "ff".
                for (byte aPublicKey : publicKey) {
                    // two lowercase hex digits per byte, zero-padded
                    String appendString = Integer.toHexString(aPublicKey & 0xFF | 0x100).substring(1, 3);
                    hexString.append(appendString);
                }
                hash = hexString.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hash;
    }

    public static Signature[] getSignatures(Context context, String pkg) {
        Signature[] signatures = null;
        PackageManager pm = context.getPackageManager();
        try {
            // If no package has this name, the exception is caught and the method returns null.
            PackageInfo packageInfo = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            signatures = packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return signatures;
    }

    public static String getValidSignatureHash(Context context, String packageName, String type) {
        Signature[] signatures = getSignatures(context, packageName);
        String signature = null;
        if (signatures != null) {
            // The first signature that gives a non-empty hash wins. If none does, the last result
            // is returned; if there are no signatures, the result is null.
            for (Signature sig : signatures) {
                signature = getSignatureHash(sig, type);
                if (!FZUtils.isStringEmpty(signature)) {
                    break;
                }
            }
        }
        return signature;
    }
}
