/*
 * Turns the request block of a grading response into a Response.Params.Request, flattening refText
 * to one string whatever its JSON shape. A plain string is used as is. For an object, its lm value
 * is used, and failing that the word of its first wordlist entry. The parsers for paragraph,
 * phonetic and AI responses register this adapter.
 */
package com.fz.lib.lib_grade.chisheng.response;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class RequestDeserializer implements JsonDeserializer<Response.Params.Request> {

    @Override
    public Response.Params.Request deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext
            context) throws JsonParseException {
        Response.Params.Request request = new Response.Params.Request();
        JsonObject jsonObject = json.getAsJsonObject();
        // coreType and refText are read without a null check, so both keys must be present in the
        // JSON.
        request.coreType = jsonObject.get("coreType").getAsString();
        // When textMode is absent, the field keeps its default from Request.
        if (jsonObject.get("textMode") != null) {
            request.textMode = jsonObject.get("textMode").getAsInt();
        }
        if (jsonObject.get("refText").isJsonObject()) {
            JsonObject lmJsonObject = jsonObject.get("refText").getAsJsonObject();
            if (lmJsonObject.get("lm") != null) {
                request.refText = lmJsonObject.get("lm").getAsString();
            } else if (lmJsonObject.get("wordlist") != null) {
                try {
                    JsonArray getAsJsonArray = lmJsonObject.get("wordlist").getAsJsonArray();
                    JsonObject getAsJsonObject0 = getAsJsonArray.get(0).getAsJsonObject();
                    request.refText = getAsJsonObject0.get("word").getAsString();
                } catch (Exception e) {
                    request.refText = "";
                }
            }
        } else {
            request.refText = jsonObject.get("refText").getAsString();
        }
        return request;
    }
}
