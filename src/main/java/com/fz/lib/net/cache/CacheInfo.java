/*
 * In-memory string cache keyed by request key. It is backed by a ConcurrentHashMap so threads can
 * read and save at the same time, and nothing shown here ever removes an entry.
 */
package com.fz.lib.net.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 请求结果的缓存（内存中），按key存取
 */
public class CacheInfo {
    private final Map<String, String> values = new ConcurrentHashMap<>();

    /**
     * 没有缓存时返回null
     */
    public Object getCacheValue(String key) {
        return values.get(key);
    }

    /**
     * flag为调用方的缓存类型，内存缓存不区分类型
     */
    public void saveCache(String key, String value, int flag) {
        // A second save with the same key replaces the earlier value. A null key or value throws
        // NullPointerException, since ConcurrentHashMap allows no nulls.
        values.put(key, value);
    }
}
