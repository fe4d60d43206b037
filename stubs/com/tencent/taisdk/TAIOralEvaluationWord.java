/*
 * Stand-in for the Tencent TAI oral-evaluation SDK (com.tencent.taisdk); see TAIOralEvaluation.
 */
package com.tencent.taisdk;

import java.util.List;

public class TAIOralEvaluationWord {
    public String word;
    /** milliseconds */
    public int beginTime;
    public int endTime;
    /** 0-100 */
    public double pronAccuracy;
    /** 0-1 */
    public double pronFluency;
    public List<TAIOralEvaluationPhoneInfo> phoneInfos;
}
