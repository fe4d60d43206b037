/*
 * Stand-in for the Tencent TAI oral-evaluation SDK (com.tencent.taisdk); see TAIOralEvaluation.
 */
package com.tencent.taisdk;

import java.util.List;

/** A session's result; accuracy and suggestedScore are 0-100, fluency and completion 0-1. */
public class TAIOralEvaluationRet {
    public String sessionId;
    public String audioUrl;
    public double pronAccuracy;
    public double pronFluency;
    public double pronCompletion;
    public double suggestedScore;
    public List<TAIOralEvaluationWord> words;
}
