/*
 * Wraps the SkEgnManager cloud evaluator behind GradeEngine, and supports only sentence scoring
 * from an audio file. The calls must come in order: init configures the engine and creates the
 * Gson parser; a listener is set; startSentence or startLanguageSentence prepares a RecordSetting;
 * and writeAudio(path) starts the evaluation. The engine's OnRecordListener receives the JSON
 * result, parserResult turns it into a GradeResultImpl, and the result or an error goes to the
 * ResultListener. The other start, stop and feed methods return 0 or do nothing.
 */
package com.fz.lib.lib_grade.shengtong;

import android.content.Context;

import com.fz.lib.lib_grade.CommonGradeResult;
import com.fz.lib.lib_grade.GradeConfig;
import com.fz.lib.lib_grade.GradeEngine;
import com.fz.lib.lib_grade.GradeResult;
import com.fz.lib.lib_grade.GradeResultImpl;
import com.fz.lib.lib_grade.GradeStartConfig;
import com.fz.lib.lib_grade.shengtong.response.ShengTongSentenceEntity;
import com.fz.lib.logger.FZLogger;
import com.google.gson.Gson;
import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnInitEngineListener;
import com.stkouyu.listener.OnRecordListener;
import com.stkouyu.setting.EngineSetting;
import com.stkouyu.setting.RecordSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * 声通测评引擎
 */
public class ShengTongGradeEngine implements GradeEngine {
    private static final String TAG = "ShengTongGradeEngine";
    private Context mContext;
    private ResultListener mResultListener;
    /**
     * Set by the start methods and read by writeAudio, so writeAudio needs a start call first.
     */
    private RecordSetting mRecordSetting;
    private int mIndex;
    private GradeConfig mGradeConfig;

    private Gson mGson;

    @Override
    public boolean init(Context context, GradeConfig config) {
        mContext = context;
        mGson = new Gson();
        // Both the engine settings and each RecordSetting use "cloud" as the server type.
        EngineSetting setting = EngineSetting.getInstance(context);
        setting.setServerType("cloud");
        setting.setOnInitEngineListener(new OnInitEngineListener() {
            @Override
            public void onStartInitEngine() {

            }

            @Override
            public void onInitEngineSuccess() {
                FZLogger.error("aaa", "创建成功");
            }

            // Reports through mResultListener without a null check, so setResultListener should
            // run before init.
            @Override
            public void onInitEngineFailed() {
                mResultListener.onError(-1, "初始化失败", 0);
            }
        });
        mGradeConfig = config;
        // Returns true whatever the engine reports; failure is signaled only through
        // onInitEngineFailed.
        SkEgnManager.getInstance(context).initEngine(config.appKey, config.secretKey, "shengtong", setting);
        return true;
    }

    @Override
    public GradeConfig getGradeConfig() {
        return mGradeConfig;
    }

    @Override
    public void cancelWithCustomAudio() {

    }

    @Override
    public void setResultListener(ResultListener listener) {
        mResultListener = listener;
    }

    /**
     * Only stores the reference text with the "sent.eval" type. Nothing is recorded until
     * writeAudio, and the config is ignored.
     */
    @Override
    public int startSentence(String sentence, GradeStartConfig config) {
        mRecordSetting = new RecordSetting("sent.eval", sentence);
        mRecordSetting.setServerType("cloud");
        return 1;
    }

    @Override
    public void setRealTimeEvalListener(RealTimeEvalListener listener) {

    }

    @Override
    public int startLanguageSentence(String question, String sentence, GradeStartConfig config) {
        // Uses the question argument where startSentence passes "sent.eval".
        mRecordSetting = new RecordSetting(question, sentence);
        mRecordSetting.setServerType("cloud");
        return 1;
    }

    /**
     * This and the other 0-returning start variants below start nothing.
     */
    @Override
    public int startCustomSentence(String sentence, String paramSpec, GradeStartConfig config) {
        return 0;
    }

    @Override
    public int startWord(String word, GradeStartConfig config) {
        return 0;
    }

    @Override
    public int startParagraph(String paragraph, GradeStartConfig config) {
        return 0;
    }

    @Override
    public int startPhonetic(String sentence, GradeStartConfig config) {
        return 0;
    }

    @Override
    public int startPhonetic(String sentence, String phonetic, GradeStartConfig config) {
        return 0;
    }

    @Override
    public int startKeyMatch(List<String> keyList, GradeStartConfig config) {
        return 0;
    }

    @Override
    public int startTranslate(List<String> choiceList) {
        return 0;
    }

    @Override
    public int start(String key, int index, String paramSpec) {
        return 0;
    }

    @Override
    public int start(int category, String key, int index, String paramSpec) {
        return 0;
    }

    @Override
    public int start(int category, String key, int index, String paramSpec, String audioPath) {
        return 0;
    }

    @Override
    public int start(List<String> indexKeys, List<String> optionKeys) {
        return 0;
    }

    @Override
    public int startQuestion(List<String> indexKeys, List<String> optionKeys, GradeStartConfig config) {
        return 0;
    }

    @Override
    public int startQuestion(List<String> indexKeys, List<String> optionKeys) {
        return 0;
    }

    @Override
    public int startChineseSentence(String sentence, GradeStartConfig startConfig) {
        return 0;
    }

    @Override
    public int startChineseParagraph(String paragraph, GradeStartConfig startConfig) {
        return 0;
    }

    @Override
    public void startWithCustomAudio() {

    }

    @Override
    public void stopWithCustomAudio() {

    }

    @Override
    public void ssoundFeedWithCustomAudio(byte[] audioData, int audioLen) {

    }

    @Override
    public void stop() {

    }

    @Override
    public void writeAudio(byte[] bytes, int size) {

    }

    /**
     * Starts the actual evaluation on the given audio file, using the RecordSetting from the last
     * start call. Results come back through mRecordListener.
     */
    @Override
    public void writeAudio(String audioPath) {
        FZLogger.error("aaa", "pcmPath---->" + audioPath);
        mRecordSetting.setAudioPath(audioPath);
        SkEgnManager.getInstance(mContext).startRecord(mRecordSetting, mRecordListener);
    }

    @Override
    public GradeResult parserResult(String resultString) {
        // Gson returns null for null or empty input, and parseGradeResult then throws. That
        // exception, like bad JSON or a response missing result, is logged here and gives null.
        try {
            ShengTongSentenceEntity result = mGson.fromJson(resultString, ShengTongSentenceEntity.class);
            return parseGradeResult(result);
        } catch (Exception e) {
            FZLogger.error(TAG, e.getMessage());
        }
        return null;
    }

    @Override
    public CommonGradeResult parseCommonResult(String resultString) {
        return null;
    }

    @Override
    public void destroy() {

    }

    private OnRecordListener mRecordListener = new OnRecordListener() {
        @Override
        public void onRecordStart() {
        }

        @Override
        public void onRecording(int vol, int index) {
        }

        // mGradeConfig is set in init, which must have run. With no listener the result is
        // dropped. A null parse is reported as error 101, and the index passed is always 0.
        @Override
        public void onRecordEnd(final String resultInfo) {
            if (mGradeConfig.isDebug) {
                FZLogger.info(TAG, resultInfo);
            }
            if (mResultListener != null) {
                GradeResult gradeResult = parserResult(resultInfo);
                if (gradeResult != null) {
                    mResultListener.onResult(gradeResult, 0);
                } else {
                    mResultListener.onError(101, "GradeResult is null", 0);
                }
            }
        }
    };

    /**
     * Copies the summary scores; the engine's "pronunciation" becomes the accuracy score. A word's
     * duration is end minus start: for span 768 to 1408 that is 640. Each phoneme keeps only its
     * symbol and its pronunciation score as score. A null words list gives an empty result list,
     * but each word's span and scores must be present.
     */
    private GradeResult parseGradeResult(ShengTongSentenceEntity result) {
        GradeResultImpl gradeResult = new GradeResultImpl();
        gradeResult.setAudioUrl(result.audioUrl);
        gradeResult.setTokenId(result.tokenId);
        gradeResult.setTotalScore(result.result.overall);
        gradeResult.setFluencyScore(result.result.fluency);
        gradeResult.setIntegrityScore(result.result.integrity);
        gradeResult.setAccuracyScore(result.result.pronunciation);
        gradeResult.setRhythmScore(result.result.rhythm);
        gradeResult.setText(result.refText);
        List<GradeResult.WordResult> wordResults = new ArrayList<>();
        if (result.result.words != null) {
            for (ShengTongSentenceEntity.ShengTongResult.Word sWord : result.result.words) {
                GradeResultImpl.Word word = new GradeResultImpl.Word();
                word.score = sWord.scores.overall;
                word.word = sWord.word;
                int duration = sWord.span.end - sWord.span.start;
                word.dur = duration;
                word.end = sWord.span.end;
                word.start = sWord.span.start;
                List<GradeResult.WordPhoneResult> phoneResults = new ArrayList<>();
                if (sWord.phonemes != null) {
                    for (ShengTongSentenceEntity.ShengTongResult.Phonemes sPhone : sWord.phonemes) {
                        GradeResultImpl.WordPhone phone = new GradeResultImpl.WordPhone();
                        phone.phone = sPhone.phoneme;
                        phone.score = sPhone.pronunciation;
                        phoneResults.add(phone);
                    }
                }
                word.setPhoneResults(phoneResults);
                wordResults.add(word);
            }
        }
        gradeResult.setWordResultList(wordResults);

        return gradeResult;
    }
}
