/*
 * Persists app-wide flags and small values in one private SharedPreferences file, through typed
 * setters and getters over fixed or id-suffixed keys. The singleton holds the preferences handle,
 * so init must run with a Context before any other call, or every accessor throws on the null
 * field. Most writes use apply and return at once, while the two play-record writes use commit and
 * wait for the write to finish.
 */
package com.prilavex.base.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilavex.genius.common.manager.FZLoginManager;

public class FZPreferenceHelper {
    private static final FZPreferenceHelper instance = new FZPreferenceHelper();
    private SharedPreferences prefs;

    public static FZPreferenceHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("file_common", Context.MODE_PRIVATE);
    }

    public void setQcloudState(int state) {
        prefs.edit().putInt("app_is_qcloud", state).apply();
    }

    public int getQcloudState() {
        return prefs.getInt("app_is_qcloud", 0);
    }

    /**
     * Only ever writes false. Since isFmAudioEnabled defaults to true, a grade reads as enabled
     * until this runs; for example, grade "7" uses key "key_fm_audio_id7".
     */
    public void disableFmAudio(String gradeId) {
        String key = "key_fm_audio_id" + gradeId;
        prefs.edit().putBoolean(key, false).apply();
    }

    public boolean isFmAudioEnabled(String gradeId) {
        String key = "key_fm_audio_id" + gradeId;
        return prefs.getBoolean(key, true);
    }

    public void saveLastPlayfm(String id, String vid, String gradeId, long duration) {
        final String key = "lastPlayfm";
        // Stored as four colon-joined fields, e.g. id "12", vid "3", grade "5", duration 900
        // become "12:3:5:900".
        String lastValue = id + ":" + vid + ":" + gradeId + ":" + duration;
        prefs.edit().putString(key, lastValue).commit();
    }

    public void setMobileToast(boolean show) {
        prefs.edit().putBoolean("KEY_MOBILE_TOAST", show).apply();
    }

    public boolean isMobileToast() {
        final String key = "KEY_MOBILE_TOAST";
        return prefs.getBoolean(key, false);
    }

    public String[] getLastPlayfm() {
        final String key = "lastPlayfm";
        String lastValue = prefs.getString(key, null);
        // Returns null when nothing was saved. Otherwise it returns the split parts, which are the
        // four saved fields in order only when none of them contains a colon.
        return lastValue == null ? null : lastValue.split(":");
    }

    public void savePlayfm(String id, String audioPath) {
        String key = "playfm:" + id;
        prefs.edit().putString(key, audioPath).commit();
    }

    public String getPlayfm(String id) {
        String key = "playfm:" + id;
        return prefs.getString(key, null);
    }

    public int getDubGradeType() {
        // One value per logged-in user's uid; with nothing stored the result is 2.
        String uid = FZLoginManager.getInstance().getUser().getStringUid();
        String key =  "dub_grade_type_" + uid;
        return prefs.getInt(key, 2);
    }

    public long getTimestamp() {
        return prefs.getLong("timecccc", 0L);
    }

    public void setDeviceUuid(String uuid) {
        String key = "deve-uuid";
        prefs.edit().putString(key, uuid).apply();
    }

    public String getDeviceUuid() {
        String key = "deve-uuid";
        return prefs.getString(key, null);
    }

    public void setXtcCode(String xtcCode) {
        String key = "KEY_XTC_CODE";
        prefs.edit().putString(key, xtcCode).apply();
    }

    public String getXtcCode() {
        String key = "KEY_XTC_CODE";
        return prefs.getString(key, "");
    }

    public void setPrivacyAgreed(boolean agreed) {
        String key = "KEY_IS_AGREE_PRIVACY";
        prefs.edit().putBoolean(key, agreed).apply();
    }

    public boolean isPrivacyAgreed() {
        String key = "KEY_IS_AGREE_PRIVACY";
        return prefs.getBoolean(key, false);
    }
}
