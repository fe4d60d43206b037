/*
 * Holds the application ID and secret used to configure sharing.
 */
package com.fz.lib.loginshare.share;

public class ShareConfig {
    /**
     * 应用唯一标识
     */
    public String appId;
    /**
     * 应用唯一密码
     */
    public String appSecret;
}
