/*
 * Holds the immutable options for one grading start, assembled through the nested Builder, whose
 * constructor fills in defaults before any setter runs. A Builder is set up with chained setters
 * and turned into a config by create(), and the public no-argument constructor gives the same
 * result as a fresh Builder's create(). ChiShengGradeEngine reads rank, index, precision,
 * isChiYinPhonics and phonemeParser from it when it builds requests; the other fields are only
 * carried along.
 */
package com.fz.lib.lib_grade;

import com.fz.lib.lib_grade.parser.DefaultPhonemeParser;
import com.fz.lib.lib_grade.parser.IPhonemeParser;

public class GradeStartConfig {

    /**
     * Values for typeThres; the Builder starts with TYPETHRES_DEFAULT (-1) unless setTypeThres is
     * called.
     */
    public static final int TYPETHRES_DEFAULT = -1;
    public static final int TYPETHRES_STRICT = 1;
    public static final int TYPETHRES_EASY = 2;
    public static final int TYPETHRES_STRICT_VERY = 3;
    public static final int TYPETHRES_EASY_VERY = 4;


    public final String extraJson;
    public final String phones;
    /**
     * The word, sentence, custom sentence, paragraph and phonetic starts send this as the
     * request's rank; it defaults to 100.
     */
    public final int rank;
    /**
     * Only the paragraph start sends this, as the request's precision; it defaults to 1.0.
     */
    public final float precision;
    @Deprecated
    public final float rateScale;
    public final int typeThres;
    public final boolean isOpenSymbol;
    public final boolean isOpenPhdet;
    public final boolean isOpenSyllable;
    public final boolean isOpenSyldet;
    public final boolean isOpenOutputPhones;
    /**
     * When true, startPhonetic treats its input as a JSON pronunciation array instead of a plain
     * phonetic string.
     */
    public final boolean isChiYinPhonics;
    /**
     * commonStart copies this into the request's index, and the result callback reads it back from
     * the echoed params to tag onResult and onError calls; it defaults to 0.
     */
    public final int index;
    public final boolean isKid;
    public final int scoreCoeff;
    /**
     * startSentence calls isHaveCustomPhoneme on this without a null check, so it must not be null
     * there; it defaults to a DefaultPhonemeParser.
     */
    public final IPhonemeParser phonemeParser;
    public final boolean isOpenFeedBack;

    public GradeStartConfig() {
        this(new Builder());
    }

    /**
     * Copies every value at creation, so setter calls made on the Builder afterwards leave this
     * config unchanged; the parser object is shared, not copied.
     */
    private GradeStartConfig(Builder builder) {
        this.extraJson = builder.extraJson;
        this.phones = builder.phones;
        this.rank = builder.rank;
        this.precision = builder.precision;
        this.rateScale = builder.rateScale;
        this.typeThres = builder.typeThres;
        this.isOpenSymbol = builder.isOpenSymbol;
        this.isOpenPhdet = builder.isOpenPhdet;
        this.isOpenSyllable = builder.isOpenSyllable;
        this.isOpenSyldet = builder.isOpenSyldet;
        this.isOpenOutputPhones = builder.isOpenOutputPhones;
        this.isChiYinPhonics = builder.isChiYinPhonics;
        this.index = builder.index;
        this.isKid = builder.isKid;
        this.scoreCoeff = builder.scoreCoeff;
        this.phonemeParser = builder.phonemeParser;
        this.isOpenFeedBack = builder.isOpenFeedBack;
    }

    public static final class Builder {

        String extraJson;
        String phones;
        int rank;
        float precision;
        float rateScale;
        int typeThres;
        boolean isOpenSymbol;
        boolean isOpenPhdet;
        boolean isOpenSyllable;
        boolean isOpenSyldet;
        boolean isOpenOutputPhones;
        boolean isChiYinPhonics;
        int index;
        boolean isKid;
        int scoreCoeff;
        IPhonemeParser phonemeParser;
        boolean isOpenFeedBack;
        boolean isChiYinCustomPhonics;

        /**
         * Defaults are rank 100, precision and rateScale 1.0, scoreCoeff 2 and TYPETHRES_DEFAULT.
         * isOpenPhdet, isOpenSyldet and isOpenOutputPhones are true, while isOpenSyllable,
         * isOpenSymbol, isChiYinPhonics and isOpenFeedBack are false. extraJson and phones stay
         * null, index stays 0 and isKid stays false.
         */
        public Builder() {
            this.setRank(100)
                    .setPhonemParser(new DefaultPhonemeParser())
                    .setRateScale(1.0f)
                    .setTypeThres(TYPETHRES_DEFAULT)
                    .setPrecision(1.0f)
                    .setScoreCoeff(2)
                    .setOpenPhdet(true)
                    .setOpenSyldet(true)
                    .setOpenSyllable(false)
                    .setOpenSymbol(false)
                    .setOpenOutputPhones(true)
                    .setChiYinPhonics(false)
                    .setOpenFeedBack(false);
        }

        /**
         * Can be called more than once; each call yields an independent snapshot of the current
         * builder values.
         */
        public GradeStartConfig create() {
            return new GradeStartConfig(this);
        }

        public Builder setChiYinPhonics(boolean chiYinPhonics) {
            isChiYinPhonics = chiYinPhonics;
            return this;
        }

        public Builder setExtraJson(String extraJson) {
            this.extraJson = extraJson;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setIsKid(boolean isKid) {
            this.isKid = isKid;
            return this;
        }

        public Builder setOpenFeedBack(boolean openFeedBack) {
            isOpenFeedBack = openFeedBack;
            return this;
        }

        public Builder setOpenOutputPhones(boolean openOutputPhones) {
            isOpenOutputPhones = openOutputPhones;
            return this;
        }

        public Builder setOpenPhdet(boolean openPhdet) {
            isOpenPhdet = openPhdet;
            return this;
        }

        public Builder setOpenSyldet(boolean openSyldet) {
            isOpenSyldet = openSyldet;
            return this;
        }

        public Builder setOpenSyllable(boolean openSyllable) {
            isOpenSyllable = openSyllable;
            return this;
        }

        public Builder setOpenSymbol(boolean openSymbol) {
            isOpenSymbol = openSymbol;
            return this;
        }

        public Builder setPhonemParser(IPhonemeParser phonemeParser) {
            this.phonemeParser = phonemeParser;
            return this;
        }

        public Builder setPhones(String phones) {
            this.phones = phones;
            return this;
        }

        public Builder setPrecision(float precision) {
            this.precision = precision;
            return this;
        }

        public Builder setRank(int rank) {
            this.rank = rank;
            return this;
        }

        @Deprecated
        public Builder setRateScale(float rateScale) {
            this.rateScale = rateScale;
            return this;
        }

        public Builder setScoreCoeff(int scoreCoeff) {
            this.scoreCoeff = scoreCoeff;
            return this;
        }

        public Builder setTypeThres(int typeThres) {
            this.typeThres = typeThres;
            return this;
        }
    }
}
