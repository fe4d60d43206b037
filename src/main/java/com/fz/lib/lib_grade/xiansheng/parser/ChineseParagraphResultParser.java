/*
 * Converts a Chinese paragraph-scoring JSON reply into a GradeResult. Gson reads the reply into a
 * Response wrapping CnParagraphResult. The four paragraph scores are copied across, and the
 * reference text, audio URL and record id come from the wrapper. The character entries of every
 * sentence are then flattened into one word list, in order.
 */
package com.fz.lib.lib_grade.xiansheng.parser;

import com.fz.lib.lib_grade.GradeResult;
import com.fz.lib.lib_grade.GradeResultImpl;
import com.fz.lib.lib_grade.xiansheng.response.CnParagraphResult;
import com.fz.lib.lib_grade.xiansheng.response.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ChineseParagraphResultParser implements IResultParser {

    @Override
    public GradeResult parseResult(String jsonResult) {
        GradeResult result = new GradeResultImpl();
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
        // response.result as a CnParagraphResult instead of a generic map.
        Response<CnParagraphResult> response = new Gson().fromJson(jsonResult, new TypeToken<Response<CnParagraphResult>>(){}.getType());
        CnParagraphResult cnPred = response.result;
        result.setOriginalResult(jsonResult);
        // The casts truncate toward zero, so an overall of 87.9 is stored as 87.
        result.setTotalScore((int) cnPred.overall);
        result.setAccuracyScore((int) cnPred.accuracy);
        result.setIntegrityScore((int) cnPred.integrity);
        result.setFluencyScore((int) cnPred.fluency);
        result.setText(response.refText);
        result.setAudioUrl(response.audioUrl);
        result.setTokenId(response.recordId);
        List<GradeResult.WordResult> wordResultList = new ArrayList<>();
        // When details is null, the result still gets an empty word list rather than none.
        if (cnPred.details != null) {
            for (int i = 0; i < cnPred.details.size(); i++) {
                // Sentence entries that are null or have no snt_details add nothing, and the next
                // sentence is read.
                if (cnPred.details.get(i) != null && cnPred.details.get(i).snt_details != null) {
                    for (CnParagraphResult.SntDetail detail : cnPred.details.get(i).snt_details) {
                        GradeResultImpl.Word word = new GradeResultImpl.Word();
                        word.score = (int) detail.score;
                        word.word = detail.chn_char;
                        word.dur = detail.dur;
                        word.end = detail.end;
                        word.start = detail.start;
                        // Every character shares the whole recording's URL; start, end and dur
                        // locate it within that audio.
                        word.audioUrl = response.audioUrl;
                        wordResultList.add(word);
                    }
                }
            }
        }
        result.setWordResultList(wordResultList);

        return result;
    }
}
