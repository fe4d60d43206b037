package com.brirevan.authapi.interfaces;

import com.brirevan.authapi.communication.BaseResponse;

/**
 * 处理授权请求所返回的响应。
 */

public interface IAuthApiEventHandler {
    /**
     * 响应（第三方应用程序所发送请求的回应）
     *
     * @param resp 等待处理的响应，其中resp中的getType函数用于获取响应的类型
     */
    void onResponse(BaseResponse resp);
}
