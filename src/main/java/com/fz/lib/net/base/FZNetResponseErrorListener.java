/*
 * Callbacks that replace the default toast: onError receives display messages, onServerError
 * receives non-success status codes with their message.
 */
package com.fz.lib.net.base;

/**
 * 服务器异常
 */
public interface FZNetResponseErrorListener {
    void onError(String msg);

    void onServerError(int code, String msg);
}
