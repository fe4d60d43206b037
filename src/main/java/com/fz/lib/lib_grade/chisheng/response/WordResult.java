/*
 * Gson target for the word-evaluation block; the word text and the phone text are both mapped from
 * the JSON key char, which is a Java reserved word.
 */
package com.fz.lib.lib_grade.chisheng.response;

import com.fz.lib.lib_grade.IKeep;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Result block of en.word.score: the overall score and one detail per word with its phones; texts
 * are under "char".
 */
public class WordResult implements IKeep {
    public int overall;
    public List<Detail> details;

    public static class Detail implements IKeep {
        @SerializedName("char")
        public String text;
        public int score;
        /**
         * Null when the JSON detail has no phone list.
         */
        public List<Phone> phone;

        public static class Phone implements IKeep {
            @SerializedName("char")
            public String text;
            public int score;
        }
    }
}
