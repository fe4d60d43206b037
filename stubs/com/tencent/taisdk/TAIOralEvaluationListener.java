/*
 * Stand-in for the Tencent TAI oral-evaluation SDK (com.tencent.taisdk); see TAIOralEvaluation.
 */
package com.tencent.taisdk;

public interface TAIOralEvaluationListener {
    /** The session's result once its last chunk (bEnd) is in; ret is null when it failed. */
    void onEvaluationData(TAIOralEvaluationData data, TAIOralEvaluationRet ret, TAIError error);

    void onEndOfSpeech();

    /** Volume (0-100) of each chunk received. */
    void onVolumeChanged(int volume);
}
