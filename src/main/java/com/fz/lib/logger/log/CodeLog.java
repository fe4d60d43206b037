/*
 * Carries a code-level log line, with level, tag and message under Gson keys l, t and m, reported
 * with type code 2. Instances come from a pool of at most 50 recycled objects linked through next.
 * obtain(level, tag, msg) takes one and fills it, and recycle clears all three fields before
 * returning it to the pool.
 */
package com.fz.lib.logger.log;

import com.google.gson.annotations.SerializedName;

public class CodeLog extends BusinessLog{

    //日志级别
    @SerializedName("l")
    public int level;

    //TAG
    @SerializedName("t")
    public String tag;

    @SerializedName("m")
    public String msg;


    private static final int MAX_POOL_SIZE = 50;

    private static CodeLog sPool;
    private static int sPoolSize;
    public static final Object sPoolSync = new Object();

    /**
     * Returns a pooled object whose fields were reset by recycle, or a fresh one with level 0 and
     * null strings.
     */
    public static CodeLog obtain() {
        synchronized (sPoolSync) {
            if (sPool != null) {
                CodeLog log = sPool;
                sPool = sPool.next;
                log.next = null;
                sPoolSize--;
                return log;
            }
        }

        return new CodeLog();
    }

    private void recycleUnchecked() {
        level = 0;
        tag = "";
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
        return 2;
    }

    @Override
    public void recycle() {
        recycleUnchecked();
    }

    private CodeLog next;

    public static CodeLog obtain(int level, String tag, String msg) {
        CodeLog log = obtain();

        log.level = level;
        log.tag = tag;
        log.msg = msg;

        return log;
    }
}
