/*
 * Converts a paragraph grading response into a GradeResult with four scores, the reference text
 * and a flat list of per-word scores. Gson reads the JSON as a Response wrapping a ParagrahResult,
 * with RequestDeserializer handling the request block. Each detail's words are then copied in
 * order into one list, so sentence boundaries are lost. No result in the JSON means null.
 */
package com.fz.lib.lib_grade.chisheng.parser;

import com.fz.lib.lib_grade.GradeResult;
import com.fz.lib.lib_grade.GradeResultImpl;
import com.fz.lib.lib_grade.chisheng.response.ParagrahResult;
import com.fz.lib.lib_grade.chisheng.response.RequestDeserializer;
import com.fz.lib.lib_grade.chisheng.response.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ParagraphResultParser implements IResultParser {

    @Override
    public GradeResult parseResult(String resultStr) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Response.Params.Request.class, new RequestDeserializer());
        Gson gson = gsonBuilder.create();
        Type wordType = new TypeToken<Response<ParagrahResult>>() {}.getType();
        Response<ParagrahResult> response = gson.fromJson(resultStr, wordType);
        ParagrahResult result = response.result;
        GradeResult gradeResult = null;
        if (result != null) {
            gradeResult = new GradeResultImpl();
            // The raw JSON is kept alongside the parsed fields, so callers can still read data
            // this parser does not map.
            gradeResult.setOriginalResult(resultStr);
            gradeResult.setTotalScore(result.overall);
            // The accuracy score comes from the result's pron field.
            gradeResult.setAccuracyScore(result.pron);
            gradeResult.setIntegrityScore(result.integrity);
            gradeResult.setFluencyScore(result.fluency);
            // RequestDeserializer has already reduced an object refText to a single string (its lm
            // value or the first wordlist word).
            gradeResult.setText(response.params.request.refText.toString());
            gradeResult.setAudioUrl(response.audioUrl);
            gradeResult.setTokenId(response.tokenId);
            // The list is built and set even when details is null or empty, so callers get an
            // empty list, not null.
            List<GradeResult.WordResult> wordList = new ArrayList<>();
            List<ParagrahResult.Detail> details = result.details;
            if (details != null) {
                // Words from all details go into one list in order: details with 2 and 3 words
                // give 5 entries, and a detail with null words adds none.
                for (ParagrahResult.Detail detail : details) {
                    List<ParagrahResult.Detail.Word> words = detail.words;
                    if (words != null) {
                        for (ParagrahResult.Detail.Word detailWord : words) {
                            GradeResultImpl.Word word = new GradeResultImpl.Word();
                            word.score = detailWord.score;
                            word.word = detailWord.text;
                            wordList.add(word);
                        }
                    }
                }
            }
            gradeResult.setWordResultList(wordList);
        }
        return gradeResult;
    }
}
