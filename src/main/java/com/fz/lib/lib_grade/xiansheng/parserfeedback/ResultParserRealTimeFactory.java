/*
 * Maps a result type string to its parser. Only "cn.pred.score" is recognised, and any other value
 * throws IllegalArgumentException.
 */
package com.fz.lib.lib_grade.xiansheng.parserfeedback;

import com.fz.lib.lib_grade.xiansheng.parser.IResultParser;

public class ResultParserRealTimeFactory {
    public static IResultParser createParser(String type) throws IllegalArgumentException {
        // A null type makes the string switch throw NullPointerException.
        switch (type) {
            case "cn.pred.score":
                return new CnPredRealTimeResultParser();
            default:
                throw new IllegalArgumentException("类型错误！");
        }
    }
}
