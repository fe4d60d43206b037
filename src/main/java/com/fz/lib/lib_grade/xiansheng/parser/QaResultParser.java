/*
 * Reads a question-and-answer reply through the same ParagraphResult shape as LmResultParser. Only
 * the raw JSON, the truncated overall score, the audio URL and the record id reach the result.
 * Text, sub-scores and word lists stay unset.
 */
package com.fz.lib.lib_grade.xiansheng.parser;

import com.fz.lib.lib_grade.GradeResult;
import com.fz.lib.lib_grade.GradeResultImpl;
import com.fz.lib.lib_grade.xiansheng.response.ParagraphResult;
import com.fz.lib.lib_grade.xiansheng.response.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class QaResultParser implements IResultParser {
    @Override
    public GradeResult parseResult(String jsonResult) {
        GradeResult result = new GradeResultImpl();
        Response<ParagraphResult> response = new Gson().fromJson(jsonResult, new TypeToken<Response<ParagraphResult>>(){}.getType());
        ParagraphResult paragraphResult = response.result;
        result.setOriginalResult(jsonResult);
        // Truncating cast: an overall of 64.99 is stored as 64.
        result.setTotalScore((int) paragraphResult.overall);
        result.setAudioUrl(response.audioUrl);
        result.setTokenId(response.recordId);
        return result;
    }
}
