/*
 * Lazily creates one shared reader over the private "app_info" preferences file and exposes
 * integer lookups from it.
 */
package com.fz.lib.base.i18n;

import android.content.Context;
import android.content.SharedPreferences;

public class LanguagePreferences {

    private SharedPreferences preferences;
    private static LanguagePreferences instance;

    private LanguagePreferences(Context context) {
        preferences = context.getSharedPreferences("app_info", Context.MODE_PRIVATE);
    }
    /**
     * Only the first call's context is used; later calls return the stored instance whatever
     * context they pass.
     */
    public static LanguagePreferences getInstance(Context context) {
        if (instance == null) {
            instance = new LanguagePreferences(context);
        }
        return instance;
    }

    public int getIntPreference(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
}
