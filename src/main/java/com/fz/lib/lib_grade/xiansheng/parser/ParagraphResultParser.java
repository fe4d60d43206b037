/*
 * Converts an English paragraph-scoring reply into a GradeResult. It copies the four paragraph
 * scores and the wrapper fields, then adds one word entry per detail. Each entry holds only the
 * score, text and fluency, with no timing, audio URL or phones.
 */
package com.fz.lib.lib_grade.xiansheng.parser;

import com.fz.lib.lib_grade.GradeResult;
import com.fz.lib.lib_grade.GradeResultImpl;
import com.fz.lib.lib_grade.xiansheng.response.ParagraphResult;
import com.fz.lib.lib_grade.xiansheng.response.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ParagraphResultParser implements IResultParser {
    
    @Override
    public GradeResult parseResult(String jsonResult) {
        GradeResult result = new GradeResultImpl();
        Response<ParagraphResult> response = new Gson().fromJson(jsonResult, new TypeToken<Response<ParagraphResult>>(){}.getType());
        ParagraphResult paragraphResult = response.result;
        result.setOriginalResult(jsonResult);
        result.setTotalScore((int) paragraphResult.overall);
        // The pron field supplies the accuracy score for this reply type.
        result.setAccuracyScore((int) paragraphResult.pron);
        result.setIntegrityScore((int) paragraphResult.integrity);
        result.setFluencyScore((int) paragraphResult.fluency);
        result.setText(response.refText);
        result.setAudioUrl(response.audioUrl);
        result.setTokenId(response.recordId);
        List<GradeResult.WordResult> wordResultList = new ArrayList<>();
        // details is iterated without a null check, unlike the sentence parsers.
        for (ParagraphResult.Details details : paragraphResult.details) {
            GradeResultImpl.Word word = new GradeResultImpl.Word();
            word.score = (int) details.score;
            word.word = details.value;
            // Per-word fluency is read from the nested fluency object's overall value.
            word.fluency = details.fluency.overall;
            wordResultList.add(word);
        }
        result.setWordResultList(wordResultList);

        return result;
    }
}
