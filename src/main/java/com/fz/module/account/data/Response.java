/*
 * Generic envelope for a backend reply: status code, message and typed payload.
 */
package com.fz.module.account.data;

/**
 * 后台接口返回基类
 * */
public class Response <T>{

    public int code;
    public String message;

    public T data;
}
