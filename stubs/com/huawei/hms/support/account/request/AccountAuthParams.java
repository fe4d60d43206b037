/*
 * Stand-in for HUAWEI ID's AccountAuthParams (sign-in service, not rebuilt): what a sign-in asks for.
 */
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams(false, false);

    final boolean profile;
    final boolean authorizationCode;

    AccountAuthParams(boolean profile, boolean authorizationCode) {
        this.profile = profile;
        this.authorizationCode = authorizationCode;
    }
}
