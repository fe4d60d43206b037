/*
 * Stand-in for HUAWEI ID's AccountAuthParamsHelper (sign-in service, not rebuilt): builds the
 * AccountAuthParams of a sign-in.
 */
package com.huawei.hms.support.account.request;

public class AccountAuthParamsHelper {
    private boolean profile;
    private boolean authorizationCode;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        profile = params.profile;
        authorizationCode = params.authorizationCode;
    }

    public AccountAuthParamsHelper setProfile() {
        profile = true;
        return this;
    }

    public AccountAuthParamsHelper setAuthorizationCode() {
        authorizationCode = true;
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams(profile, authorizationCode);
    }
}
