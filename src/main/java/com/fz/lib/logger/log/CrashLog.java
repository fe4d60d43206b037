/*
 * Holds a crash's class name, reason, stack trace and device model under Gson keys n, r, s and d,
 * with type code 3. It is created through its constructor and is not pooled, so recycle does
 * nothing.
 */
package com.fz.lib.logger.log;

import com.google.gson.annotations.SerializedName;

public class CrashLog extends BusinessLog{

    /**
     * crash类名称
     */
    @SerializedName("n")
    public String name;

    /**
     * crash原因
     */
    @SerializedName("r")
    public String reason;

    /**
     * crash堆栈信息
     */
    @SerializedName("s")
    public String stack;


    /**
     * 设备型号
     */
    @SerializedName("d")
    public String device;

    public CrashLog(String name, String reason, String stack, String device) {
        this.name = name;
        this.reason = reason;
        this.stack = stack;
        this.device = device;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public void recycle() {
        // 不使用对象池，无需回收
    }
}
