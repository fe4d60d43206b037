/*
 * Chooses the GradeResult parser that matches a core type string. Each call creates a fresh parser
 * instance, and an unknown type causes an exception instead of a default parser.
 */
package com.fz.lib.lib_grade.chisheng.parser;

/**
 *  Creates the result parser for a core type
 */
public class ResultParserFactory {


    public static IResultParser createParser(String type) throws IllegalArgumentException {
        IResultParser resultParser;
        // A null type throws NullPointerException here, because switching on a null String does so
        // in Java.
        switch (type) {
            case "en.word.score":
                resultParser = new WordResultParser();
                break;
            case "en.alpha.score":
                resultParser = new PhoneticResultParser();
                break;
            // Both sentence core types share one parser, since their responses have the same
            // shape.
            case "en.sent.score":
            case "en.sent.rec":
                resultParser = new SentenceResultParser();
                break;
            case "en.pred.exam":
                resultParser = new ParagraphResultParser();
                break;
            case "en.sent.recscore":
                resultParser = new AiResultParser();
                break;
            default:
                throw new IllegalArgumentException("类型错误！");
        }
        return resultParser;
    }
}
