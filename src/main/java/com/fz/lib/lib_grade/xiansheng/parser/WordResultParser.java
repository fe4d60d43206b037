/*
 * Converts an English word-scoring reply into a GradeResult. It copies the overall and pron scores
 * with the wrapper fields. Each detail becomes a word entry holding its phones, giving a nested
 * word-to-phone structure like PhoneticResultParser.
 */
package com.fz.lib.lib_grade.xiansheng.parser;

import com.fz.lib.lib_grade.GradeResult;
import com.fz.lib.lib_grade.GradeResultImpl;
import com.fz.lib.lib_grade.xiansheng.response.Response;
import com.fz.lib.lib_grade.xiansheng.response.WordResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class WordResultParser implements IResultParser {
    
    @Override
    public GradeResult parseResult(String jsonResult) {
        GradeResult result = new GradeResultImpl();
        Response<WordResult> response = new Gson().fromJson(jsonResult, new TypeToken<Response<WordResult>>(){}.getType());
        WordResult word = response.result;
        result.setOriginalResult(jsonResult);
        result.setTotalScore((int) word.overall);
        // The pron value is stored as the accuracy score. No integrity or fluency score exists for
        // this type.
        result.setAccuracyScore((int) word.pron);
        result.setText(response.refText);
        result.setAudioUrl(response.audioUrl);
        result.setTokenId(response.recordId);
        // With null details the word list is never set, so the caller sees GradeResultImpl's
        // default for that list.
        if (word.details != null) {
            List<GradeResult.WordResult> wordResultList = new ArrayList<>();
            for (WordResult.Details details : word.details) {
                GradeResultImpl.Word wordResult = new GradeResultImpl.Word();
                wordResult.score = (int) details.score;
                wordResult.word = details.value;
                List<GradeResult.WordPhoneResult> wordPhoneResultList = new ArrayList<>();
                // Each phone keeps its phid, text and score exactly as given, in reply order.
                for (WordResult.Phone phone : details.phone) {
                    GradeResultImpl.WordPhone wordPhone = new GradeResultImpl.WordPhone();
                    wordPhone.phid = phone.phid;
                    wordPhone.phone = phone.value;
                    wordPhone.score = phone.score;
                    wordPhoneResultList.add(wordPhone);
                }
                wordResult.setPhoneResults(wordPhoneResultList);
                wordResultList.add(wordResult);
            }
            result.setWordResultList(wordResultList);
        }
        return result;
    }
}
