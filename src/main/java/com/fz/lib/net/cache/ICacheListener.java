package com.fz.lib.net.cache;

/**
 * 缓存相关的回调，由接入方实现
 */
public interface ICacheListener {
    /**
     * 当前用户的uid，拼到请求链接上
     */
    String getUid();
}
