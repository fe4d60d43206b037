/*
 * Stand-in for the Tencent TAI oral-evaluation SDK (com.tencent.taisdk); see TAIOralEvaluation.
 */
package com.tencent.taisdk;

/** Hears whether one oralEvaluation call (one chunk) was accepted. */
public interface TAIOralEvaluationCallback {
    void onResult(TAIError error);
}
