/*
 * Gson target for the WeChat access-token response; @Keep preserves the field names that Gson
 * matches to JSON keys.
 */
package com.fz.lib.loginshare.login;

import androidx.annotation.Keep;

@Keep
public class WechatAuthInfo{
    public String access_token;
    public String openid;
}
