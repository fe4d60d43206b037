/*
 * Converts a sentence grading response into a GradeResult with four scores, the reference text,
 * the raw JSON and per-word details including timing, fluency and phones. Gson registers
 * DetailDeserializer for each detail, which maps the "char" key and fills in defaults. The request
 * block is read by plain reflection. Details of type 1 produce no word entry.
 */
package com.fz.lib.lib_grade.chisheng.parser;

import com.fz.lib.lib_grade.GradeResult;
import com.fz.lib.lib_grade.GradeResultImpl;
import com.fz.lib.lib_grade.chisheng.response.DetailDeserializer;
import com.fz.lib.lib_grade.chisheng.response.Response;
import com.fz.lib.lib_grade.chisheng.response.SentenceResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SentenceResultParser implements IResultParser {

    @Override
    public GradeResult parseResult(String resultStr) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Only Detail gets a custom adapter here. RequestDeserializer is not registered, so the
        // request block, refText included, is deserialized by reflection.
        gsonBuilder.registerTypeAdapter(SentenceResult.Detail.class, new DetailDeserializer());
        Gson gson = gsonBuilder.create();
        Type wordType = new TypeToken<Response<SentenceResult>>() {}.getType();
        Response<SentenceResult> response = gson.fromJson(resultStr, wordType);
        SentenceResult result = response.result;
        GradeResult gradeResult = null;
        if (result != null) {
            gradeResult = new GradeResultImpl();
            gradeResult.setOriginalResult(resultStr);
            gradeResult.setTotalScore(result.overall);
            gradeResult.setAccuracyScore(result.accuracy);
            gradeResult.setIntegrityScore(result.integrity);
            // Fluency here is a nested object, and only its overall value is copied.
            gradeResult.setFluencyScore(result.fluency.overall);
            gradeResult.setText(response.params.request.refText.toString());
            gradeResult.setAudioUrl(response.audioUrl);
            gradeResult.setTokenId(response.tokenId);
            List<GradeResult.WordResult> wordList = new ArrayList<>();
            List<SentenceResult.Detail> details = result.details;
            if (details != null) {
                // The word list can be shorter than details: detail types [0, 1, 0] give two
                // words.
                for (SentenceResult.Detail detail : details) {
                    if (detail.type == 1) {//跳过类型为 1 的条目
                        continue;
                    }
                    GradeResultImpl.Word word = new GradeResultImpl.Word();
                    word.score = detail.score;
                    word.word = detail.text;
                    // Timing and fluency come from DetailDeserializer, which sets 0 for any key
                    // absent from the JSON.
                    word.dur = detail.dur;
                    word.end = detail.end;
                    word.start = detail.start;
                    word.fluency = detail.fluency;
                    List<GradeResult.WordPhoneResult> phoneResults = new ArrayList<>();
                    List<SentenceResult.Detail.Phone> phone = detail.phone;
                    // DetailDeserializer leaves phone null when the JSON has no phone array, so
                    // such a word gets an empty phone list.
                    if (phone != null) {
                        for (SentenceResult.Detail.Phone detailPhone : phone) {
                            GradeResultImpl.WordPhone wordPhone = new GradeResultImpl.WordPhone();
                            wordPhone.phone = detailPhone.text;
                            wordPhone.score = detailPhone.score;
                            phoneResults.add(wordPhone);
                        }
                    }
                    word.setPhoneResults(phoneResults);
                    wordList.add(word);
                }
            }
            gradeResult.setWordResultList(wordList);
        }
        return gradeResult;
    }
}
