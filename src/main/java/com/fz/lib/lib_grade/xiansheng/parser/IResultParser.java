/*
 * Common contract for every grading parser: one raw JSON reply in, one GradeResult out.
 */
package com.fz.lib.lib_grade.xiansheng.parser;

import com.fz.lib.lib_grade.GradeResult;

public interface IResultParser {
    GradeResult parseResult(String jsonResult);
}
