/*
 * Implements the parser interface by returning null for any input string.
 */
package com.fz.lib.lib_grade.chisheng.parser;

import com.fz.lib.lib_grade.GradeResult;

public class QaResultParser implements IResultParser {

    @Override
    public GradeResult parseResult(String resultStr) {

        return null;
    }
}
