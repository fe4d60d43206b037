/*
 * Stores the user as JSON in the "fz_shared_account" preferences, together with a signature. The
 * signature is the MD5 of that JSON plus a fixed suffix. On read, the stored user is returned only
 * when the saved signature matches one recomputed from the stored JSON. JSON conversion goes
 * through the serialization service found at the "/serviceJson/json" route. If that service is
 * missing, saveUser writes nothing and getUser returns null. init must run before getUser or
 * saveUser, because preferences stays null until then.
 */
package com.fz.module.account.data.source.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.fz.lib.utils.FZUtils;
import com.fz.module.account.data.bean.User;
import com.fz.module.service.router.Router;

public class SharedPreferenceProxy {

    private static final String SIGN_BASE = "JBfpvOO0FCBH2XZF";

    private static SharedPreferenceProxy instance;
    private SharedPreferences preferences;

    private SharedPreferenceProxy(){}

    public static SharedPreferenceProxy getInstance() {
        if (instance == null) {
            instance = new SharedPreferenceProxy();
        }
        return instance;
    }

    /**
     * Returns null whenever the data is rejected. That happens if either value is judged numeric
     * by FZUtils.isNumeric, if the signature does not match, or if no serialization service is
     * found.
     */
    public User getUser() {
        String userInfo = preferences.getString("user_info", "");
        String sign = preferences.getString("user_sign", "");
        if (FZUtils.isNumeric(userInfo)) {
            return null;
        }

        if (FZUtils.isNumeric(sign)) {
            return null;
        }
        // Recomputes the signature the same way saveUser builds it, so JSON edited outside this
        // class fails the check.
        if (!sign.equals(FZUtils.getMd5(userInfo + SIGN_BASE))) {
            return null;
        }

        SerializationService serializationService = (SerializationService) Router.getInstance().navigateTo("/serviceJson/json");
        if (serializationService != null) {
            return serializationService.parseObject(userInfo, User.class);
        }
        return null;
    }

    /**
     * Uses MODE_PRIVATE, so only this app can read the file. An application context should be
     * passed, since the proxy keeps the preferences for the life of the process.
     */
    public void init(Context appContext) {
        preferences = appContext.getSharedPreferences("fz_shared_account", Context.MODE_PRIVATE);
    }

    /**
     * Passing null deletes both keys. Otherwise the JSON and its signature are written together,
     * so the pair stays consistent for getUser.
     */
    public void saveUser(User user) {
        if (user == null) {
            preferences.edit().remove("user_info").apply();
            preferences.edit().remove("user_sign").apply();
        } else {
            SerializationService serializationService = (SerializationService) Router.getInstance().navigateTo("/serviceJson/json");
            if (serializationService != null) {
                String data = serializationService.object2Json(user);
                String sign = FZUtils.getMd5(data + SIGN_BASE);
                preferences.edit().putString("user_info", data).apply();
                preferences.edit().putString("user_sign", sign).apply();
            }
        }
    }
}
