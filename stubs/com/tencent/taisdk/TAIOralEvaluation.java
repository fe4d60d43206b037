/*
 * Stand-in for the Tencent TAI oral-evaluation SDK. No cloud service is reached: oralEvaluation
 * checks the parameters and collects each session's chunks (by sessionId, in seqId order), answers
 * the callback for every chunk, and once the last chunk (bEnd) is in, scores the audio against
 * refText with standin.grade.SpeechScorer on a worker thread and gives the listener a
 * TAIOralEvaluationRet. Audio: fileType 2 = WAV, otherwise raw 16 kHz mono PCM16. storageMode is
 * not honoured (no audioUrl).
 */
package com.tencent.taisdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.audio.Wav;
import standin.grade.SpeechScorer;

public class TAIOralEvaluation {
    private TAIOralEvaluationListener listener;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    private static final class Session {
        final ByteArrayOutputStream audio = new ByteArrayOutputStream();
        int nextSeq = 1;
    }

    public void setListener(TAIOralEvaluationListener listener) {
        this.listener = listener;
    }

    public void oralEvaluation(final TAIOralEvaluationParam param, final TAIOralEvaluationData data,
                               TAIOralEvaluationCallback callback) {
        TAIError error = check(param, data);
        if (error.code != 0) {
            callback.onResult(error);
            return;
        }
        Session session = sessions.get(param.sessionId);
        if (session == null) {
            session = new Session();
            sessions.put(param.sessionId, session);
        }
        if (data.seqId != session.nextSeq) {
            callback.onResult(new TAIError(4, "seqId " + data.seqId + " out of order, expected " + session.nextSeq));
            return;
        }
        session.nextSeq++;
        int length = Math.min(data.length, data.audio == null ? 0 : data.audio.length);
        if (length > 0) {
            session.audio.write(data.audio, 0, length);
        }
        callback.onResult(new TAIError(0, "ok"));
        final TAIOralEvaluationListener l = listener;
        if (l != null) {
            l.onVolumeChanged(volume(data.audio, length));
        }
        if (!data.bEnd) {
            return;
        }
        sessions.remove(param.sessionId);
        final byte[] audio = session.audio.toByteArray();
        new Thread(new Runnable() {
            @Override
            public void run() {
                TAIOralEvaluationRet ret = null;
                TAIError result;
                try {
                    ret = evaluate(param, audio);
                    result = new TAIError(0, "ok");
                } catch (Exception e) {
                    result = new TAIError(5, String.valueOf(e.getMessage()));
                }
                if (l != null) {
                    l.onEndOfSpeech();
                    l.onEvaluationData(data, ret, result);
                }
            }
        }, "tai-eval").start();
    }

    private static TAIError check(TAIOralEvaluationParam p, TAIOralEvaluationData d) {
        if (p == null || d == null) {
            return new TAIError(1, "param or data is null");
        }
        if (isEmpty(p.appId) || isEmpty(p.secretId) || isEmpty(p.secretKey)) {
            return new TAIError(2, "appId, secretId and secretKey are required");
        }
        if (isEmpty(p.sessionId) || p.refText == null) {
            return new TAIError(3, "sessionId and refText are required");
        }
        return new TAIError(0, "ok");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static TAIOralEvaluationRet evaluate(TAIOralEvaluationParam p, byte[] audio) throws Exception {
        byte[] pcm = audio;
        if (p.fileType == 2) {
            pcm = Wav.convert(Wav.parse(audio, 16000, 1), 16000, 1);
        }
        String text = p.refText;
        if (p.textMode == 1) {
            List<String> words = new ArrayList<>();
            JSONArray list = new JSONObject(text).getJSONArray("words");
            for (int i = 0; i < list.length(); i++) {
                words.add(list.getJSONObject(i).optString("word"));
            }
            text = String.join(" ", words);
        } else if (p.evalMode == 6) {
            text = SpeechScorer.pick(pcm, pcm.length, 16000, Arrays.asList(text.split("\\|")));
        }
        SpeechScorer.Result r = SpeechScorer.score(pcm, pcm.length, 16000, text);
        double lenient = 1 + 0.05 * (Math.max(1, Math.min(4, p.scoreCoeff == 0 ? 1 : p.scoreCoeff)) - 1);
        TAIOralEvaluationRet ret = new TAIOralEvaluationRet();
        ret.sessionId = p.sessionId;
        ret.pronAccuracy = r.accuracy;
        ret.pronFluency = r.fluency / 100.0;
        ret.pronCompletion = r.integrity / 100.0;
        ret.suggestedScore = Math.min(100, Math.round(r.overall * lenient));
        ret.words = new ArrayList<>();
        for (SpeechScorer.Word w : r.words) {
            TAIOralEvaluationWord word = new TAIOralEvaluationWord();
            word.word = w.text;
            word.beginTime = w.start;
            word.endTime = w.end;
            word.pronAccuracy = w.score;
            word.pronFluency = w.fluency / 100.0;
            word.phoneInfos = new ArrayList<>();
            for (SpeechScorer.Phone ph : w.phones) {
                TAIOralEvaluationPhoneInfo info = new TAIOralEvaluationPhoneInfo();
                info.phone = ph.text;
                info.pronAccuracy = ph.score;
                word.phoneInfos.add(info);
            }
            ret.words.add(word);
        }
        return ret;
    }

    private static int volume(byte[] audio, int length) {
        if (length < 2) {
            return 0;
        }
        short[] s = Wav.toShorts(Arrays.copyOf(audio, length - length % 2));
        double sum = 0;
        for (short v : s) {
            sum += (double) v * v;
        }
        double db = 20 * Math.log10(Math.max(1, Math.sqrt(sum / s.length)));
        return (int) Math.round(db * 100 / 90.3);
    }
}
