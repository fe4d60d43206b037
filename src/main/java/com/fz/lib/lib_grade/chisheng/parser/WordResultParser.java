/*
 * Parses a word grading response into a GradeResult holding the overall score, reference text,
 * audio URL, token id and per-word phone scores. Unlike the other parsers, it uses a plain Gson
 * with no custom adapters, so the request block and details are read purely by reflection. Null is
 * returned when the response has no result.
 */
package com.fz.lib.lib_grade.chisheng.parser;

import com.fz.lib.lib_grade.GradeResult;
import com.fz.lib.lib_grade.GradeResultImpl;
import com.fz.lib.lib_grade.chisheng.response.Response;
import com.fz.lib.lib_grade.chisheng.response.WordResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WordResultParser implements IResultParser {

    @Override
    public GradeResult parseResult(String resultStr) {
        // With no RequestDeserializer registered, refText keeps whatever form reflection produces,
        // and toString() below turns it into the text.
        Gson gson = new Gson();
        Type wordType = new TypeToken<Response<WordResult>>() {}.getType();
        Response<WordResult> response = gson.fromJson(resultStr, wordType);
        WordResult result = response.result;
        GradeResult gradeResult = null;
        if (result != null) {
            gradeResult = new GradeResultImpl();
            gradeResult.setTotalScore(result.overall);
            gradeResult.setText(response.params.request.refText.toString());
            gradeResult.setAudioUrl(response.audioUrl);
            gradeResult.setTokenId(response.tokenId);

            // When details is null, setWordResultList is never called, so the word list stays at
            // GradeResultImpl's default. The sentence and paragraph parsers set an empty list in
            // that case.
            if (result.details != null) {
                List<GradeResult.WordResult> wordList = new ArrayList<>();
                // Every detail becomes one word, and nothing is skipped by type. Only score, text
                // and phones are copied, while timing fields keep their defaults.
                for (WordResult.Detail detail : result.details) {
                    GradeResultImpl.Word word = new GradeResultImpl.Word();
                    word.score = detail.score;
                    word.word = detail.text;
                    List<GradeResult.WordPhoneResult> phoneResults = new ArrayList<>();
                    List<WordResult.Detail.Phone> phone = detail.phone;
                    // A missing phone list still gives the word an empty, non-null phone list.
                    if (phone != null) {
                        for (WordResult.Detail.Phone detailPhone : phone) {
                            GradeResultImpl.WordPhone wordPhone = new GradeResultImpl.WordPhone();
                            wordPhone.phone = detailPhone.text;
                            wordPhone.score = detailPhone.score;
                            phoneResults.add(wordPhone);
                        }
                    }
                    word.setPhoneResults(phoneResults);
                    wordList.add(word);
                }
                gradeResult.setWordResultList(wordList);
            }
        }
        return gradeResult;
    }
}
