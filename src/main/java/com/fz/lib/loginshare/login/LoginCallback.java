/*
 * Callback through which providers report a login's outcome: a filled LoginResult, an error
 * message with a code, or a user cancellation.
 */
package com.fz.lib.loginshare.login;

public interface LoginCallback {
    /**
     * 登陆成功
     */
    void onSuccess(LoginResult loginResult);

    /**
     * 登陆失败
     * @param msg 错误信息
     * @param code 错误code
     */
    void onError(String msg, String code);

    /**
     * 取消
     */
    void onCancel();
}
