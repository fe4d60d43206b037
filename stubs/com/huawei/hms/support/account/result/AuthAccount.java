/*
 * Stand-in for HUAWEI ID's AuthAccount (sign-in service, not rebuilt): a signed-in account. No HUAWEI
 * ID service is on this device, so the stand-in never produces one.
 */
package com.huawei.hms.support.account.result;

public class AuthAccount {
    private String authorizationCode;
    private String openId;
    private String displayName;
    private String avatarUriString;

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarUriString() {
        return avatarUriString;
    }
}
