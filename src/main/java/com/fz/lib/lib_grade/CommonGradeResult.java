/*
 * Holds one pronunciation score in a supplier-neutral shape: overall, integrity, fluency and
 * accuracy scores, per-word details with phone scores, plus audio URL, supplier, text and token
 * id. Any GradeResult can be converted into it by change(GradeResult, int), which copies scores,
 * words and phones. It is stored as text by getOriginalResult, which writes the "common:" header
 * followed by Gson JSON. change(String) reads that form back.
 */
package com.fz.lib.lib_grade;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommonGradeResult extends StringGradeResult implements IKeep {
    /**
     * Marks strings written by getOriginalResult so that change(String) can tell them apart from
     * other result formats.
     */
    private static final String HEADER = "common:";

    /**
     * Public fields are what Gson reads and writes, so their names are the JSON keys.
     */
    public int overall;
    public int integrity;
    public int fluency;
    public int accuracy;
    /**
     * May be null after parsing JSON that has no details key; getWordResultList guards against
     * that.
     */
    public List<Detail> details;
    public String audioUrl;
    /**
     * Set only by change(GradeResult, int) or by JSON parsing; no getter here reads it.
     */
    public int supplier;
    public String text;
    public String tokenId;

    /**
     * Expects a non-null string. Strings without the header return null. Otherwise every
     * occurrence of the header text is removed and the remainder is parsed with Gson, so
     * "common:{\"overall\":80}" yields overall 80.
     */
    public static CommonGradeResult change(String result) {
        if (result.startsWith(HEADER)) {
            result = result.replace(HEADER, "");
            return new Gson().fromJson(result, CommonGradeResult.class);
        }
        return null;
    }


    @Override
    public int getAccuracyScore() {
        return this.accuracy;
    }

    @Override
    public String getAudioUrl() {
        return this.audioUrl;
    }

    @Override
    public int getFluencyScore() {
        return this.fluency;
    }

    @Override
    public int getIntegrityScore() {
        return this.integrity;
    }

    /**
     * Produces exactly the form that change(String) accepts, so a round trip through both keeps
     * all serialized fields.
     */
    @Override
    public String getOriginalResult() {
        return HEADER + new Gson().toJson(this);
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public String getTokenId() {
        return this.tokenId;
    }

    @Override
    public int getTotalScore() {
        return overall;
    }

    /**
     * Returns a new list on each call, empty when details is null. Detail implements WordResult,
     * so the entries are added without copying.
     */
    @Override
    public List<GradeResult.WordResult> getWordResultList() {
        List<GradeResult.WordResult> gradeWordResults = new ArrayList<>();
        if (details != null) {
            gradeWordResults.addAll(details);
        }
        return gradeWordResults;
    }

    @Override
    public void setAccuracyScore(int accuracy) {
        this.accuracy = accuracy;
    }

    @Override
    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    @Override
    public void setFluencyScore(int fluency) {
        this.fluency = fluency;
    }


    @Override
    public void setIntegrityScore(int integrity) {
        this.integrity = integrity;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    @Override
    public void setTotalScore(int totalScore) {
        this.overall = totalScore;
    }

    /**
     * Builds a fresh instance from another GradeResult. A null word list or phone list becomes an
     * empty list, not null. Text is not copied.
     */
    public static CommonGradeResult change(GradeResult result, int supplier) {
        CommonGradeResult commonGradeResult = new CommonGradeResult();

        commonGradeResult.overall = result.getTotalScore();
        commonGradeResult.accuracy = result.getAccuracyScore();
        commonGradeResult.integrity = result.getIntegrityScore();
        commonGradeResult.fluency = result.getFluencyScore();

        List<Detail> commonWordResults = new ArrayList<>();
        if (result.getWordResultList() != null) {
            for (GradeResult.WordResult gradeWordResult : result.getWordResultList()) {
                Detail commonWrordResult = new Detail();
                commonWrordResult.word = gradeWordResult.getWord();
                commonWrordResult.score = gradeWordResult.getScore();
                commonWrordResult.start = gradeWordResult.getStart();
                commonWrordResult.end = gradeWordResult.getEnd();

                List<Phone> phones = new ArrayList<>();
                if (gradeWordResult.getPhoneResults() != null) {
                    for (GradeResult.WordPhoneResult gradePhoneResult : gradeWordResult.getPhoneResults()) {
                        Phone phone = new Phone();
                        // The source phone score is a float and Phone stores an int, so the cast
                        // truncates: 87.6 becomes 87.
                        phone.score = (int) gradePhoneResult.getScore();
                        phone.text = gradePhoneResult.getPhone();

                        phones.add(phone);
                    }
                }
                commonWrordResult.phone = phones;

                commonWordResults.add(commonWrordResult);
            }
        }
        commonGradeResult.details = commonWordResults;
        commonGradeResult.supplier = supplier;
        commonGradeResult.tokenId = result.getTokenId();
        commonGradeResult.audioUrl = result.getAudioUrl();

        return commonGradeResult;
    }

    @Override
    public int getRhythmScore() {
        return 0;
    }

    @Override
    public void setRhythmScore(int score) {

    }

    @Override
    public void setOriginalResult(String result) {

    }

    @Override
    public void setWordResultList(List<GradeResult.WordResult> wordResultList) {

    }

    @Override
    public List<GradeResult.PhoneResult> getPhoneResults() {
        return null;
    }

    @Override
    public void setPhoneResults(List<GradeResult.PhoneResult> phoneResults) {

    }


    /**
     * One word's score, its phones and its start and end positions, in the JSON shape stored under
     * details.
     */
    public static class Detail implements Serializable, IKeep, GradeResult.WordResult {
        public int score;
        public List<Phone> phone;
        public String word;
        public int start;
        public int end;

        /**
         * Duration is derived rather than stored: start 120 and end 450 give 330, in whatever unit
         * start and end use.
         */
        @Override
        public int getDur() {
            return end - start;
        }

        @Override
        public int getEnd() {
            return end;
        }

        /**
         * Copies the phones into a new list, empty when phone is null, so callers can't alter this
         * word's phone list through it.
         */
        @Override
        public List<GradeResult.WordPhoneResult> getPhoneResults() {
            List<GradeResult.WordPhoneResult> results = new ArrayList<>();
            if (phone != null) {
                results.addAll(phone);
            }
            return results;
        }

        @Override
        public void setPhoneResults(List<GradeResult.WordPhoneResult> phoneResults) {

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

        @Override
        public void setScore(int score) {
            this.score = score;
        }

        @Override
        public float getFluency() {
            return 0;
        }

        @Override
        public String getAudioUrl() {
            return null;
        }
    }

    /**
     * One phone's integer score and text. getScore widens the score to float to satisfy
     * WordPhoneResult.
     */
    public static class Phone implements Serializable, IKeep, GradeResult.WordPhoneResult {
        public int score;
        /**
         * The JSON key is "char", which can't be a Java field name, so it maps onto text.
         */
        @SerializedName("char")
        public String text;

        @Override
        public String getPhid() {
            return null;
        }

        @Override
        public float getScore() {
            return score;
        }

        @Override
        public String getPhone() {
            return text;
        }
    }
}
