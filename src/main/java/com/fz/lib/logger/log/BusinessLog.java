/*
 * Base for log records: each reports an integer type code and handles its own recycling.
 */
package com.fz.lib.logger.log;

public abstract class BusinessLog {

    /**
     * 日志内容类型
     */
    public abstract int getType();

    /**
     * 回收
     */
    public abstract void recycle();
}
