/*
 * Reads a string from a Bundle without throwing: a null bundle, a missing key, or an exception
 * during the read all yield null, and the exception is also logged.
 */
package com.brirevan.authapi.utils;

import android.os.Bundle;
import android.util.Log;

public class IntentUtils {

    public static String getString(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        } else {
            String result = null;
            try {
                result = bundle.getString(key);
            } catch (Exception e) {
                Log.e("Auth_IntentUtils", "getStringExtra exception:" + e.getMessage());
            }

            return result;
        }
    }
}
