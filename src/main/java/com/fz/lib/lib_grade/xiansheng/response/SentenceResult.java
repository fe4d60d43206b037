/*
 * Gson target for the sentence block that English and Chinese core types share. It holds double
 * sentence scores, a nested fluency object, per-word details with timing and phones, and per-phone
 * statistics.
 */
package com.fz.lib.lib_grade.xiansheng.response;

import com.fz.lib.lib_grade.IKeep;

import java.util.List;

/**
 * Result block of en.sent.score, en.sent_kid.score and cn.sent.score: English words carry their
 * text in value, Chinese ones in chn_char; statics are per-phone totals over the sentence.
 */
public class SentenceResult implements IKeep {
    public double overall;
    public double accuracy;
    public double integrity;
    public Fluency fluency;
    public List<Details> details;
    public List<Statics> statics;

    public static class Fluency implements IKeep {
        public double overall;
    }

    public static class Details implements IKeep {
        public String value;
        public String chn_char;
        public double score;
        /**
         * Timing values are ints, while a word's fluency is a float and its score a double.
         */
        public int start;
        public int end;
        public int dur;
        public float fluency;
        public List<Phone> phone;
    }

    public static class Phone implements IKeep {
        public String phid;
        public String value;
        public float score;
    }

    /**
     * Has the same count and score types as GradeResultImpl.Phone, but keeps the phone text under
     * value instead of phone.
     */
    public static class Statics implements IKeep {
        public String value;
        public int count;
        public float score;
    }
}
