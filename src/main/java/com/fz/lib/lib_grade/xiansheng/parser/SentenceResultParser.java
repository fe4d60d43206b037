/*
 * Converts an English sentence-scoring reply into a GradeResult. It has the same structure as the
 * Chinese sentence parser: wrapper fields, four scores, and one word entry per detail with its
 * timing, fluency and phone list. It also builds a sentence-wide phone summary from statics.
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

public class SentenceResultParser implements IResultParser {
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
        // Fluency is a nested object, and its overall value becomes the fluency score.
        result.setFluencyScore((int) sent.fluency.overall);
        result.setText(response.refText);
        result.setAudioUrl(response.audioUrl);
        result.setTokenId(response.recordId);
        List<GradeResult.WordResult> wordResultList = new ArrayList<>();
        List<SentenceResult.Details> details = sent.details;
        if (details != null) {
            for (SentenceResult.Details detail : details) {
                GradeResultImpl.Word word = new GradeResultImpl.Word();
                word.score = (int) detail.score;
                // The word text comes from value, where the Chinese parser uses chn_char.
                word.word = detail.value;
                word.dur = detail.dur;
                word.end = detail.end;
                word.start = detail.start;
                word.fluency = detail.fluency;
                word.audioUrl = response.audioUrl;
                List<GradeResult.WordPhoneResult> wordPhoneList = new ArrayList<>();
                // Unlike the Chinese sentence parser, detail.phone is looped over without checking
                // for null or empty.
                for (SentenceResult.Phone phone : detail.phone) {
                    GradeResultImpl.WordPhone wordPhone = new GradeResultImpl.WordPhone();
                    wordPhone.phid = phone.phid;
                    wordPhone.phone = phone.value;
                    wordPhone.score = phone.score;
                    wordPhoneList.add(wordPhone);
                }
                // Each word gets its own list of phones; the phid, value and score of each phone
                // are copied over unchanged.
                word.setPhoneResults(wordPhoneList);
                wordResultList.add(word);
            }
        }
        result.setWordResultList(wordResultList);

        // Per-phone statistics across the sentence: count, score and phone value. The list is
        // empty when statics is null.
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
