/*
 * Stand-in for the Tencent TAI oral-evaluation SDK (com.tencent.taisdk); see TAIOralEvaluation.
 */
package com.tencent.taisdk;

/** code 0 means success; desc says what went wrong otherwise. */
public class TAIError {
    public int code;
    public String desc;

    public TAIError(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
