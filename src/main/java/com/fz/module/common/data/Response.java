/*
 * Generic envelope for a backend reply: a status code, a message and the typed payload.
 */
package com.fz.module.common.data;

/**
 * 后台接口返回基类；status为1成功，0服务器错误，403需要登录，见ResponseObserver
 */
public class Response<T> {
    public int status;
    public String msg;
    public T data;
}
