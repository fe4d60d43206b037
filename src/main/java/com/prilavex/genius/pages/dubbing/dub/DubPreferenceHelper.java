/*
 * Stores dubbing settings in the private SharedPreferences file "pre_dubbing_setting" through one
 * eager singleton. init(Context) must be called before any getter or setter, because prefs is only
 * assigned there. Per-user values use keys formed by appending the user id. The daily free-grade
 * record is stored as Gson JSON, and an empty string means there is no record.
 */
package com.prilavex.genius.pages.dubbing.dub;

import android.content.Context;
import android.content.SharedPreferences;

import com.fz.lib.utils.FZUtils;
import com.google.gson.Gson;
import com.prilavex.genius.pages.dubbing.data.DayFreeGradeCount;

public class DubPreferenceHelper {
    private SharedPreferences prefs;

    private static DubPreferenceHelper instance = new DubPreferenceHelper();

    public static DubPreferenceHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("pre_dubbing_setting", Context.MODE_PRIVATE);
    }

    public int getDayFreeDubCount(String userId) {
        // Key is the prefix plus the id, e.g. user "42" reads "day_free_dub_count42"; the default
        // is 0.
        return prefs.getInt("day_free_dub_count" + userId, 0);
    }

    /**
     * 获取当天免费评分记录，没有时返回 null
     */
    public DayFreeGradeCount getDayFreeGrade(String userId) {
        // saveDayFreeGrade(null) writes an empty string, which reads back here as null.
        String result = prefs.getString("day_free_grade" + userId, "");
        if (FZUtils.isStringEmpty(result)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(result, DayFreeGradeCount.class);
    }

    public int getDubbingRecordDelay() {
        // Defaults to 200 until setDubbingRecordDelay stores a value.
        return prefs.getInt("dubbing_record_delay", 200);
    }

    public boolean shouldShowScoreDialog(String userId) {
        // True until disableScoreDialog writes false for that user.
        return prefs.getBoolean("key_show_score_dialog" + userId, true);
    }

    public boolean isDubbingTest() {
        return prefs.getBoolean("dubbing_test", true);
    }

    /**
     * 保存当天免费评分记录
     */
    public void saveDayFreeGrade(String userId, DayFreeGradeCount dayFreeGradeCount) {
        String data;
        if (dayFreeGradeCount == null) {
            data = "";
        } else {
            Gson gson = new Gson();
            data = gson.toJson(dayFreeGradeCount);
        }
        // apply() queues the write asynchronously; reads through prefs see the new value at once.
        prefs.edit().putString("day_free_grade" + userId, data).apply();
    }

    public void setDubbingRecordDelay(int delay) {
        prefs.edit().putInt("dubbing_record_delay", delay).apply();
    }

    public void setConsumeNoLoginFreeGrade(boolean isConsume) {
        prefs.edit().putBoolean("is_consume_no_login_free_grade", isConsume).apply();
    }

    public void disableScoreDialog(String userId) {
        prefs.edit().putBoolean("key_show_score_dialog" + userId, false).apply();
    }
}
