package com.fz.lib.lib_grade;

import java.io.Serializable;

/**
 * A GradeResult that is stored and passed on as a string (see CommonGradeResult.getOriginalResult).
 */
public abstract class StringGradeResult implements GradeResult, Serializable {
}
