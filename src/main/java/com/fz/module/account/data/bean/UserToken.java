/*
 * Carries the access token returned by the auto-login call.
 */
package com.fz.module.account.data.bean;

public class UserToken {

    public String accessToken;
}
