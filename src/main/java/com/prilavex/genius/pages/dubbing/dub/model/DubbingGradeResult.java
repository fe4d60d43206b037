/*
 * Gson-friendly, serializable implementation of the library GradeResult interface for a graded
 * dubbing. It stores scores, the audio link, the raw result string and a list of Word entries.
 * getWordResultList wraps each Word in a fresh WordResult view on every call. Several setters of
 * the interface (text, phone results, word list) and the per-word setScore ignore their input, so
 * those values can only be set through the public fields. Phone-level results live per Word as
 * GradeResultImpl.WordPhone objects; top-level phone results are always reported as null.
 */
package com.prilavex.genius.pages.dubbing.dub.model;

import androidx.annotation.Keep;

import com.fz.lib.lib_grade.GradeResult;
import com.fz.lib.lib_grade.GradeResultImpl;
import com.fz.lib.utils.FZUtils;
import com.prilavex.genius.data.IKeep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@Keep
public class DubbingGradeResult implements GradeResult, IKeep, Serializable {
    public int totalScore;
    public int fluencyScore;
    public int accuracyScore;
    public int integrityScore;
    public int rhythmScore;

    public String audioUrl;
    /**
     * Holds the raw grading output; getOriginalResult and setOriginalResult read and write it
     * under a different name.
     */
    public String gradeResult;
    public String tokenId;
    public String text;
    public List<Word> wordResultList;

    @Override
    public String getAudioUrl() {
        return audioUrl;
    }

    @Override
    public int getFluencyScore() {
        return fluencyScore;
    }

    @Override
    public int getIntegrityScore() {
        return integrityScore;
    }

    @Override
    public String getOriginalResult() {
        return gradeResult;
    }

    @Override
    public int getRhythmScore() {
        return rhythmScore;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getTokenId() {
        return tokenId;
    }

    @Override
    public int getTotalScore() {
        return totalScore;
    }

    @Override
    public int getAccuracyScore() {
        return accuracyScore;
    }

    /**
     * Always null, not an empty list, so callers must check for null before iterating.
     */
    @Override
    public List<GradeResult.PhoneResult> getPhoneResults() {
        return null;
    }

    /**
     * Never returns null: a null wordResultList gives an empty list. A new list and new wrapper
     * objects are built on every call, so changes to the returned list do not reach
     * wordResultList.
     */
    @Override
    public List<GradeResult.WordResult> getWordResultList() {
        List<WordResult> wordResults = new ArrayList<>();
        if (wordResultList != null) {

            wordResults = new ArrayList<>();
            for (Word wordResult : wordResultList) {

                // Each wrapper reads through to its Word at call time, so later edits to that Word
                // show up in the wrapper.
                wordResults.add(new WordResult() {
                    @Override
                    public float getFluency() {
                        // Fluency is not tracked per word; the wrapper reports 0 whatever the Word
                        // holds.
                        return 0;
                    }

                    @Override
                    public String getAudioUrl() {
                        return wordResult.audioUrl;
                    }

                    @Override
                    public int getDur() {
                        return wordResult.getDur();
                    }

                    @Override
                    public int getEnd() {
                        return wordResult.getEnd();
                    }

                    @Override
                    public List<WordPhoneResult> getPhoneResults() {
                        return wordResult.getPhoneResults();
                    }

                    @Override
                    public int getScore() {
                        return wordResult.getScore();
                    }

                    @Override
                    public int getStart() {
                        return wordResult.getStart();
                    }

                    @Override
                    public String getWord() {
                        return wordResult.getWord();
                    }

                    // Forwards to the Word, which appends to its own phone list; see
                    // Word.setPhoneResults for the non-null requirements.
                    @Override
                    public void setPhoneResults(List<WordPhoneResult> phoneResults) {
                        wordResult.setPhoneResults(phoneResults);
                    }

                    // Ignored, so a score set through the wrapper never reaches the Word.
                    @Override
                    public void setScore(int score) {

                    }
                });
            }
        }
        return wordResults;
    }


    @Override
    public void setAccuracyScore(int accuracyScore) {
        this.accuracyScore = accuracyScore;
    }

    @Override
    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    @Override
    public void setFluencyScore(int fluencyScore) {
        this.fluencyScore = fluencyScore;
    }

    @Override
    public void setIntegrityScore(int integrityScore) {
        this.integrityScore = integrityScore;
    }

    @Override
    public void setOriginalResult(String originalResult) {
        this.gradeResult = originalResult;
    }

    /**
     * Ignored; getPhoneResults keeps returning null.
     */
    @Override
    public void setPhoneResults(List<PhoneResult> phoneResults) {

    }

    @Override
    public void setRhythmScore(int rhythmScore) {
        this.rhythmScore = rhythmScore;
    }

    /**
     * Ignored, so the text field can only be filled by assigning it directly or by Gson.
     */
    @Override
    public void setText(String text) {
    }

    @Override
    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    @Override
    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * Ignored; words must be placed in the public wordResultList field, which holds Word objects
     * rather than arbitrary WordResult values.
     */
    @Override
    public void setWordResultList(List<WordResult> wordResultList) {

    }

    /**
     * One graded word with timing (start, end, duration) and score, plus its phone-level results
     * as GradeResultImpl.WordPhone objects.
     */
    @Keep
    public static class Word implements WordResult, IKeep, Serializable {
        public int duration;
        public int end;
        public int score;
        public int start;
        public String audioUrl;
        public String word;
        public List<GradeResultImpl.WordPhone> wordPhoneResults;

        @Override
        public float getFluency() {
            return 0;
        }

        @Override
        public String getAudioUrl() {
            return audioUrl;
        }

        @Override
        public int getDur() {
            return duration;
        }

        @Override
        public int getEnd() {
            return end;
        }

        /**
         * Returns null, not an empty list, when FZUtils.isNotEmpty rejects the stored list.
         * Otherwise it returns a new LinkedList holding the same WordPhone objects, so adding or
         * removing entries in the result leaves the field untouched, while edits to an element are
         * shared.
         */
        @Override
        public List<WordPhoneResult> getPhoneResults() {
            if (!FZUtils.isNotEmpty(wordPhoneResults)) {
                return null;
            }
            List<WordPhoneResult> list = new LinkedList<>();
            list.addAll(wordPhoneResults);
            return list;
        }

        @Override
        public int getScore() {
            return score;
        }

        @Override
        public int getStart() {
            return start;
        }

        @Override
        public String getWord() {
            return word;
        }

        /**
         * Copies phid, phone and score from each input into new WordPhone objects and appends
         * them; existing entries are kept, so two calls with the same list double it. Both the
         * argument and the wordPhoneResults field must be non-null, or a NullPointerException is
         * thrown.
         */
        @Override
        public void setPhoneResults(List<WordPhoneResult> wordPhoneResults) {
            for (WordPhoneResult phoneResult : wordPhoneResults) {
                GradeResultImpl.WordPhone wordPhone = new GradeResultImpl.WordPhone();
                wordPhone.phid = phoneResult.getPhid();
                wordPhone.phone = phoneResult.getPhone();
                wordPhone.score = phoneResult.getScore();

                this.wordPhoneResults.add(wordPhone);
            }
        }

        /**
         * Ignored; the score field is only set directly or by Gson.
         */
        @Override
        public void setScore(int score) {

        }

        /**
         * Word and score joined with " = ", for example "apple = 80"; a null word prints as
         * "null".
         */
        @Override
        public String toString() {
            return word + " = " + score;
        }
    }
}
