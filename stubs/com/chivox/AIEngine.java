/*
 * Stand-in for the ChiVox (驰声) AIEngine native SDK: the static C-style API the app calls.
 * No cloud service is reached. aiengine_start keeps the request, aiengine_feed collects the PCM
 * (16 kHz mono PCM16, as the request's audio block declares), and aiengine_stop scores it against
 * the request's refText with standin.grade.SpeechScorer on a worker thread, then calls the callback
 * with a JSON message in the shape the app's parsers read: params (the start parameters echoed,
 * request.index included), tokenId, and a result block per core type (en.word.score,
 * en.sent.score/en.sent.rec, en.pred.exam, en.alpha.score, en.sent.recscore). An engine without
 * appKey/secretKey cannot be created (aiengine_new returns 0).
 */
package com.chivox;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import standin.grade.SpeechScorer;

public class AIEngine {
    public static final int AIENGINE_MESSAGE_TYPE_JSON = 1;

    public interface aiengine_callback {
        int run(byte[] id, int type, byte[] data, int size);
    }

    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Session> ENGINES = new ConcurrentHashMap<>();

    private static final class Session {
        JSONObject params;
        byte[] tokenId;
        aiengine_callback callback;
        final ByteArrayOutputStream audio = new ByteArrayOutputStream();
    }

    public static long aiengine_new(String cfg, Object context) {
        try {
            JSONObject json = new JSONObject(cfg);
            if (json.optString("appKey").isEmpty() || json.optString("secretKey").isEmpty()) {
                return 0;
            }
        } catch (JSONException e) {
            return 0;
        }
        long id = NEXT.getAndIncrement();
        ENGINES.put(id, new Session());
        return id;
    }

    public static int aiengine_delete(long engine) {
        return ENGINES.remove(engine) == null ? -1 : 0;
    }

    /** Writes the token id (NUL-terminated) into id and starts a new evaluation. */
    public static int aiengine_start(long engine, String params, byte[] id, aiengine_callback callback, Object context) {
        Session session = ENGINES.get(engine);
        if (session == null || callback == null) {
            return -1;
        }
        try {
            JSONObject json = new JSONObject(params);
            json.getJSONObject("request").getString("coreType");
            synchronized (session) {
                session.params = json;
                session.callback = callback;
                session.audio.reset();
                session.tokenId = UUID.randomUUID().toString().replace("-", "").getBytes("US-ASCII");
                Arrays.fill(id, (byte) 0);
                System.arraycopy(session.tokenId, 0, id, 0, Math.min(id.length - 1, session.tokenId.length));
            }
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    public static int aiengine_feed(long engine, byte[] data, int size) {
        Session session = ENGINES.get(engine);
        if (session == null || session.params == null) {
            return -1;
        }
        synchronized (session) {
            session.audio.write(data, 0, Math.min(size, data.length));
        }
        return 0;
    }

    public static int aiengine_stop(long engine) {
        Session session = ENGINES.get(engine);
        if (session == null || session.params == null) {
            return -1;
        }
        final JSONObject params;
        final byte[] audio;
        final byte[] tokenId;
        final aiengine_callback callback;
        synchronized (session) {
            params = session.params;
            audio = session.audio.toByteArray();
            tokenId = session.tokenId;
            callback = session.callback;
            session.params = null;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] message = evaluate(params, audio, new String(tokenId)).getBytes();
                callback.run(tokenId, AIENGINE_MESSAGE_TYPE_JSON, message, message.length);
            }
        }, "aiengine-eval").start();
        return 0;
    }

    private static String evaluate(JSONObject params, byte[] audio, String tokenId) {
        try {
            JSONObject request = params.getJSONObject("request");
            String coreType = request.getString("coreType");
            int rate = params.optJSONObject("audio") == null ? 16000 : params.getJSONObject("audio").optInt("sampleRate", 16000);
            String text = refText(request.get("refText"));
            if (coreType.equals("en.sent.rec") || coreType.equals("en.sent.recscore")) {
                text = SpeechScorer.pick(audio, audio.length, rate, Arrays.asList(text.split(coreType.equals("en.sent.rec") ? "\\|" : "#")));
            }
            SpeechScorer.Result r = SpeechScorer.score(audio, audio.length, rate, text);
            JSONObject result = new JSONObject().put("overall", r.overall);
            switch (coreType) {
                case "en.word.score":
                case "en.sent.score":
                case "en.sent.rec":
                    JSONArray details = new JSONArray();
                    for (SpeechScorer.Word w : r.words) {
                        JSONArray phones = new JSONArray();
                        for (SpeechScorer.Phone p : w.phones) {
                            phones.put(new JSONObject().put("char", p.text).put("score", p.score));
                        }
                        details.put(new JSONObject().put("char", w.text).put("score", w.score).put("start", w.start)
                                .put("end", w.end).put("dur", w.end - w.start).put("fluency", w.fluency)
                                .put("phone", phones));
                    }
                    result.put("details", details);
                    if (!coreType.equals("en.word.score")) {
                        result.put("accuracy", r.accuracy).put("integrity", r.integrity)
                                .put("fluency", new JSONObject().put("overall", r.fluency));
                    }
                    break;
                case "en.pred.exam":
                    JSONArray words = new JSONArray();
                    for (SpeechScorer.Word w : r.words) {
                        words.put(new JSONObject().put("text", w.text).put("score", w.score));
                    }
                    result.put("pron", r.accuracy).put("integrity", r.integrity).put("fluency", r.fluency)
                            .put("details", new JSONArray().put(new JSONObject().put("words", words)));
                    break;
                case "en.alpha.score":
                case "en.sent.recscore":
                    break;
                default:
                    return new JSONObject().put("tokenId", tokenId).put("errId", 40001)
                            .put("error", "unknown coreType " + coreType).put("params", params).toString();
            }
            return new JSONObject().put("tokenId", tokenId).put("params", params).put("result", result)
                    .put("eof", 1).toString();
        } catch (JSONException e) {
            return "{\"errId\":40002,\"error\":\"bad request\"}";
        }
    }

    /** The text of refText: a string, or lm / text / the wordlist's words of an object. */
    private static String refText(Object refText) throws JSONException {
        if (!(refText instanceof JSONObject)) {
            return String.valueOf(refText);
        }
        JSONObject obj = (JSONObject) refText;
        if (obj.has("lm")) {
            return obj.getString("lm");
        }
        if (obj.has("text")) {
            return obj.getString("text").replace("(p:1)", "");
        }
        List<String> words = new ArrayList<>();
        JSONArray list = obj.optJSONArray("wordlist");
        for (int i = 0; list != null && i < list.length(); i++) {
            words.add(list.getJSONObject(i).optString("word"));
        }
        return String.join(" ", words);
    }
}
