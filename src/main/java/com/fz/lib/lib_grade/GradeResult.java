/*
 * Defines one engine-neutral shape for the result of an evaluated sentence: sentence-level scores,
 * text, audio URL and token id, the engine's raw result string, and nested per-word and per-phone
 * results. Callers read the output of any engine through these accessors.
 */
package com.fz.lib.lib_grade;

import java.util.List;

/**
 * 一句评测的结果：总分、准确度、流利度、完整度、韵律分，逐词分（含音素分）与引擎原始结果。
 */
public interface GradeResult {

    int getTotalScore();

    void setTotalScore(int totalScore);

    int getAccuracyScore();

    void setAccuracyScore(int accuracy);

    int getFluencyScore();

    void setFluencyScore(int fluency);

    int getIntegrityScore();

    void setIntegrityScore(int integrity);

    int getRhythmScore();

    void setRhythmScore(int score);

    String getText();

    void setText(String text);

    String getAudioUrl();

    void setAudioUrl(String audioUrl);

    String getTokenId();

    void setTokenId(String tokenId);

    /**
     * The raw engine result is kept as a string next to the parsed fields, so details that were
     * not parsed can still be recovered.
     */
    String getOriginalResult();

    void setOriginalResult(String result);

    List<WordResult> getWordResultList();

    void setWordResultList(List<WordResult> wordResultList);

    /**
     * These are sentence-wide phone statistics, separate from the phones listed under each word.
     */
    List<PhoneResult> getPhoneResults();

    void setPhoneResults(List<PhoneResult> phoneResults);

    /**
     * 单词得分，start/end/dur 为毫秒
     */
    interface WordResult {
        String getWord();

        int getScore();

        void setScore(int score);

        int getStart();

        int getEnd();

        int getDur();

        /**
         * Word fluency is a float, while word and sentence scores are ints.
         */
        float getFluency();

        String getAudioUrl();

        List<WordPhoneResult> getPhoneResults();

        void setPhoneResults(List<WordPhoneResult> phoneResults);
    }

    /**
     * 单词中一个音素的得分
     */
    interface WordPhoneResult {
        String getPhid();

        String getPhone();

        /**
         * Phone scores are floats, unlike the integer word scores.
         */
        float getScore();
    }

    /**
     * 整句中某个音素的统计（出现次数与平均分）
     */
    interface PhoneResult {
    }
}
