/*
 * Implements GradeResult as a plain bean that both Gson and Java serialisation can handle. Public
 * fields back every getter and setter, so parsers may fill a result either directly or through the
 * setters. The nested classes Word, WordPhone and Phone implement the per-word, per-phone and
 * sentence phone-statistics interfaces. Gson writes and reads these same fields, and the raw
 * result goes under the JSON key gradeResult.
 */
package com.fz.lib.lib_grade;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The GradeResult that the engines' parsers fill. Field names follow the JSON that
 * DubbingGradeResult reads back (totalScore, wordResultList, gradeResult = original result...).
 */
public class GradeResultImpl implements GradeResult, IKeep, Serializable {

    /**
     * No range is enforced on the scores; the setters store any int.
     */
    public int totalScore;
    public int accuracyScore;
    public int fluencyScore;
    public int integrityScore;
    public int rhythmScore;
    public String text;
    public String audioUrl;
    public String tokenId;
    /**
     * In JSON this field uses the key gradeResult; renaming the annotation would stop JSON written
     * with that key from mapping back here.
     */
    @SerializedName("gradeResult")
    public String originalResult;
    /**
     * Both lists start empty rather than null, so a result without words can be iterated without a
     * null check, unless a setter stores null.
     */
    public List<WordResult> wordResultList = new ArrayList<>();
    public List<PhoneResult> phoneResults = new ArrayList<>();

    @Override
    public int getTotalScore() {
        return totalScore;
    }

    @Override
    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    @Override
    public int getAccuracyScore() {
        return accuracyScore;
    }

    @Override
    public void setAccuracyScore(int accuracy) {
        this.accuracyScore = accuracy;
    }

    @Override
    public int getFluencyScore() {
        return fluencyScore;
    }

    @Override
    public void setFluencyScore(int fluency) {
        this.fluencyScore = fluency;
    }

    @Override
    public int getIntegrityScore() {
        return integrityScore;
    }

    @Override
    public void setIntegrityScore(int integrity) {
        this.integrityScore = integrity;
    }

    @Override
    public int getRhythmScore() {
        return rhythmScore;
    }

    @Override
    public void setRhythmScore(int score) {
        this.rhythmScore = score;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getAudioUrl() {
        return audioUrl;
    }

    @Override
    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    @Override
    public String getTokenId() {
        return tokenId;
    }

    @Override
    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    @Override
    public String getOriginalResult() {
        return originalResult;
    }

    @Override
    public void setOriginalResult(String result) {
        this.originalResult = result;
    }

    @Override
    public List<WordResult> getWordResultList() {
        // Returns the live list, not a copy, so changes made by the caller show up in this result.
        return wordResultList;
    }

    @Override
    public void setWordResultList(List<WordResult> wordResultList) {
        // Stores the given list as is, null included, replacing the empty default.
        this.wordResultList = wordResultList;
    }

    @Override
    public List<PhoneResult> getPhoneResults() {
        return phoneResults;
    }

    @Override
    public void setPhoneResults(List<PhoneResult> phoneResults) {
        this.phoneResults = phoneResults;
    }

    /**
     * 单词得分，时间为毫秒
     */
    public static class Word implements WordResult, IKeep, Serializable {
        public String word;
        public String audioUrl;
        public int score;
        public int start;
        public int end;
        /**
         * Serialised and read under the key duration, not dur.
         */
        @SerializedName("duration")
        public int dur;
        public float fluency;
        /**
         * Exposed through getPhoneResults, but the JSON key follows the field name,
         * wordPhoneResults.
         */
        public List<WordPhoneResult> wordPhoneResults = new ArrayList<>();

        /**
         * Gson uses this constructor, so a parsed Word keeps the empty phone list when its JSON
         * has no wordPhoneResults key.
         */
        public Word() {
        }

        /**
         * Stores every argument as given; passing null phones makes getPhoneResults return null
         * instead of an empty list.
         */
        public Word(String word, String audioUrl, int score, int start, int end, int dur, float fluency,
                    List<WordPhoneResult> wordPhoneResults) {
            this.word = word;
            this.audioUrl = audioUrl;
            this.score = score;
            this.start = start;
            this.end = end;
            this.dur = dur;
            this.fluency = fluency;
            this.wordPhoneResults = wordPhoneResults;
        }

        @Override
        public String getWord() {
            return word;
        }

        @Override
        public int getScore() {
            return score;
        }

        @Override
        public void setScore(int score) {
            this.score = score;
        }

        @Override
        public int getStart() {
            return start;
        }

        @Override
        public int getEnd() {
            return end;
        }

        @Override
        public int getDur() {
            return dur;
        }

        @Override
        public float getFluency() {
            return fluency;
        }

        @Override
        public String getAudioUrl() {
            return audioUrl;
        }

        @Override
        public List<WordPhoneResult> getPhoneResults() {
            return wordPhoneResults;
        }

        @Override
        public void setPhoneResults(List<WordPhoneResult> phoneResults) {
            // Replaces the list outright; the old list is not copied or merged.
            this.wordPhoneResults = phoneResults;
        }
    }

    /**
     * 单词中的一个音素
     */
    public static class WordPhone implements WordPhoneResult, IKeep, Serializable {
        public String phid;
        public String phone;
        public float score;

        /**
         * Gson builds instances through this no-arg constructor.
         */
        public WordPhone() {
        }

        /**
         * The order is phone, score, phid, so the two strings are the reverse of the field order;
         * swapping them still compiles but labels the phone wrongly.
         */
        public WordPhone(String phone, float score, String phid) {
            this.phone = phone;
            this.score = score;
            this.phid = phid;
        }

        @Override
        public String getPhid() {
            return phid;
        }

        @Override
        public String getPhone() {
            return phone;
        }

        @Override
        public float getScore() {
            return score;
        }
    }

    /**
     * 整句的音素统计
     */
    public static class Phone implements PhoneResult, IKeep, Serializable {
        /**
         * PhoneResult declares no methods, so these fields can only be reached through this class.
         */
        public String phone;
        public int count;
        public float score;
    }
}
