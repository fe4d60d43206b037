/*
 * Stand-in for the DouYin open SDK's DouYinOpenApi (share/sign-in service, not rebuilt). A DouYin
 * reply travels in an intent's extras under the keys below (type 4 is a share reply).
 */
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;

public interface DouYinOpenApi {
    String KEY_TYPE = "douyin_resp_type";
    String KEY_ERROR_CODE = "douyin_resp_error_code";
    String KEY_ERROR_MSG = "douyin_resp_error_msg";
    String KEY_SUB_ERROR_CODE = "douyin_resp_sub_error_code";

    /** Hands the reply in {@code intent} to {@code handler}; false (and onErrorIntent) when it holds none. */
    boolean handleIntent(Intent intent, IApiEventHandler handler);
}
