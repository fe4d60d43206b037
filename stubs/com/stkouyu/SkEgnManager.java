/*
 * Stand-in for the ShengTong (stkouyu) SDK's engine manager. The app's code called these members
 * by minified names (m, n, h); they are named here from what the calls do: getInstance(Context),
 * initEngine(appKey, secretKey, userId, setting), startRecord(setting, listener).
 * No cloud service is reached: startRecord evaluates the recording named by
 * RecordSetting.setAudioPath (a 16-bit WAV, or raw 16 kHz mono PCM16) against the reference text
 * with standin.grade.SpeechScorer, on a worker thread, and hands the listener a result JSON in the
 * shape the app parses (tokenId, applicationId, refText, result{overall, fluency, integrity,
 * pronunciation, rhythm, speed, words[{word, span, phonemes, scores}]}). Without an initialised
 * engine, or without an audio path (live recording is not rebuilt), the result is an error JSON.
 */
package com.stkouyu;

import android.content.Context;

import com.stkouyu.listener.OnInitEngineListener;
import com.stkouyu.listener.OnRecordListener;
import com.stkouyu.setting.EngineSetting;
import com.stkouyu.setting.RecordSetting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.UUID;

import standin.audio.Wav;
import standin.grade.SpeechScorer;

public class SkEgnManager {
    private static SkEgnManager instance;
    private String appKey;
    private String userId;
    private boolean initialised;

    public static synchronized SkEgnManager getInstance(Context context) {
        if (instance == null) {
            instance = new SkEgnManager();
        }
        return instance;
    }

    /** Succeeds when both keys are given; the setting's listener hears the outcome. */
    public void initEngine(String appKey, String secretKey, String userId, EngineSetting setting) {
        OnInitEngineListener listener = setting == null ? null : setting.getOnInitEngineListener();
        if (listener != null) {
            listener.onStartInitEngine();
        }
        initialised = appKey != null && !appKey.isEmpty() && secretKey != null && !secretKey.isEmpty();
        this.appKey = appKey;
        this.userId = userId;
        if (listener != null) {
            if (initialised) {
                listener.onInitEngineSuccess();
            } else {
                listener.onInitEngineFailed();
            }
        }
    }

    public void startRecord(final RecordSetting setting, final OnRecordListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onRecordStart();
                listener.onRecordEnd(evaluate(setting, listener));
            }
        }, "stkouyu-eval").start();
    }

    private String evaluate(RecordSetting setting, OnRecordListener listener) {
        String tokenId = UUID.randomUUID().toString().replace("-", "");
        try {
            if (!initialised) {
                return error(tokenId, 60001, "engine not initialised");
            }
            if (setting.getAudioPath() == null || !new File(setting.getAudioPath()).isFile()) {
                return error(tokenId, 60002, "no audio file: " + setting.getAudioPath());
            }
            Wav.Pcm pcm = Wav.read(new File(setting.getAudioPath()), 16000, 1);
            byte[] mono = Wav.convert(pcm, 16000, 1);
            reportVolume(mono, listener);
            SpeechScorer.Result r = SpeechScorer.score(mono, mono.length, 16000, setting.getRefText());
            JSONObject result = new JSONObject();
            result.put("overall", r.overall);
            result.put("fluency", r.fluency);
            result.put("integrity", r.integrity);
            result.put("pronunciation", r.accuracy);
            result.put("prominence", 0);
            result.put("rhythm", r.rhythm);
            result.put("speed", r.speed);
            JSONArray words = new JSONArray();
            for (SpeechScorer.Word w : r.words) {
                JSONArray phonemes = new JSONArray();
                for (SpeechScorer.Phone p : w.phones) {
                    phonemes.put(new JSONObject().put("start", p.start).put("end", p.end)
                            .put("phoneme", p.text).put("pronunciation", p.score));
                }
                words.put(new JSONObject().put("word", w.text)
                        .put("span", new JSONObject().put("start", w.start).put("end", w.end))
                        .put("phonemes", phonemes)
                        .put("scores", new JSONObject().put("overall", w.score).put("pronunciation", w.score)
                                .put("prominence", 0)));
            }
            result.put("words", words);
            return new JSONObject().put("tokenId", tokenId).put("applicationId", appKey).put("userId", userId)
                    .put("coreType", setting.getCoreType()).put("refText", setting.getRefText())
                    .put("result", result).toString();
        } catch (Exception e) {
            return error(tokenId, 60003, String.valueOf(e.getMessage()));
        }
    }

    /** One volume report per 100 ms of audio. */
    private static void reportVolume(byte[] pcm, OnRecordListener listener) {
        short[] s = Wav.toShorts(pcm);
        int block = 1600;
        for (int i = 0; i * block < s.length; i++) {
            double sum = 0;
            int end = Math.min(s.length, (i + 1) * block);
            for (int j = i * block; j < end; j++) {
                sum += (double) s[j] * s[j];
            }
            double db = 20 * Math.log10(Math.max(1, Math.sqrt(sum / (end - i * block))));
            listener.onRecording((int) Math.round(db * 100 / 90.3), i);
        }
    }

    private static String error(String tokenId, int errId, String message) {
        try {
            return new JSONObject().put("tokenId", tokenId).put("errId", errId).put("error", message).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
