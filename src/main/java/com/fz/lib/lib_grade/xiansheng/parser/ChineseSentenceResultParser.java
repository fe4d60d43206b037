/*
 * Converts a Chinese sentence-scoring JSON reply into a GradeResult. It reads the reply as
 * Response<SentenceResult> and copies the sentence scores and wrapper fields. It builds one word
 * entry per character detail, with its timing, fluency and phones. It also builds a sentence-wide
 * phone summary from statics.
 */
package com.fz.lib.lib_grade.xiansheng.parser;

import com.fz.lib.lib_grade.GradeResult;
import com.fz.lib.lib_grade.GradeResultImpl;
import com.fz.lib.lib_grade.xiansheng.response.Response;
import com.fz.lib.lib_grade.xiansheng.response.SentenceResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ChineseSentenceResultParser implements IResultParser {
    @Override
    public GradeResult parseResult(String jsonResult) {
        GradeResult result = new GradeResultImpl();
        Response<SentenceResult> response = new Gson().fromJson(jsonResult, new TypeToken<Response<SentenceResult>>() {
        }.getType());
        SentenceResult sent = response.result;
        result.setOriginalResult(jsonResult);
        result.setTotalScore((int) sent.overall);
        result.setAccuracyScore((int) sent.accuracy);
        result.setIntegrityScore((int) sent.integrity);
        // Sentence fluency is a nested object here, and only its overall value is kept. A null
        // fluency object fails at this line.
        result.setFluencyScore((int) sent.fluency.overall);
        result.setText(response.refText);
        result.setAudioUrl(response.audioUrl);
        result.setTokenId(response.recordId);
        List<GradeResult.WordResult> wordResultList = new ArrayList<>();
        // A null details list leaves the word list empty. Each element is read directly, so the
        // list holds one word per detail, in order.
        List<SentenceResult.Details> details = sent.details;
        if (details != null) {
            for (SentenceResult.Details detail : details) {
                GradeResultImpl.Word word = new GradeResultImpl.Word();
                word.score = (int) detail.score;
                // The word text comes from chn_char, the Chinese character, not from the value
                // field that the English sentence parser uses.
                word.word = detail.chn_char;
                word.dur = detail.dur;
                word.end = detail.end;
                word.start = detail.start;
                word.fluency = detail.fluency;
                word.audioUrl = response.audioUrl;
                List<GradeResult.WordPhoneResult> wordPhoneList = new ArrayList<>();
                // A null or empty phone list gives the word an empty phone list, so
                // setPhoneResults is called for every word.
                if (detail.phone != null && !detail.phone.isEmpty()) {
                    for (SentenceResult.Phone phone : detail.phone) {
                        GradeResultImpl.WordPhone wordPhone = new GradeResultImpl.WordPhone();
                        wordPhone.phid = phone.phid;
                        wordPhone.phone = phone.value;
                        wordPhone.score = phone.score;
                        wordPhoneList.add(wordPhone);
                    }
                }
                word.setPhoneResults(wordPhoneList);
                wordResultList.add(word);
            }
        }
        result.setWordResultList(wordResultList);

        // statics holds per-phone totals for the whole sentence: each entry carries a phone value,
        // its occurrence count and its score. A null statics yields an empty list.
        List<GradeResult.PhoneResult> phoneResultList = new ArrayList<>();
        List<SentenceResult.Statics> statics = sent.statics;
        if (statics != null) {
            for (SentenceResult.Statics aStatic : statics) {
                GradeResultImpl.Phone phone = new GradeResultImpl.Phone();
                phone.count = aStatic.count;
                phone.score = aStatic.score;
                phone.phone = aStatic.value;
                phoneResultList.add(phone);
            }
        }
        result.setPhoneResults(phoneResultList);
        return result;
    }
}
