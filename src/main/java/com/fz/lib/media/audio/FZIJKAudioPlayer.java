package com.fz.lib.media.audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.PowerManager;

import com.fz.lib.media.FZMediaConstants;
import com.fz.lib.media.utils.FZMediaLog;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 音频播播放
 */
public class FZIJKAudioPlayer extends FZIJKBaseAudioPlayer {
    /**
     * IjkMediaPlayer-based audio player built on FZIJKBaseAudioPlayer. onOpen tears down any
     * previous player, takes music audio focus, creates a fresh IjkMediaPlayer wired to this
     * object's callbacks, and starts asynchronous preparation from the given position; start later
     * seeks there and plays. release stops and frees the player and gives up audio focus. Failures
     * in open and start are passed to reportError instead of thrown.
     */
    public FZIJKAudioPlayer(Context context) {
        super(context);
    }

    @Override
    public void onOpen(String TAG, int action) {
        super.onOpen(TAG, action);
        // A null URL stops here, after the base class has already handled the call.
        if (TAG == null)
            return;

        // ready is set before preparation finishes, so start is allowed as soon as open returns.
        ready = true;
        // The action argument is the start offset; start seeks to it when playNow is true and it
        // is above 0.
        position = action;

        // Freeing the old player first also abandons audio focus, which is requested again just
        // below.
        release();

        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // 请求音频焦点
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

            player = new IjkMediaPlayer();
            // With sticky set, the player keeps the CPU awake during playback through a partial
            // wake lock.
            if (sticky)
                player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
            int time = FZMediaConstants.MSG_INIT;

            // Listeners hear STATE_PREPARING before the data source is even set, so they may show
            // a loading state early.
            if (listener != null) listener.onPlayerEvent(FZMediaConstants.STATE_PREPARING, null, this);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // All callbacks go to this object, which must implement the IjkMediaPlayer listener
            // interfaces.
            player.setOnInfoListener(this);
            player.setOnPreparedListener(this);
            player.setOnErrorListener(this);
            player.setOnSeekCompleteListener(this);
            player.setOnCompletionListener(this);
            player.setDataSource(TAG);

            // Preparation is asynchronous; readiness is reported later through the prepared
            // listener.
            player.prepareAsync();
            player.setSpeed(volume);
        } catch (Exception ex) {
            // Any failure while building or preparing the player is reported as STATE_ERROR_OPEN
            // with the stage name "open".
            reportError(FZMediaConstants.STATE_ERROR_OPEN, "open", ex.getMessage());
        }

    }

    @Override
    public void release() {
        super.release();

        if (player != null) {
            try {
                int action = FZMediaConstants.ACTION_NONE;

                // stop, reset, release is the full teardown order; if any step throws, a plain
                // release is attempted as a fallback.
                player.stop();
                player.reset();
                player.release();
                player = null;
            } catch (Exception e) {
                try {
                    player.release();
                } catch (Exception w) {
                    FZMediaLog.info("TAG", w.toString());
                }
            }
        }

        // Audio focus is abandoned even when no player existed.
        if (context != null) {
            try {
                ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
            } catch (Exception e) {
            }
        }

        // Clears the reference even when the fallback release also failed.
        player = null;
    }

    @Override
    public int getPlayTime() {
        if (player != null) {
            // Returns the player's duration in milliseconds, or 0 when no player exists.
            return (int) player.getDuration();
        }
        return 0;
    }

    @Override
    public void start(boolean playNow) {
        super.start(playNow);
        try {
            // Calls before any successful onOpen are ignored.
            if (!ready)
                return;

            if (player != null) {
                // E.g. open at 30000 followed by start(true) seeks to 30000 ms before playing;
                // start(false) resumes from wherever the player is.
                if (playNow && position > 0)
                    player.seekTo(position);


                player.start();
                int action = FZMediaConstants.MSG_START;
            }


        } catch (Exception ex) {
            // Start failures are also reported as STATE_ERROR_OPEN, with the stage name "start".
            reportError(FZMediaConstants.STATE_ERROR_OPEN, "start", ex.getMessage());
        }
    }

    public int getCurrentPosition() {
        if (player != null) {
            // The reading is cached, so after release this keeps returning the last known position
            // instead of 0.
            position = (int) player.getCurrentPosition();
        }
        return position;
    }
}
