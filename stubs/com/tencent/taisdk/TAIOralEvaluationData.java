/*
 * Stand-in for the Tencent TAI oral-evaluation SDK (com.tencent.taisdk); see TAIOralEvaluation.
 */
package com.tencent.taisdk;

/** One chunk of a session's audio, numbered from 1; bEnd marks the last. */
public class TAIOralEvaluationData {
    public int seqId;
    public byte[] audio;
    public int length;
    public boolean bEnd;
}
