/*
 * Maps a phonetic grading response to a GradeResult holding the overall score, audio URL and token
 * id. The JSON is deserialized as Response<PhoneticResult>, with RequestDeserializer applied to
 * the request block. Null comes back when the response carries no result. No word list, text or
 * sub-scores are set.
 */
package com.fz.lib.lib_grade.chisheng.parser;

import com.fz.lib.lib_grade.GradeResult;
import com.fz.lib.lib_grade.GradeResultImpl;
import com.fz.lib.lib_grade.chisheng.response.PhoneticResult;
import com.fz.lib.lib_grade.chisheng.response.RequestDeserializer;
import com.fz.lib.lib_grade.chisheng.response.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class PhoneticResultParser implements IResultParser {

    @Override
    public GradeResult parseResult(String resultStr) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Response.Params.Request.class, new RequestDeserializer());
        Gson gson = gsonBuilder.create();
        Type wordType = new TypeToken<Response<PhoneticResult>>() {}.getType();
        Response<PhoneticResult> response = gson.fromJson(resultStr, wordType);
        PhoneticResult result = response.result;
        GradeResult gradeResult = null;
        // No result in the response means null is returned, not an empty object.
        if (result != null) {
            gradeResult = new GradeResultImpl();
            gradeResult.setTotalScore(result.overall);
            gradeResult.setAudioUrl(response.audioUrl);
            gradeResult.setTokenId(response.tokenId);
        }
        return gradeResult;
    }
}
