/*
 * Reads the phonogram JSON array from the app's raw resources with Gson and indexes each
 * GradePhonogram by its key, so a later entry with the same key replaces an earlier one. Any
 * exception is printed rather than thrown, and the map built so far is returned, which is empty
 * when parsing fails.
 */
package com.fz.lib.lib_grade;

import android.content.Context;

import com.google.gson.Gson;
import com.prilavex.peiyin.genius.R;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GradeUtils {

    public static Map<String, GradePhonogram> getGradePhonograms(Context context) {
        Map<String, GradePhonogram> phonograms = new HashMap<>();
        try {
            InputStream phonogram = context.getResources().openRawResource(R.raw.phonogram);
            InputStreamReader reader = new InputStreamReader(phonogram);
            List<GradePhonogram> list = new Gson().fromJson(reader, new TypeToken<List<GradePhonogram>>() {
            }.getType());
            // Gson returns null for an empty input, which leaves the map empty.
            if (list != null) {
                for (GradePhonogram gradePhonogram : list) {
                    phonograms.put(gradePhonogram.key, gradePhonogram);
                }
            }
            try {
                reader.close();
                phonogram.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phonograms;
    }
}
