/*
 * Builds a SentenceResult.Detail by hand from one JSON detail object, so that absent keys get
 * defaults and a non-array phone value is tolerated. Numeric keys default to 0, and the "char" key
 * becomes text with "" as its default. Phones are built only from an array, each element going
 * back through Gson's context. SentenceResultParser registers this adapter and later skips details
 * whose type is 1.
 */
package com.fz.lib.lib_grade.chisheng.response;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DetailDeserializer implements JsonDeserializer<SentenceResult.Detail> {
    @Override
    public SentenceResult.Detail deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        SentenceResult.Detail detail = new SentenceResult.Detail();
        // Each numeric field uses getAsInt, which truncates a fractional JSON number: 85.5 becomes
        // 85.
        detail.type = jsonObject.get("type") != null ? jsonObject.get("type").getAsInt() : 0;
        // For example, {"char":"hi","score":80} yields type 0, score 80, dur, end, fluency and
        // start 0, and phone null.
        detail.dur = jsonObject.get("dur") != null ? jsonObject.get("dur").getAsInt() : 0;
        detail.end = jsonObject.get("end") != null ? jsonObject.get("end").getAsInt() : 0;
        detail.fluency = jsonObject.get("fluency") != null ? jsonObject.get("fluency").getAsInt() : 0;
        detail.score = jsonObject.get("score") != null ? jsonObject.get("score").getAsInt() : 0;
        detail.start = jsonObject.get("start") != null ? jsonObject.get("start").getAsInt() : 0;
        detail.text = jsonObject.get("char") != null ? jsonObject.get("char").getAsString() : "";

        if (jsonObject.get("phone") != null) {
            // When phone is an object rather than an array, no phones are kept, and
            // SentenceResultParser then gives the word an empty phone list.
            if (jsonObject.get("phone").isJsonObject()) {
                detail.phone = null;
            } else {
                JsonArray jsonArray = jsonObject.get("phone").getAsJsonArray();
                List<SentenceResult.Detail.Phone> list = new ArrayList<>();
                for (JsonElement element : jsonArray) {
                    // Phone has no adapter of its own, so the context reads each element with
                    // Gson's reflective deserialization.
                    SentenceResult.Detail.Phone phone = context.deserialize(element, SentenceResult.Detail.Phone.class);
                    list.add(phone);
                }
                detail.phone = list;
            }
        } else {
            detail.phone = null;
        }
        return detail;
    }
}
