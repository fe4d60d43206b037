/*
 * Stand-in for the DouYin open SDK's BaseReq (share/sign-in service, not rebuilt).
 */
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseReq {
}
