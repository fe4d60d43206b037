/*
 * Maps a scoring type string to the parser that understands that reply shape. Both the regular and
 * kid variants of the English word and sentence types share one parser.
 */
package com.fz.lib.lib_grade.xiansheng.parser;

public class ResultParserFactory {
    public static IResultParser createParser(String type) throws IllegalArgumentException {
        // Matching is exact and case-sensitive. A null type makes the string switch throw
        // NullPointerException before any case is tested.
        switch (type) {
            case "en.word.score":
            case "en.word_kid.score":
                return new WordResultParser();
            case "en.alpha.score":
                return new PhoneticResultParser();
            case "en.sent.score":
            case "en.sent_kid.score":
                return new SentenceResultParser();
            case "cn.sent.score":
                return new ChineseSentenceResultParser();
            case "en.pred.score":
                return new ParagraphResultParser();
            case "cn.pred.score":
                return new ChineseParagraphResultParser();
            case "en.pcha.score":
                return new LmResultParser();
            case "en.pqan.score":
                return new QaResultParser();
            default:
                // Any type not listed above, such as a differently cased string, ends here with
                // IllegalArgumentException.
                throw new IllegalArgumentException("类型错误！");
        }
    }
}
