/*
 * Holder of provider credentials that LoginProxy stores and passes to each provider's init;
 * GoogleLogin rejects an empty googleIdToken, and WechatLogin reads the WeChat id and secret.
 */
package com.fz.lib.loginshare.login;

public class LoginConfig {
    /**
     * 微信appId
     */
    public String wechatAppId;

    /**
     * 微信密钥
     */
    public String wechatSecret;

    /**
     * 钉钉appId
     */
    public String ddAppId;

    /**
     * 步步高
     */
    public String clientSecret;

    /**
     * google
     */
    public String googleIdToken;


}
