/*
 * Runs spoken-English scoring through the TAIOralEvaluation SDK and turns its results into the
 * library's GradeResult form. init must run first: it creates the Gson instance and the session
 * map and registers a listener for the SDK's replies. Each start method builds a
 * TencentStartParam, and startRecordAndEvaluation then makes it the current session and resets the
 * chunk counter. writeAudio buffers audio and sends a chunk each time the buffer would fill, and
 * stop sends the rest as the final chunk. The SDK's final reply is matched back to its session by
 * sessionId, converted by parseGradeResult, and passed to the ResultListener with that session's
 * index.
 */
package com.fz.lib.lib_grade.tencent;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.fz.lib.lib_grade.CommonGradeResult;
import com.fz.lib.lib_grade.GradeConfig;
import com.fz.lib.lib_grade.GradeEngine;
import com.fz.lib.lib_grade.GradeResult;
import com.fz.lib.lib_grade.GradeResultImpl;
import com.fz.lib.lib_grade.GradeStartConfig;
import com.fz.lib.lib_grade.parser.IPhonemeParser;
import com.fz.lib.logger.FZLogger;
import com.google.gson.Gson;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationCallback;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationListener;
import com.tencent.taisdk.TAIOralEvaluationPhoneInfo;
import com.tencent.taisdk.TAIOralEvaluationRet;
import com.tencent.taisdk.TAIOralEvaluationWord;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TencentGradeEngine implements GradeEngine, TAIOralEvaluationCallback {

    private static final String TAG = "TencentGradeEngine";
    /**
     * Audio sent to the SDK is collected here first; writeAudio sends a chunk before the buffer
     * would reach this size.
     */
    private static final int BUFFER_SIZE = 1024 * 10;    // 缓冲器大小10K

    private Gson mGson;
    private Context mContext;
    private ResultListener mResultListener;
    private TAIOralEvaluation mTAIOralEvaluation;
    private GradeConfig mGradeConfig;
    /**
     * Holds audio written since the last chunk was sent; stop and writeAudio empty it after each
     * send.
     */
    private ByteBuffer mByteBuffer = ByteBuffer.allocate(BUFFER_SIZE);

    /**
     * The session that writeAudio and stop send audio for; it is replaced by each start call.
     */
    private TencentStartParam mStartParam;
    /**
     * Sessions waiting for their final result, keyed by sessionId. The listener removes an entry
     * when that result arrives, so it can report the session's refText and index even after a
     * newer session has started.
     */
    private Map<String, TencentStartParam> mStartParamMap;
    /**
     * Set by stop and cleared by each start, so a repeated stop cannot send a second final chunk
     * for the same session.
     */
    private boolean mIsStop;
    private int mSeqId;  // 一次评测音频段序号，从 1 开始

    @Deprecated
    @Override
    public GradeConfig getGradeConfig() {
        return mGradeConfig;
    }

    @Override
    public CommonGradeResult parseCommonResult(String result) {
        // Returns null when the JSON cannot be parsed, because parserResult catches the exception
        // and returns null.
        GradeResult gradeResult = parserResult(result);
        if(gradeResult != null) {
            return CommonGradeResult.change(gradeResult, 3);
        }
        return null;
    }

    /**
     * When the parser finds custom phonemes in refText, this sets textMode to 1 and replaces the
     * text with Gson JSON of a PhoneticText. Otherwise the text is returned as it is and textMode
     * is not changed. Callers must store the returned value, because the start param is sent with
     * whatever refText holds.
     */
    private String changeRefText(String refText, TencentStartParam startParam, IPhonemeParser phonemeParser) {
        //判断是否是自定义音标
        if (phonemeParser.isHaveCustomPhoneme(refText)) {
            startParam.textMode = 1;
            List<PhoneticText.Word> wordList = new ArrayList<>();
            List<IPhonemeParser.Word> phonemeParserWordList = phonemeParser.parserWordList(refText);
            for (IPhonemeParser.Word w : phonemeParserWordList) {
                wordList.add(new PhoneticText.Word(w.word, w.phoneme));
            }
            PhoneticText phoneticText = new PhoneticText(wordList);

            refText = mGson.toJson(phoneticText);
        }
        return refText;
    }

    @Override
    public void destroy() {
        // The listener is cleared before stop, so the final chunk is still sent but its result is
        // not delivered to anyone.
        setResultListener(null);
        stop();
    }

    private TencentStartParam createCommonParam() {
        TencentStartParam startParam = new TencentStartParam();
        startParam.context = mContext;
        startParam.appId = mGradeConfig.appId;
        // A new UUID for every session keeps the keys in mStartParamMap distinct, so each reply
        // finds its own parameters.
        startParam.sessionId = UUID.randomUUID().toString();      // 每次评测时需要都新生成一个sessionId
        startParam.workMode = 0;
        startParam.secretId = mGradeConfig.secretId;
        startParam.secretKey = mGradeConfig.secretKey;
        startParam.storageMode = 1;
        startParam.serverType = 0;
        startParam.fileType = 1;
        startParam.soeAppId = mGradeConfig.soeAppId;
        return startParam;
    }

    @Override
    public GradeResult parserResult(String result) {
        try {
            TAIOralEvaluationRet taiOralEvaluationRet = mGson.fromJson(result, TAIOralEvaluationRet.class);
            // No start param is passed, so the result carries no reference text. The score fields
            // are still filled from the JSON.
            GradeResult gradeResult = parseGradeResult(taiOralEvaluationRet, null);
            return gradeResult;
        } catch (Exception e) {
            FZLogger.error(TAG, e.getMessage());
            return null;
        }
    }

    private GradeResult parseGradeResult(TAIOralEvaluationRet result, TencentStartParam startParam) {
        GradeResultImpl gradeResult = new GradeResultImpl();
        // Completion and fluency are multiplied by 100, but accuracy and the suggested score are
        // used as they are. The casts truncate, so a pronCompletion of 0.857 gives 85.
        gradeResult.setIntegrityScore((int) (result.pronCompletion * 100.0));
        gradeResult.setAccuracyScore((int) (result.pronAccuracy));
        gradeResult.setFluencyScore((int) (result.pronFluency * 100.0));
        gradeResult.setOriginalResult(mGson.toJson(result));
        gradeResult.setTotalScore((int) (result.suggestedScore));
        gradeResult.setAudioUrl(result.audioUrl);
        gradeResult.setTokenId(result.sessionId);
        if(startParam != null) {
            gradeResult.setText(startParam.refText);
        }

        List<GradeResult.WordResult> wordResultList = new ArrayList<>();
        List<TAIOralEvaluationWord> resultList = result.words;
        if (resultList != null) {
            for (TAIOralEvaluationWord word : resultList) {
                List<GradeResult.WordPhoneResult> wordPhoneResultList = new ArrayList<>();
                List<TAIOralEvaluationPhoneInfo> phoneInfos = word.phoneInfos;
                if (phoneInfos != null) {
                    for (TAIOralEvaluationPhoneInfo phoneInfo : phoneInfos) {
                        wordPhoneResultList.add(new GradeResultImpl.WordPhone(phoneInfo.phone, (int) phoneInfo.pronAccuracy, null));
                    }
                }

                // Duration is endTime minus beginTime; for example, 1200 and 1650 give 450. Word
                // fluency is scaled by 100 in the same way as the overall fluency.
                GradeResult.WordResult wordResult = new GradeResultImpl.Word(word.word, null,
                        (int) word.pronAccuracy, word.beginTime, word.endTime, word.endTime - word.beginTime, (int) (word.pronFluency * 100.0),
                        wordPhoneResultList);
                wordResultList.add(wordResult);
            }
        }
        gradeResult.setWordResultList(wordResultList);
        return gradeResult;
    }

    @Override
    public void setResultListener(ResultListener listener) {
        this.mResultListener = listener;
    }

    @Override
    @Deprecated
    public int start(List<String> questions, List<String> options) {
        return startQuestion(questions, options);
    }

    @Override
    @Deprecated
    public int start(String refText, int index, String extraInfo) {
        return start(mGradeConfig.coreType, refText, index, extraInfo);
    }

    @Override
    @Deprecated
    public int start(int coreType, String refText, int index, String extraInfo) {
        return start(coreType, refText, index, extraInfo, null);
    }

    @Deprecated
    @Override
    public int start(int coreType, String refText, int pageTaskId, String extraInfo1, String extraInfo2) {
        // Core type 0 maps to word, 2 to paragraph, 3 to phonetic, and any other value to
        // sentence. Only pageTaskId is passed on, as the config's index; both extra-info arguments
        // are ignored, and the method always returns 1.
        switch (coreType) {
            case 0:
                startWord(refText, new GradeStartConfig.Builder()
                        .setIndex(pageTaskId)
                        .create());
                break;
            case 2:
                startParagraph(refText, new GradeStartConfig.Builder()
                        .setIndex(pageTaskId)
                        .create());
                break;
            case 3:
                startPhonetic(refText, new GradeStartConfig.Builder()
                        .setIndex(pageTaskId)
                        .create());
                break;
            default:
                startSentence(refText, new GradeStartConfig.Builder()
                        .setIndex(pageTaskId)
                        .create());
                break;
        }
        return 1;
    }

    @Override
    public int startSentence(String refText, GradeStartConfig gradeStartConfig) {
        // The text is split on single spaces, so 31 space-separated words are scored as a
        // paragraph. Repeated spaces add empty entries to this count.
        String[] words = refText.split(" ");
        // 单词数大于30个时按段落评测
        if(words.length > 30) {
            return startParagraph(refText, gradeStartConfig);
        }

        TencentStartParam startParam = createCommonParam();
        // The sentence, word and paragraph starts differ only in evalMode: 1, 0 and 2.
        startParam.evalMode = 1;
        refText = changeRefText(refText, startParam, gradeStartConfig.phonemeParser);
        startParam.refText = refText;
        startRecordAndEvaluation(startParam, gradeStartConfig);
        return 1;
    }

    @Override
    public int startWord(String refText, GradeStartConfig gradeStartConfig) {
        TencentStartParam startParam = createCommonParam();
        startParam.evalMode = 0;
        refText = changeRefText(refText, startParam, gradeStartConfig.phonemeParser);
        startParam.refText = refText;
        startRecordAndEvaluation(startParam, gradeStartConfig);
        return 1;
    }

    @Override
    public int startParagraph(String refText, GradeStartConfig gradeStartConfig) {
        TencentStartParam startParam = createCommonParam();
        startParam.evalMode = 2;
        refText = changeRefText(refText, startParam, gradeStartConfig.phonemeParser);
        startParam.refText = refText;
        startRecordAndEvaluation(startParam, gradeStartConfig);
        return 1;
    }

    @Override
    public int startPhonetic(String refText, GradeStartConfig gradeStartConfig) {
        // The same string is used as both the word and its pronunciation.
        return startPhonetic(refText, refText, gradeStartConfig);
    }

    @Override
    public int startPhonetic(String word, String phonetic, GradeStartConfig gradeStartConfig) {
        // Builds a single word with one pronunciation list holding one entry. It sets textMode to
        // 1 itself, so changeRefText is not used here.
        List<PhoneticText.Word> words = new ArrayList<>();
        List<List<String>> phonetics = new ArrayList<>();
        List<String> p = new ArrayList<>();
        p.add(phonetic);
        phonetics.add(p);
        words.add(new PhoneticText.Word(word, phonetics));
        PhoneticText phoneticText = new PhoneticText(words);

        TencentStartParam startParam = createCommonParam();
        startParam.evalMode = 0;
        startParam.refText = mGson.toJson(phoneticText);
        startParam.textMode = 1;
        startRecordAndEvaluation(startParam, gradeStartConfig);
        return 1;
    }

    @Override
    public int startQuestion(List<String> question, List<String> answer) {
        // Starts with a default config, so the session's index is whatever GradeStartConfig's
        // default is.
        return startQuestion(question, answer, new GradeStartConfig());
    }

    @Override
    public int startQuestion(List<String> question, List<String> answer, GradeStartConfig gradeStartConfig) {
        // Joins the answers with " | "; for example, ["a", "b", "c"] gives "a | b | c". A null
        // list gives an empty refText.
        StringBuilder answerSb = new StringBuilder();
        if (answer != null) {
            for (String answerText : answer) {       // 拼接参考答案
                if (answer.indexOf(answerText) == answer.size() - 1) {
                    answerSb.append(answerText);    // 最后一个不拼"|"
                } else {
                    answerSb.append(answerText).append(" | ");
                }
            }
        }
        TencentStartParam startParam = createCommonParam();
        // Open questions use evalMode 6, and key matching below uses 5. Both send the joined
        // string without passing it through changeRefText.
        startParam.evalMode = 6;
        startParam.refText = answerSb.toString();
        startRecordAndEvaluation(startParam, gradeStartConfig);
        FZLogger.info(TAG ,startParam.refText);
        return 1;
    }

    @Override
    public int startTranslate(List<String> words) {
        return startKeyMatch(words, new GradeStartConfig());
    }

    @Override
    public int startKeyMatch(List<String> words, GradeStartConfig gradeStartConfig) {
        // Joins the words with " | " in the same way as startQuestion; a null list gives an empty
        // refText.
        StringBuilder wordSb = new StringBuilder();
        if (words != null) {
            for (String word : words) {
                // 拼接单词
                if (words.indexOf(word) == words.size() - 1) {
                    wordSb.append(word);    // 最后一个不拼"|"
                } else {
                    wordSb.append(word).append(" | ");
                }
            }
        }

        TencentStartParam startParam = createCommonParam();
        startParam.evalMode = 5;
        startParam.refText = wordSb.toString();
        startRecordAndEvaluation(startParam, gradeStartConfig);
        FZLogger.info(TAG ,startParam.refText);
        return 1;
    }

    /**
     * Nothing is sent to the SDK here. This only makes the param the current session and registers
     * it for its result. Audio is sent later by writeAudio and stop, starting from chunk 1.
     */
    private void startRecordAndEvaluation(TencentStartParam startParam, GradeStartConfig gradeStartConfig) {
        FZLogger.debug(TAG, startParam.refText);
        startParam.scoreCoeff = gradeStartConfig.scoreCoeff;
        startParam.index = gradeStartConfig.index;

        mStartParamMap.put(startParam.sessionId, startParam);
        mStartParam = startParam;
        mSeqId = 1;
        mIsStop = false;
    }

    @Override
    public void stop() {
        FZLogger.debug(TAG, "stop");
        // Returns early if nothing has started or the session has already been stopped.
        if (mIsStop || mStartParam == null) {
            return;
        }
        mIsStop = true;

        // Whatever is buffered, even zero bytes, goes out as the final chunk with bEnd set. That
        // final flag is what makes the listener report a result. It uses the current mSeqId, which
        // writeAudio has already moved past the last chunk it sent.
        int length = mByteBuffer.position();
        byte[] byteArr = new byte[length];
        ((Buffer) mByteBuffer).flip();
        mByteBuffer.get(byteArr);
        ((Buffer) mByteBuffer).clear();

        TAIOralEvaluationData evaldata = new TAIOralEvaluationData();
        evaldata.seqId = mSeqId;
        evaldata.audio = byteArr;
        evaldata.length = length;
        evaldata.bEnd = true;

        mTAIOralEvaluation.oralEvaluation(mStartParam, evaldata, this);
    }

    /**
     * The custom-audio entry points do nothing; audio reaches the SDK only through
     * writeAudio(byte[], int).
     */
    @Override
    public void startWithCustomAudio() {

    }

    @Override
    public void ssoundFeedWithCustomAudio(byte[] bytes, int i) {

    }

    @Override
    public void stopWithCustomAudio() {

    }

    @Override
    public void cancelWithCustomAudio() {

    }

    @Override
    public void writeAudio(byte[] chunkBuffer, int read) {
        // Sends the buffered bytes before adding a chunk that would fill the buffer. For example,
        // with 9000 bytes buffered and 2000 more arriving, 11000 is at least 10240, so 9000 bytes
        // go out as the current chunk number, the counter moves on, and the 2000 bytes start the
        // next chunk.
        if (mByteBuffer.position() + read >= BUFFER_SIZE) {
            byte[] byteArr = new byte[mByteBuffer.position()];
            ((Buffer) mByteBuffer).flip();
            mByteBuffer.get(byteArr);
            ((Buffer) mByteBuffer).clear();

            TAIOralEvaluationData evaldata = new TAIOralEvaluationData();
            evaldata.seqId = mSeqId;
            evaldata.audio = byteArr;
            evaldata.length = byteArr.length;
            evaldata.bEnd = false;

            mTAIOralEvaluation.oralEvaluation(mStartParam, evaldata, this);

            mSeqId++;
        }
        mByteBuffer.put(chunkBuffer, 0, read);
    }

    @Override
    public void writeAudio(String base64) {

    }

    @Override
    public void setRealTimeEvalListener(RealTimeEvalListener listener) {

    }

    /**
     * These start methods do nothing and return 0, while the supported ones return 1.
     */
    @Override
    public int startChineseParagraph(String text, GradeStartConfig config) {
        return 0;
    }

    @Override
    public int startChineseSentence(String text, GradeStartConfig config) {
        return 0;
    }

    @Override
    public int startLanguageSentence(String languageCode, String text, GradeStartConfig config) {
        return 0;
    }

    @Override
    public int startCustomSentence(String text, String customScorerId, GradeStartConfig config) {
        return 0;
    }

    @Override
    public boolean init(Context context, GradeConfig gradeConfig) {
        mGson = new Gson();
        mStartParamMap = new ArrayMap<>();
        // Keeping the application context means the engine does not hold on to an Activity passed
        // in by the caller.
        mContext = context.getApplicationContext();
        mGradeConfig = gradeConfig;

        mTAIOralEvaluation = new TAIOralEvaluation();
        TAIOralEvaluationListener listener = new TAIOralEvaluationListener() {
            @Override
            public void onEndOfSpeech() {
            }
            @Override
            public void onVolumeChanged(int i) {
            }
            @Override
            public void onEvaluationData(TAIOralEvaluationData taiOralEvaluationData, TAIOralEvaluationRet taiOralEvaluationRet, TAIError taiError) {
                // Errors are logged for every reply, but the ResultListener is called only for the
                // final chunk of a session.
                if(taiError.code != 0) {
                    FZLogger.error(TAG, "error " + taiError.code + taiError.desc);
                }
                if(taiOralEvaluationData.bEnd && mResultListener != null){
                    if(taiOralEvaluationRet != null) {
                        // Removing the entry ends the session's tracking. If no entry is found,
                        // the result is reported with index 0 and without reference text.
                        TencentStartParam remove = mStartParamMap.remove(taiOralEvaluationRet.sessionId);
                        int index = remove == null ? 0 : remove.index;
                        if(taiError.code == 0)  {
                            FZLogger.info(mGson.toJson(taiOralEvaluationRet));
                            mResultListener.onResult(parseGradeResult(taiOralEvaluationRet, remove), index);
                        } else {
                            mResultListener.onError(taiError.code, taiError.desc, index);
                            FZLogger.error(TAG, "result error " + taiError.code + taiError.desc);
                        }
                    } else {
                        // With no result object there is no sessionId to look up, so the error is
                        // reported with index 0.
                        mResultListener.onError(taiError.code, taiError.desc, 0);
                        FZLogger.error(TAG, "result error null" + taiError.code + taiError.desc);
                    }
                }
            }
        };
        mTAIOralEvaluation.setListener(listener);
        return true;
    }

    @Override
    public void onResult(TAIError taiError) {
        if(taiError.code != 0) {
            if(mResultListener != null) {
                mResultListener.onError(taiError.code, taiError.desc, mStartParam.index);
            }
            FZLogger.error(TAG, "onResult fail " + taiError.code + taiError.desc);
        } else {
            FZLogger.info(TAG, "onResult success");
        }
    }
}
