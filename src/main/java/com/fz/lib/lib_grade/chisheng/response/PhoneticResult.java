/*
 * Gson target that reads only the integer overall score; Gson ignores the block's other keys.
 */
package com.fz.lib.lib_grade.chisheng.response;

import com.fz.lib.lib_grade.IKeep;

/**
 * Result block of en.alpha.score and en.sent.recscore: only the overall score is read.
 */
public class PhoneticResult implements IKeep {
    public int overall;
}
