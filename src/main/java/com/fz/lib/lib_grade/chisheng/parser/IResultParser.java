/*
 * One implementation per core type maps that type's JSON into a GradeResult.
 */
package com.fz.lib.lib_grade.chisheng.parser;

import com.fz.lib.lib_grade.GradeResult;

/**
 * Turns one raw Chivox JSON result of a core type into a GradeResult.
 */
public interface IResultParser {
    GradeResult parseResult(String resultStr);
}
