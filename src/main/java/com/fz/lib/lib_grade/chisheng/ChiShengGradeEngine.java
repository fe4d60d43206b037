/*
 * Implements GradeEngine on the AIEngine native library for pronunciation scoring. init creates a
 * native handle from GradeConfig credentials. Each scoring start builds a JSON request with its
 * own core type and reference text and passes it to commonStart, which adds shared audio and app
 * parameters and starts a session. That session's callback parses every JSON message into a
 * GradeResult for the current ResultListener. Audio is fed through writeAudio and the session ends
 * with stop, while destroy clears the listener, stops the session and frees the handle. These
 * starts return 1 on success, 888 without a handle, 100 on a JSONException, or -1 when the native
 * start fails.
 */
package com.fz.lib.lib_grade.chisheng;

import android.content.Context;
import android.text.TextUtils;

import com.chivox.AIEngine;
import com.fz.lib.lib_grade.CommonGradeResult;
import com.fz.lib.lib_grade.GradeConfig;
import com.fz.lib.lib_grade.GradeEngine;
import com.fz.lib.lib_grade.GradeResult;
import com.fz.lib.lib_grade.GradeStartConfig;
import com.fz.lib.lib_grade.chisheng.parser.ResultParserFactory;
import com.fz.lib.lib_grade.chisheng.response.RequestDeserializer;
import com.fz.lib.lib_grade.chisheng.response.Response;
import com.fz.lib.lib_grade.format.WordFormat;
import com.fz.lib.logger.FZLogger;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChiShengGradeEngine implements GradeEngine {

    private static final String TAG = "ChiShengGradeEngine";

    /**
     * These strings go into each request's coreType: PGAN for startQuestion, AI for
     * startTranslate, SENT for the sentence starts, WORD for the word and phonetic starts, and
     * PRED for paragraphs. ALPHA is never sent; it only selects the parser for textMode 1 results.
     */
    public static final String S_CORE_TYPE_ALPHA = "en.alpha.score";
    public static final String S_CORE_TYPE_PRED = "en.pred.exam";
    public static final String S_CORE_TYPE_PGAN = "en.sent.rec";
    public static final String S_CORE_TYPE_SENT = "en.sent.score";
    public static final String S_CORE_TYPE_AI = "en.sent.recscore";
    public static final String S_CORE_TYPE_WORD = "en.word.score";

    /**
     * Native handle from aiengine_new; 0 means there is no engine, which makes commonStart return
     * 888.
     */
    private long mEngineId;
    private GradeConfig mGradeConfig;
    private Context mContext;

    /**
     * The native callback reads this for each result, so replacing or clearing it also affects
     * sessions that have already started.
     */
    private ResultListener mResultListener;

    /**
     * Builds the aiengine_new parameters: the app and secret keys and provision path from
     * GradeConfig, plus a cloud server entry. Only in debug mode does it add profiling, and it
     * includes an output path only when logPath is non-empty. A JSONException is printed and
     * whatever was added so far is returned.
     */
    private String getEngineNewParam() {
        JSONObject params = new JSONObject();
        try {
            params.put("appKey", mGradeConfig.appKey);
            params.put("secretKey", mGradeConfig.secretKey);
            params.put("provision", mGradeConfig.provisionPath);
            if (mGradeConfig.isDebug) {
                JSONObject prof = new JSONObject();
                prof.put("enable", 1);
                if (mGradeConfig.logPath != null && mGradeConfig.logPath.length() > 0) {
                    prof.put("output", mGradeConfig.logPath);
                }
                params.put("prof", prof);
            }

            JSONObject cloud = new JSONObject();
            cloud.put("server", "ws://cloud.chivox.com:8080");

            params.put("cloud", cloud);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    @Override
    public boolean init(Context context, GradeConfig gradeConfig) {
        // Keeps the application context rather than the caller's, so the engine does not hold on
        // to a shorter-lived context such as an Activity.
        mContext = context.getApplicationContext();
        mGradeConfig = gradeConfig;
        mEngineId = AIEngine.aiengine_new(getEngineNewParam(), mContext);
        // A zero handle from aiengine_new is reported as failure.
        return mEngineId != 0;
    }

    @Override
    public void destroy() {
        // Clearing the listener first makes the callback drop any message delivered while
        // stopping. Resetting the id to 0 afterwards makes later starts return 888 instead of
        // using the deleted handle.
        setResultListener(null);
        stop();
        AIEngine.aiengine_delete(mEngineId);
        mEngineId = 0;
    }

    @Override
    public void writeAudio(byte[] buffer, int offset) {
        // Forwards the bytes to the native engine for the session started by commonStart.
        AIEngine.aiengine_feed(mEngineId, buffer, offset);
    }

    @Override
    public void writeAudio(String path) {

    }

    @Deprecated
    @Override
    public int start(List<String> preWord, List<String> words) {
        return startQuestion(preWord, words);
    }

    @Override
    public int startQuestion(List<String> preWord, List<String> words) {
        return startQuestion(preWord, words, new GradeStartConfig());
    }

    @Override
    public int startLanguageSentence(String lang, String content, GradeStartConfig config) {
        return 0;
    }

    @Override
    public int startChineseParagraph(String content, GradeStartConfig config) {
        return 0;
    }

    @Override
    public int startChineseSentence(String content, GradeStartConfig config) {
        return 0;
    }

    @Override
    public int startQuestion(List<String> preWord, List<String> words, GradeStartConfig config) {
        try {
            JSONObject request = new JSONObject();
            request.put("coreType", S_CORE_TYPE_PGAN);
            String word = "";
            // Joins the sentences with '|', and the substring drops the trailing separator; for
            // ["hi", "bye"], refText becomes "hi|bye".
            for (String sent : words) {
                word += sent + '|';
            }
            request.put("refText", word.substring(0, word.length() - 1));
            request.put("attachAudioUrl", 1);
            JSONObject result = new JSONObject();
            result.put("use_details", 1);
            request.put("result", result);
            // preWord and config are not used; passing null means commonStart adds no index to
            // this request.
            return commonStart(request, null);
        } catch (JSONException e) {
            // Every request builder here returns 100 for a JSONException.
            return 100;
        }
    }

    @Deprecated
    @Override
    public int start(String content, int ref, String json) {
        // Takes the core type from the GradeConfig given to init.
        return start(mGradeConfig.coreType, content, ref, json);
    }

    @Deprecated
    @Override
    public int start(int coreType, String content, int ref, String json) {
        // The legacy ref argument becomes the config index, and json is ignored. coreType 0, 1 and
        // 2 map to word, sentence and paragraph scoring; any other value returns 888.
        GradeStartConfig config = new GradeStartConfig.Builder().setIndex(ref).create();
        switch (coreType) {
            case 0:
                return startWord(content, config);
            case 1:
                return startSentence(content, config);
            case 2:
                return startParagraph(content, config);
        }
        return 888;
    }

    @Deprecated
    @Override
    public int start(int coreType, String content, int ref, String json, String extra) {
        return start(coreType, content, ref, json);
    }

    @Override
    public int startPhonetic(String lang, String content, GradeStartConfig config) {
        return startPhonetic(content, config);
    }

    @Override
    public int startTranslate(List<String> words) {
        try {
            JSONObject request = new JSONObject();
            request.put("coreType", S_CORE_TYPE_AI);
            String word = "";
            // Joins the same way as startQuestion but with '#': ["a", "b"] gives "a#b".
            for (String sent : words) {
                word += sent + '#';
            }
            request.put("refText", word.substring(0, word.length() - 1));
            request.put("attachAudioUrl", 1);
            JSONObject result = new JSONObject();
            result.put("use_details", 1);
            request.put("result", result);
            return commonStart(request, null);
        } catch (JSONException e) {
            return 100;
        }
    }

    @Override
    public int startCustomSentence(String sent, String words, GradeStartConfig gradeStartConfig) {
        // Applies each WordFormat from GradeConfig in list order, each one working on the previous
        // one's output.
        List<WordFormat> formats = mGradeConfig.wordFormat;
        if (formats != null) {
            for (WordFormat format : formats) {
                sent = format.format(sent);
            }
        }
        try {
            JSONObject request = new JSONObject();
            request.put("coreType", S_CORE_TYPE_SENT);
            // With textMode 3, refText is sent as an object of text plus prons rather than as a
            // plain string.
            request.put("textMode", 3);
            JSONObject refText = new JSONObject();
            // words must be a JSON array string; if it does not parse, the JSONException makes
            // this method return 100.
            JSONArray prons = new JSONArray(words);
            refText.put("text", sent);
            refText.put("prons", prons);
            request.put("refText", refText);
            request.put("rank", gradeStartConfig.rank);
            request.put("attachAudioUrl", 1);
            JSONObject result = new JSONObject();
            JSONObject details = new JSONObject();
            // Asks for phone-level details in the result.
            details.put("phone", 1);
            result.put("details", details);
            request.put("result", result);
            return commonStart(request, gradeStartConfig);
        } catch (JSONException e) {
            return 100;
        }
    }

    @Override
    public int startWord(String sent, GradeStartConfig gradeStartConfig) {
        List<WordFormat> formats = mGradeConfig.wordFormat;
        if (formats != null) {
            for (WordFormat format : formats) {
                sent = format.format(sent);
            }
        }
        try {
            JSONObject request = new JSONObject();
            request.put("coreType", S_CORE_TYPE_WORD);
            request.put("rank", gradeStartConfig.rank);
            request.put("attachAudioUrl", 1);
            request.put("refText", sent);
            return commonStart(request, gradeStartConfig);
        } catch (JSONException e) {
            return 100;
        }
    }

    @Override
    public int startSentence(String sent, GradeStartConfig gradeStartConfig) {
        List<WordFormat> formats = mGradeConfig.wordFormat;
        if (formats != null) {
            for (WordFormat format : formats) {
                sent = format.format(sent);
            }
        }
        try {
            JSONObject request = new JSONObject();
            request.put("coreType", S_CORE_TYPE_SENT);
            request.put("rank", gradeStartConfig.rank);
            request.put("attachAudioUrl", 1);
            // When the parser finds custom phonemes, the sentence is split into cleaned text
            // (getCustomWord) and a prons array (getCustomPhonics), and both are sent with
            // textMode 3 as in startCustomSentence.
            if (gradeStartConfig.phonemeParser.isHaveCustomPhoneme(sent)) {
                request.put("textMode", 3);
                JSONObject refText = new JSONObject();
                JSONArray prons = new JSONArray(getCustomPhonics(sent));
                refText.put("text", getCustomWord(sent));
                refText.put("prons", prons);
                request.put("refText", refText);
            } else {
                request.put("refText", sent);
            }
            JSONObject result = new JSONObject();
            JSONObject details = new JSONObject();
            // Requests raw, sym and phone details for both branches.
            details.put("raw", 1);
            details.put("sym", 1);
            details.put("phone", 1);
            result.put("details", details);
            request.put("result", result);
            return commonStart(request, gradeStartConfig);
        } catch (JSONException e) {
            return 100;
        }
    }

    /**
     * 取第一行，将(z:...)替换为(p:1)，并去掉花括号和\r
     *
     * @param sent 带自定义音素的句子
     * @return 处理后的文本
     */
    private String getCustomWord(String sent) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(sent)) {
            return sent;
        }
        // Only the first line is used. Example: "I {(z:ai)} go" becomes "I {(p:1)} go" after the
        // replacement and "I (p:1) go" once the braces are removed.
        String s = sent.split("\n")[0];
        s = s.replaceAll("\\((z|Z):[^\\)]*\\)", "(p:1)")
                .replaceAll("\\{", "")
                .replaceAll("\\}", "")
                .replaceAll("\r", "")
                .trim();
        return s;
    }

    /**
     * 获得形如[[[a, b, c],[a, b, c, sil]],[[a, b, c],[a, b, c, sil]]]的自定义音素
     *
     * @param sent String
     * @return String
     */
    private String getCustomPhonics(String sent) {
        // Removes the braces and strips the z: prefix, so each parenthesised group holds only
        // space-separated phones.
        sent = sent.replaceAll("\\{", "")
                .replaceAll("\\}", "")
                .replaceAll("\\((z|Z):", "(");
        // The lookbehind captures the text after each '(' up to the next ')'.
        Pattern pattern = Pattern.compile("(?<=\\()[^\\)]+");
        Matcher matcher = pattern.matcher(sent);
        final StringBuilder listBuilder = new StringBuilder("[");
        // Each group adds a pair: the phones as written, then the same phones followed by sil.
        // Example: "{(z:a b)}" yields "[[[a, b],[a, b, sil]]]".
        while (matcher.find()) {
            String[] arr = matcher.group().split(" ");
            String[] arr2 = new String[arr.length + 1];
            System.arraycopy(arr, 0, arr2, 0, arr.length);
            arr2[arr.length] = "sil";
            listBuilder.append("[").append(Arrays.toString(arr)).append(",").append(Arrays.toString(arr2)).append("]").append(",");
        }
        // Removes the comma after the last pair before the outer list is closed.
        listBuilder.delete(listBuilder.length() - 1, listBuilder.length());
        listBuilder.append("]");
        return listBuilder.toString();
    }

    @Override
    public int startKeyMatch(List<String> words, GradeStartConfig gradeStartConfig) {
        // Joins the words with single spaces and scores them as one sentence, so the result comes
        // from startSentence.
        StringBuilder builder = new StringBuilder();
        for (String s : words) {
            if (words.indexOf(s) != words.size() - 1) {
                builder.append(s).append(" ");
            } else {
                builder.append(s);
            }
        }
        return startSentence(builder.toString(), gradeStartConfig);
    }

    @Override
    public int startPhonetic(String words, GradeStartConfig gradeStartConfig) {
        try {
            JSONObject request = new JSONObject();
            request.put("coreType", S_CORE_TYPE_WORD);
            // parseJson routes the results of textMode 1 requests to the ALPHA parser, whatever
            // their coreType.
            request.put("textMode", 1);
            JSONObject refText = new JSONObject();
            JSONArray wordList = new JSONArray();
            // With isChiYinPhonics, the input must parse as a JSON array and is attached to the
            // placeholder word "demo". Otherwise the input is both the word and its pronunciation,
            // which is sent as the string "[[words]]".
            if (gradeStartConfig.isChiYinPhonics) {
                JSONObject word = new JSONObject();
                JSONArray pron = new JSONArray(words);
                word.put("word", "demo");
                word.put("pron", pron);
                wordList.put(word);
            } else {
                JSONObject word = new JSONObject();
                word.put("word", words);
                word.put("pron", "[[" + words + "]]");
                wordList.put(word);
            }
            refText.put("wordlist", wordList);
            request.put("refText", refText);
            request.put("rank", gradeStartConfig.rank);
            return commonStart(request, gradeStartConfig);
        } catch (JSONException e) {
            return 100;
        }
    }

    @Override
    public int startParagraph(String content, GradeStartConfig config) {
        List<WordFormat> formats = mGradeConfig.wordFormat;
        if (formats != null) {
            for (WordFormat format : formats) {
                content = format.format(content);
            }
        }
        try {
            JSONObject request = new JSONObject();
            request.put("coreType", S_CORE_TYPE_PRED);
            JSONObject refText = new JSONObject();
            // The paragraph goes under refText.lm, and this is the only start that sends
            // precision.
            refText.put("lm", content);
            request.put("refText", refText);
            request.put("rank", config.rank);
            request.put("attachAudioUrl", 1);
            request.put("precision", config.precision);
            return commonStart(request, config);
        } catch (JSONException e) {
            return 100;
        }
    }

    @Override
    public void startWithCustomAudio() {

    }

    @Override
    public void ssoundFeedWithCustomAudio(byte[] data, int size) {

    }

    @Override
    public void stopWithCustomAudio() {

    }

    @Override
    public void cancelWithCustomAudio() {

    }

    private int commonStart(JSONObject request, GradeStartConfig config) {
        // Nothing is started without a native handle, that is, when init failed or destroy has
        // run.
        if (mEngineId == 0) return 888;
        byte[] buffer = new byte[64];
        JSONObject params = new JSONObject();
        try {
            // A null config, as passed by startQuestion and startTranslate, leaves the request
            // without an index.
            if (config != null) {
                request.put("index", config.index);
            }
            params.put("coreProvideType", "cloud");
            params.put("volumeEnable", 0);
            JSONObject app = new JSONObject();
            app.put("userId", mGradeConfig.userId);
            params.put("app", app);
            // Declares the audio that writeAudio feeds later as mono 16-bit 16 kHz wav.
            JSONObject audio = new JSONObject();
            audio.put("audioType", "wav");
            audio.put("channel", 1);
            audio.put("sampleBytes", 2);
            audio.put("sampleRate", 16000);
            params.put("audio", audio);
            params.put("request", request);
            int result = AIEngine.aiengine_start(mEngineId, params.toString(), buffer, new AIEngine.aiengine_callback() {
                @Override
                public int run(byte[] buffer, int type, byte[] message, int size) {
                    // Only JSON messages are handled; other message types are ignored, and the
                    // callback always returns 0.
                    if (type == AIEngine.AIENGINE_MESSAGE_TYPE_JSON) {
                        String result = new String(message, 0, size).trim();
                        FZLogger.info(TAG, result);
                        if (mResultListener != null) {
                            int index = 0;
                            try {
                                // The index is read back from the params echoed in the result; if
                                // it is missing, the lookup throws and 0 is reported.
                                index = new JSONObject(result).getJSONObject("params").getJSONObject("request").getInt("index");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // A null parse result becomes an onError call with the message's
                            // errId, or with code 100 and the exception text when there is no
                            // errId.
                            GradeResult gradeResult = parseJson(result);
                            if (gradeResult != null) {
                                mResultListener.onResult(gradeResult, index);
                            } else {
                                try {
                                    int errId = new JSONObject(result).getInt("errId");
                                    mResultListener.onError(errId, "", index);
                                } catch (JSONException e) {
                                    mResultListener.onError(100, e.toString(), index);
                                }
                            }
                        }
                    }
                    return 0;
                }
            }, mContext);
            // Only -1 from aiengine_start is passed through; every other value becomes 1.
            if (result == -1) {
                return result;
            }
        } catch (JSONException e) {
            return 100;
        }


        return 1;
    }

    @Override
    public void stop() {
        AIEngine.aiengine_stop(mEngineId);
    }

    @Override
    public GradeResult parserResult(String result) {
        return parseJson(result);
    }

    private GradeResult parseJson(String result) {
        // RequestDeserializer is registered for the request object inside params. A message
        // without a result object, or with malformed JSON, yields null, which the callback turns
        // into onError.
        GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapter(Response.Params.Request.class, new RequestDeserializer());
        try {
            Response response = gsonBuilder.create().fromJson(result, Response.class);
            if (response != null && response.result != null) {
                Response.Params.Request request = response.params.request;
                return (request.textMode == 1
                        ? ResultParserFactory.createParser(S_CORE_TYPE_ALPHA)
                        : ResultParserFactory.createParser(request.coreType)).parseResult(result);
            }
        } catch (JsonSyntaxException ignore) {
        }
        return null;
    }

    @Override
    public CommonGradeResult parseCommonResult(String result) {
        final GradeResult gradeResult = parserResult(result);
        if (gradeResult != null) {
            // Wraps a successful parse through CommonGradeResult.change; returns null when parsing
            // failed.
            return CommonGradeResult.change(gradeResult, 1);
        }
        return null;
    }

    @Override
    public void setResultListener(ResultListener resultListener) {
        this.mResultListener = resultListener;
    }

    @Override
    public GradeConfig getGradeConfig() {
        return mGradeConfig;
    }

    @Override
    public void setRealTimeEvalListener(RealTimeEvalListener realTimeEvalListener) {

    }
}
