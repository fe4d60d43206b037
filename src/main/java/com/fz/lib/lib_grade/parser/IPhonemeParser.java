/*
 * Contract for splitting a reference text into words with optional custom pronunciations, and for
 * checking whether a sentence contains any.
 */
package com.fz.lib.lib_grade.parser;

import java.util.List;

/**
 * Finds custom phonemes written in a reference text as {word(z:p1 p2)}.
 */
public interface IPhonemeParser {

    List<Word> parserWordList(String text);

    boolean isHaveCustomPhoneme(String sentence);

    class Word {
        public String word;
        /**
         * Pronunciation variants, each a list of phonemes; null when the word has no custom phonemes.
         */
        public List<List<String>> phoneme;

        /**
         * Stores both references as given; a null phoneme marks a plain word.
         */
        public Word(String word, List<List<String>> phoneme) {
            this.word = word;
            this.phoneme = phoneme;
        }
    }
}
