/*
 * Plain record of listening progress for one audio within an album, with the table name it is
 * stored under.
 */
package com.prilavex.genius.common.audioPlay;

import com.prilavex.genius.data.IKeep;

public class FZAudioHistory implements IKeep {
    public static final String TABLE_NAME = "audiohistory";
    public String albumId;
    public String audioId;
    public long currentDuration;
    public long lastUpdate;
    public int position;
}
