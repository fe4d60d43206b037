/*
 * Declares the contract of a speech-evaluation engine. An implementation is set up through init
 * with a GradeConfig. One of the start methods then begins an evaluation of a word, sentence,
 * paragraph, phonetic, question, key match or Chinese text and returns an int. Audio arrives
 * through writeAudio or the custom-audio methods. Results and errors are delivered to the
 * registered ResultListener or RealTimeEvalListener.
 */
package com.fz.lib.lib_grade;

import android.content.Context;

import java.util.List;

public interface GradeEngine {
    int ERROR_CODE = 888;
    int START_SUCCESS = 1;
    int ERROR_JSON = 100;
    int ERROR_NO_RESULT = 101;

    /**
     * 单词评测
     */
    int CORE_TYPE_WORD = 0;

    /**
     * 句子评测
     */
    int CORE_TYPE_SENT = 1;

    /**
     * 段落评测
     */
    int CORE_TYPE_PRED = 2;

    /**
     * 音标评测
     */
    int CORE_TYPE_PHONETIC = 3;

    /**
     * 问答评测
     */
    int CORE_TYPE_QA=4;

    /**
     * 儿童单词评测
     */
    int CORE_TYPE_KID_WORD = 5;

    /**
     * 儿童句子评测
     */
    int CORE_TYPE_KID_SENT = 6;

    /**
     * 中文词句
     */
    int CORE_TYPE_CHINESE_SENTENCE = 7;

    /**
     * 中文段落
     */
    int CORE_TYPE_CHINESE_PRED = 8;

    /**
     * 中文诗词
     */
    int CORE_TYPE_CHINESE_POET = 9;

    /**
     * 初始化语音评测引擎
     */
    boolean init(Context context, GradeConfig config);

    /**
     * The deprecated overloads take the evaluation kind as an int coreType, one of the CORE_TYPE
     * constants above. The newer start methods encode the kind in their names and take a
     * GradeStartConfig.
     */
    @Deprecated
    int start(String text, int coreType, String path);

    @Deprecated
    int start(int coreType, String text, int phoneMode, String tokenId);

    @Deprecated
    int start(int coreType, String text, int phoneMode, String tokenId, String effect);

    @Deprecated
    int startQuestion(List<String> question, List<String> answer);

    @Deprecated
    int start(List<String> questions, List<String> answers);

    void destroy();

    GradeResult parserResult(String jsonResult);

    int startSentence(String text, GradeStartConfig config);

    int startParagraph(String text, GradeStartConfig config);

    int startWord(String text, GradeStartConfig config);

    int startPhonetic(String phonetic, GradeStartConfig config);

    int startPhonetic(String phonetic, String word, GradeStartConfig config);

    int startQuestion(List<String> questions, List<String> answers, GradeStartConfig config);

    int startKeyMatch(List<String> keys, GradeStartConfig config);

    int startCustomSentence(String text, String custom, GradeStartConfig config);

    int startLanguageSentence(String text, String clientBaseId, GradeStartConfig config);

    int startChineseParagraph(String text, GradeStartConfig config);

    int startChineseSentence(String text, GradeStartConfig config);

    int startTranslate(List<String> texts);

    /**
     * Returns the neutral CommonGradeResult form, the same type whose getOriginalResult text
     * carries the "common:" header.
     */
    CommonGradeResult parseCommonResult(String result);

    /**
     * Audio can be supplied as a file path or as a byte buffer with the count of valid bytes in
     * length.
     */
    void writeAudio(String path);

    void writeAudio(byte[] data, int length);

    void setResultListener(ResultListener listener);

    void setRealTimeEvalListener(RealTimeEvalListener listener);

    void stop();

    /**
     * Custom-audio calls form a sequence: start, then repeated feeds of byte chunks with their
     * size, then stop or cancel.
     */
    void startWithCustomAudio();

    void ssoundFeedWithCustomAudio(byte[] audioBytes, int size);

    void stopWithCustomAudio();

    void cancelWithCustomAudio();

    @Deprecated
    GradeConfig getGradeConfig();

    /**
     * reqCode accompanies both the result and the error, so one listener can tell concurrent
     * requests apart.
     */
    interface ResultListener {
        void onResult(GradeResult result, int reqCode);
        void onError(int error, String tip, int reqCode);
    }

    /**
     * Unlike ResultListener, these callbacks carry no request code.
     */
    interface RealTimeEvalListener {
        void onError(int code, String msg);
        void onResult(GradeResult result);
    }
}
