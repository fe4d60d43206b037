/*
 * Stand-in for the Tencent TAI oral-evaluation SDK (com.tencent.taisdk); see TAIOralEvaluation.
 */
package com.tencent.taisdk;

public class TAIOralEvaluationPhoneInfo {
    public String phone;
    /** 0-100 */
    public double pronAccuracy;
}
