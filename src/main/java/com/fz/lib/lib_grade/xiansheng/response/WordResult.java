/*
 * Gson target for the word block: double overall and pron scores, then each word's value and
 * double score, with its phones scored as floats.
 */
package com.fz.lib.lib_grade.xiansheng.response;

import com.fz.lib.lib_grade.IKeep;

import java.util.List;

/**
 * Result block of en.word.score / en.word_kid.score.
 */
public class WordResult implements IKeep {
    public double overall;
    public double pron;
    public List<Details> details;

    public static class Details implements IKeep {
        public String value;
        public double score;
        public List<Phone> phone;
    }

    public static class Phone implements IKeep {
        public String phid;
        public String value;
        public float score;
    }
}
