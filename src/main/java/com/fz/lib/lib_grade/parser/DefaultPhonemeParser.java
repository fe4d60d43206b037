/*
 * Splits a text into Word entries, where a segment written as "{text(z:phonemes)}" carries its own
 * phoneme list and any other segment carries none. Segments are separated by two spaces, and a
 * space placed before "{" is doubled first so that a braced token always becomes a separate
 * segment. isHaveCustomPhoneme decides which branch a segment takes, and the regex in
 * parserWordList then pulls out the text and the space-separated phonemes. Text must not be null.
 */
package com.fz.lib.lib_grade.parser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DefaultPhonemeParser implements IPhonemeParser {

    @Override
    public List<Word> parserWordList(String text) {
        text = text.replace(" {", "  {");
        String[] words = text.split(" {2}");
        List<Word> wordList = new ArrayList<>();
        // A string made only of double spaces splits into nothing once Java drops trailing empty
        // strings, so this returns an empty list.
        if (words.length <= 0) {
            return wordList;
        }
        for (int i = 0; i < words.length; i++) {
            String sentence = words[i];
            // The group holds a single list, and that list is filled later through the phoneme
            // reference.
            List<List<String>> phonemeGroup = new ArrayList<>();
            List<String> phoneme = new ArrayList<>();
            phonemeGroup.add(phoneme);
            if (isHaveCustomPhoneme(sentence)) {
                //获取自定义音标
                String pattern = "\\{(.+)\\([zZ]:(.+)\\)\\}";
                Pattern r = Pattern.compile(pattern);
                Matcher m = r.matcher(sentence);
                // The check accepts "z:" or "Z:", and this pattern matches both as well. A
                // segment that passes the check but fails here adds no Word.
                if (m.find()) {
                    String value = m.group(1);
                    // Splitting on one space gives ["r", "e", "d"]. A space at the start of group
                    // 2 would add an empty entry.
                    String nodes[] = m.group(2).split(" ");
                    Collections.addAll(phoneme, nodes);
                    wordList.add(new Word(value, phonemeGroup));
                }
            } else {
                // Plain segments keep their text as is, with a null phoneme group.
                wordList.add(new Word(sentence, null));
            }
        }
        return wordList;
    }

    /**
     * Pattern.matches must match the whole segment. "." does not cross line breaks, so only the
     * part after the closing "}" may contain \r or \n.
     */
    @Override
    public boolean isHaveCustomPhoneme(String sentence) {
        return Pattern.matches(".*\\{.*\\(([zZ]):[^)]*\\).*\\}(.|\r|\n)*", sentence);
    }
}
