/*
 * Gson target for the WeChat user-info response; WechatLogin reads only nickname, headimgurl and
 * sex.
 */
package com.fz.lib.loginshare.login;

import androidx.annotation.Keep;

@Keep
public class WechatUserInfo {
    public String city;
    public String country;
    public String nickname;
    public int sex;
    public String headimgurl;
}
