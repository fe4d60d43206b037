/*
 * Describes one HTTP request for logging: URL, method, request and response headers, failure code,
 * duration and error text, under Gson keys u, m, th, fh, c, t and e. Like the other pooled logs,
 * it keeps a linked free list of up to 50 instances guarded by sPoolSync. obtain pops an instance
 * from that list or allocates a new one, and recycle resets every field and pushes the instance
 * back. The two-argument obtain sets only URL and method, leaving the rest at reset or default
 * values; the seven-argument form fills every field.
 */
package com.fz.lib.logger.log;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class CatLog extends BusinessLog{

    /**
     * 请求url
     */
    @SerializedName("u")
    public String url;

    /**
     * 请求method
     */
    @SerializedName("m")
    public String method;

    /**
     * 请求请求头
     */
    @SerializedName("th")
    public Map<String, String> requestHeader;

    /**
     * 响应头
     */
    @SerializedName("fh")
    public Map<String, String> responseHeader;

    /**
     * 如果请求失败时的code
     */
    @SerializedName("c")
    public int code;

    /**
     * 请求耗时
     */
    @SerializedName("t")
    public int time;

    /**
     * 错误时的内容
     */
    @SerializedName("e")
    public String error;


    private static final int MAX_POOL_SIZE = 50;

    private static CatLog sPool;
    private static int sPoolSize;
    public static final Object sPoolSync = new Object();

    public static CatLog obtain() {
        synchronized (sPoolSync) {
            if (sPool != null) {
                CatLog log = sPool;
                sPool = sPool.next;
                log.next = null;
                sPoolSize--;
                return log;
            }
        }

        return new CatLog();
    }

    /**
     * Strings reset to empty while header maps become null. Because Gson omits null fields by
     * default, a reused entry filled by the two-argument obtain serializes e as "" but has no th
     * or fh.
     */
    private void recycleUnchecked() {
        url = "";
        method = "";

        requestHeader = null;
        responseHeader = null;

        code = 0;
        time = 0;
        error = "";

        synchronized (sPoolSync) {
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }


    @Override
    public int getType() {
        // Type code 4 marks request logs.
        return 4;
    }

    @Override
    public void recycle() {
        recycleUnchecked();
    }

    private CatLog next;

    public static CatLog obtain(String url, String method) {
        CatLog log = obtain();

        log.url = url;
        log.method = method;

        return log;
    }

    public static CatLog obtain(String url, String method, String error,
                                Map<String, String> requestHeader, Map<String, String> responseHeader,
                                 int code, int time) {
        CatLog log = obtain();

        log.url = url;
        log.method = method;
        log.error = error;
        // Both header maps are kept by reference, so the caller's later edits show up in this log.
        log.responseHeader = responseHeader;
        log.requestHeader = requestHeader;
        log.code = code;
        log.time = time;

        return log;
    }
}
