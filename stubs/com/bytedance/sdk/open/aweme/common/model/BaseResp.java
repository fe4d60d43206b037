/*
 * Stand-in for the DouYin open SDK's BaseResp (share/sign-in service, not rebuilt).
 */
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseResp {
    /** 0 success, -2 cancelled by the user, other negative values failures. */
    public int errorCode;
    public String errorMsg;

    public abstract int getType();
}
