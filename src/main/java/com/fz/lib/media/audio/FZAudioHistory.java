/*
 * Stores one "last played" record in the private SharedPreferences file "HistorySharePre". Each
 * insertOrUpdate overwrites album ID, audio ID, list position, playback position and a timestamp,
 * and queryLastPlay reads them back into a new instance. Only the latest call survives.
 */
package com.fz.lib.media.audio;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;

/**
 * 播放历史
 */
public class FZAudioHistory implements Serializable {

    public static SharedPreferences getHistorySharePre(Context context)
    {
        // A null context yields null, which the callers below dereference inside their try blocks.
        if(context != null)
            return context.getSharedPreferences("HistorySharePre", Context.MODE_PRIVATE);
        else return null;
    }

	public static void insertOrUpdate( Context context,FZIAudio audio, long currentDuration)
	{
        if(audio != null)
        {
            // commit writes synchronously; any failure, including a null context, is swallowed and
            // nothing is saved.
            try {
                getHistorySharePre(context).edit()
                    .putString("albumId",audio.getAlbumId())
                    .putString("audioId",audio.getAudioId())
                    .putInt("position",audio.getAudioPosition())
                    .putLong("currentDuration",currentDuration)
                    .putLong("lastUpdate", System.currentTimeMillis()).commit();
            } catch (Exception e) {
            }
        }

	}

	public static FZAudioHistory queryLastPlay(Context context)
	{
		// Fields that were never saved come back as null or 0; a null context makes the method
		// return null instead.
		try {
			FZAudioHistory history = new FZAudioHistory();
			SharedPreferences sp = getHistorySharePre(context);
			history.albumId = sp.getString("albumId", null);
			history.audioId = sp.getString("audioId", null);
			history.position = sp.getInt("position", 0);
			history.currentDuration = sp.getLong("currentDuration", 0);
			history.lastUpdate = sp.getLong("lastUpdate", 0);
			return history;
		} catch (Exception e) {
			return null;
		}
	}

	public String albumId;
	public String audioId;
	public int position;
	public long currentDuration;
	public long lastUpdate;
}
