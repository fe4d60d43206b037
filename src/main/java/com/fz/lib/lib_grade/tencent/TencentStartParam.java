/*
 * Extends the SDK evaluation parameters with an index so a result can be matched to its sentence.
 */
package com.fz.lib.lib_grade.tencent;

import com.tencent.taisdk.TAIOralEvaluationParam;

/**
 * One evaluation session's parameters, plus the caller's index that its result is reported with.
 */
public class TencentStartParam extends TAIOralEvaluationParam {
    public int index;
}
