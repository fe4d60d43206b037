/*
 * Callback contract that uploaders report through: the uploader name first, then start, then
 * whole-number progress percentages, then failure or success.
 */
package com.fz.lib.trans.upload;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface IUploadListener {
    void onUploaderName(String uploaderType);
    void onStart();
    void onProgress(int percent);
    void onFailure(ResponseInfo ret);
    void onSuccess(String key, ResponseInfo info, JSONObject response);
}
