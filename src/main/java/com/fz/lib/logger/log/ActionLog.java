/*
 * Records a user action (enter, quit, browse, click) with a message and page, which Gson
 * serializes under keys a, m and p. Instances are pooled: obtain reuses a recycled object from a
 * singly linked free list or creates a new one, and recycle pushes it back while fewer than 50 are
 * pooled.
 */
package com.fz.lib.logger.log;

import com.google.gson.annotations.SerializedName;

public class ActionLog extends BusinessLog {

    public static final int ENTER = 1;
    public static final int QUIT = 2;
    public static final int BROWSE = 3;
    public static final int CLICK = 4;

    private static final int MAX_POOL_SIZE = 50;

    /**
     * 行为类型
     */
    @SerializedName("a")
    public int action;

    /**
     * 消息
     */
    @SerializedName("m")
    public String msg;

    /**
     * 页面
     */
    @SerializedName("p")
    public String page;

    private static ActionLog sPool;
    private static int sPoolSize;
    public static final Object sPoolSync = new Object();

    /**
     * The lock covers only popping the list head; when the pool is empty, the new object is
     * allocated outside it.
     */
    public static ActionLog obtain() {
        synchronized (sPoolSync) {
            if (sPool != null) {
                ActionLog log = sPool;
                sPool = sPool.next;
                log.next = null;
                sPoolSize--;
                return log;
            }
        }

        return new ActionLog();
    }

    /**
     * Once 50 objects are pooled, a further recycled object is not linked in and is left for
     * garbage collection.
     */
    private void recycleUnchecked() {
        action = 0;
        msg = "";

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
        // Type code 1 separates action logs from code (2), crash (3) and cat (4) logs.
        return 1;
    }

    @Override
    public void recycle() {
        recycleUnchecked();
    }

    private ActionLog next;

    public static ActionLog obtain(int action, String msg, String page) {
        ActionLog log = obtain();

        log.action = action;
        log.msg = msg;
        log.page = page;

        return log;
    }
}
