/*
 * Turns a JSON response string for a real-time prediction score into a GradeResultImpl. Gson reads
 * the string as a Response wrapping a CnPredRealTimeResult. The overall, accuracy, integrity and
 * fluency values become integer scores, and each realtime detail becomes one word entry. The raw
 * string, reference text, audio URL and record id are copied onto the result as well.
 */
package com.fz.lib.lib_grade.xiansheng.parserfeedback;

import com.fz.lib.lib_grade.GradeResult;
import com.fz.lib.lib_grade.GradeResultImpl;
import com.fz.lib.lib_grade.xiansheng.parser.IResultParser;
import com.fz.lib.lib_grade.xiansheng.response.Response;
import com.fz.lib.lib_grade.xiansheng.response.realtime.CnPredRealTimeResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CnPredRealTimeResultParser implements IResultParser {

    @Override
    public GradeResult parseResult(String result) {
        GradeResultImpl gradeResult = new GradeResultImpl();
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a
        // Response<CnPredRealTimeResult> instead of a raw Response.
        Type type = new TypeToken<Response<CnPredRealTimeResult>>() {
        }.getType();

        //解析原始record
        Response<CnPredRealTimeResult> response = gson.fromJson(result, type);
        CnPredRealTimeResult cnPredResult = response.result;

        //整体分
        gradeResult.setOriginalResult(result);
        // The (int) casts drop any fraction toward zero; for example, an overall of 87.9 would be
        // stored as 87.
        gradeResult.setTotalScore((int) cnPredResult.overall);
        gradeResult.setAccuracyScore((int) cnPredResult.accuracy);
        gradeResult.setIntegrityScore((int) cnPredResult.integrity);
        gradeResult.setFluencyScore((int) cnPredResult.fluency);
        gradeResult.setText(response.refText);
        gradeResult.setAudioUrl(response.audioUrl);
        // The response's record id is what callers later see as the token id.
        gradeResult.setTokenId(response.recordId);

        //逐词分
        List<GradeResult.WordResult> wordList = new ArrayList<>();
        // A missing detail list still leaves an empty, non-null word list on the result.
        if (cnPredResult.realtime_details != null) {
            for (int i = 0; i < cnPredResult.realtime_details.size(); i++) {
                GradeResultImpl.Word word = new GradeResultImpl.Word();
                CnPredRealTimeResult.SntDetail w = cnPredResult.realtime_details.get(i);
                word.score = (int) w.score;
                word.word = w.value;

                word.dur = w.dur;
                word.end = w.end;
                word.start = w.start;
                // Each word gets the response-level audio URL, so all words of one result share
                // the same URL.
                word.audioUrl = response.audioUrl;
                wordList.add(word);
            }
        }
        gradeResult.setWordResultList(wordList);
        return gradeResult;
    }

}
