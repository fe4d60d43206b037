/*
 * Gson target for the paragraph block. Each detail pairs a text value with a double score and a
 * nested fluency object.
 */
package com.fz.lib.lib_grade.xiansheng.response;

import com.fz.lib.lib_grade.IKeep;

import java.util.List;

/**
 * Result block of en.pred.score, also read (overall only) for en.pcha.score and en.pqan.score.
 */
public class ParagraphResult implements IKeep {
    public double overall;
    public double pron;
    public double integrity;
    public double fluency;
    public List<Details> details;

    public static class Details implements IKeep {
        public String value;
        public double score;
        public Fluency fluency;
    }

    public static class Fluency implements IKeep {
        /**
         * This fluency score is a float, although the scores outside it are doubles.
         */
        public float overall;
    }
}
