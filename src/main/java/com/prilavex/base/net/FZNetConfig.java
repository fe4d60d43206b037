/*
 * Builds the network settings that the library's network manager consumes. These are fixed headers
 * describing the app build and device, query parameters identifying the signed-in user, and
 * constant host, key, timeout and logging switches. escapeUnicode turns device strings into
 * printable ASCII so they fit in header values. createConfig returns an anonymous config whose
 * header and URL-parameter getters read the application instance and the login manager on every
 * call. Headers and user parameters therefore reflect the state at the moment they are requested,
 * not at creation.
 */
package com.prilavex.base.net;

import android.content.Context;
import android.os.Build;

import com.fz.lib.net.base.FZINetConfig;
import com.prilavex.dubbing.GeniusApplication;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.common.utils.FZAndroidUtils;

import java.util.HashMap;

public class FZNetConfig {

    public static String escapeUnicode(String str) {
        if (str == null) return "null";
        // 去掉换行
        str = str.replace("\n", "");
        // 判断是否是非可见字符
        StringBuilder sb = new StringBuilder();
        int count = str.length();
        for (int i = 0; i < count; i++) {
            char c = str.charAt(i);
            if (c <= 31 || c >= 127) {
                // A Java char never exceeds 0xFFFF, so four lower-case hex digits always suffice;
                // each half of a surrogate pair is escaped separately.
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public <T> FZINetConfig<T> createConfig(Class<T> responseClass, String baseUrl) {
        return new FZINetConfig<T>() {
            @Override
            public HashMap<String, String> getHeaders() {
                // The application instance supplies the context used to look up the signature hash
                // of the app's own package.
                Context context = GeniusApplication.getInstance();
                HashMap<String, String> headers = new HashMap<>();
                headers.put("App-Version", "2.2.17");
                headers.put("Client-OS", escapeUnicode(Build.VERSION.RELEASE));
                headers.put("Device-Model", escapeUnicode(Build.MODEL));
                headers.put("Umeng-Channel", "xtc");
                headers.put("User-Agent", "android");
                headers.put("versionCode", "2200017");
                headers.put("Signature", FZAndroidUtils.getValidSignatureHash(context, context.getPackageName(), "MD5"));
                headers.put("APP-NAME", "xtc");
                return headers;
            }

            @Override
            public String getApiHost() {
                return "release.cer";
            }

            @Override
            public String getAppKey() {
                return "YOUR_APP_KEY";
            }

            @Override
            public boolean isLogEnabled() {
                return true;
            }

            @Override
            public boolean isSignEnabled() {
                return true;
            }

            @Override
            public HashMap<String, String> getUrlParams(String s) {
                HashMap<String, String> headers = new HashMap<>();
                // When isGuider2 is true, uid and auth_token are sent as "0" and uc_id is left
                // out. Otherwise the current user's uid, uc_id and auth_token are sent, with the
                // numbers turned into strings by concatenation.
                if (FZLoginManager.getInstance().isGuider2()) {
                    headers.put("uid", "0");
                    headers.put("auth_token", "0");
                } else {
                    headers.put("uid", "" + FZLoginManager.getInstance().getUser().uid);
                    headers.put("uc_id", "" + FZLoginManager.getInstance().getUser().uc_id);
                    headers.put("auth_token", FZLoginManager.getInstance().getUser().auth_token);
                }
                return headers;
            }

            @Override
            public long getTimeout() {
                return 1112;
            }

            @Override
            public String getBaseUrl() {
                // baseUrl and responseClass are captured from createConfig's arguments, so each
                // config serves one base URL and one response type.
                return baseUrl;
            }

            @Override
            public Class<T> getResponseClass() {
                return responseClass;
            }
        };
    }

}
