/*
 * Gson target for the sentence-evaluation block: int overall, accuracy and integrity scores,
 * fluency nested as an object, and per-word details with timing and phones.
 */
package com.fz.lib.lib_grade.chisheng.response;

import com.fz.lib.lib_grade.IKeep;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Result block of en.sent.score / en.sent.rec. Details are read by DetailDeserializer (word text
 * under "char"); a phone keeps its text under "char" too.
 */
public class SentenceResult implements IKeep {
    public int overall;
    public int accuracy;
    public int integrity;
    /**
     * This is an object, so the sentence fluency score is fluency.overall, unlike the plain int
     * fluency inside each Detail.
     */
    public Fluency fluency;
    public List<Detail> details;

    public static class Fluency implements IKeep {
        public int overall;
    }

    public static class Detail implements IKeep {
        public int type;
        public String text;
        public int score;
        public int start;
        public int end;
        public int dur;
        public int fluency;
        public List<Phone> phone;

        public static class Phone implements IKeep {
            /**
             * Mapped from the JSON key char, which cannot be a Java field name because it is a
             * reserved word.
             */
            @SerializedName("char")
            public String text;
            public int score;
        }
    }
}
