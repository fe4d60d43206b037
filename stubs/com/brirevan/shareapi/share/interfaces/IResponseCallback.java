/*
 * Stand-in for the watch share SDK's IResponseCallback (device share service, not rebuilt).
 */
package com.brirevan.shareapi.share.interfaces;

import com.brirevan.shareapi.share.communication.BaseResponse;
import com.brirevan.shareapi.share.communication.ShowMessageFromXTC;

public interface IResponseCallback {
    void onReq(ShowMessageFromXTC.Request request);

    void onResp(boolean success, BaseResponse resp);
}
