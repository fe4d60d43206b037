/*
 * Holds a reference text as a list of words, each with optional pronunciation variants, shaped so
 * that Gson writes a words array of word and phoneme entries.
 */
package com.fz.lib.lib_grade.tencent;

import java.util.List;

/**
 * Reference text with custom phonemes (textMode 1), sent as its Gson JSON.
 */
public class PhoneticText {
    public List<Word> words;

    public PhoneticText(List<Word> words) {
        this.words = words;
    }

    public static class Word {
        public String word;
        /**
         * Pronunciation variants of the word, each a list of phonemes; null when none is given.
         */
        public List<List<String>> phoneme;

        /**
         * Gson leaves null fields out by default, so a word without variants is written with its
         * text alone.
         */
        public Word(String word, List<List<String>> phoneme) {
            this.word = word;
            this.phoneme = phoneme;
        }
    }
}
