/*
 * Stand-in for the Tencent TAI oral-evaluation SDK (com.tencent.taisdk); see TAIOralEvaluation.
 */
package com.tencent.taisdk;

import android.content.Context;

/**
 * Session parameters. workMode 0 = streamed chunks; evalMode 0 word, 1 sentence, 2 paragraph,
 * 5 keywords, 6 free answer ("a | b"); textMode 1 = refText is JSON with custom phonemes;
 * fileType 1 = raw 16 kHz mono PCM16, 2 = WAV; scoreCoeff 1-4 = from strict to lenient.
 */
public class TAIOralEvaluationParam {
    public Context context;
    public String appId;
    public String sessionId;
    public String secretId;
    public String secretKey;
    public String soeAppId;
    public String refText;
    public int workMode;
    public int evalMode;
    public int storageMode;
    public int serverType;
    public int fileType;
    public int textMode;
    public int scoreCoeff;
}
