/*
 * Converts full-width Chinese punctuation in a word to ASCII by replacing each CN character with
 * the EN character at the same index; null or empty input comes back unchanged.
 */
package com.fz.lib.lib_grade.format;

public class DefaultPunctuationFormat implements WordFormat{
    private static final char[] CN = {'，', '。', '：','！','“','”', '‘', '’', '？', '（', '）', '、'};
    private static final char[] EN = {',', '.', ':','!','"','"', '\'', '\'', '?', '(', ')','/'};
    @Override
    public String format(String word) {
        if (word == null || word.isEmpty()) {
            return word;
        }
        for (int i = 0; i < CN.length; i++) {
            word = word.replace(CN[i], EN[i]);
        }
        return word;
    }
}
