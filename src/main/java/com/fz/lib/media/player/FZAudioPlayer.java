/*
 * Plays audio with android MediaPlayer and relies on FZBasePlayer to turn its callbacks into
 * listener events. open discards any earlier player, requests music audio focus, and builds a new
 * MediaPlayer wired to this object. It then prepares that player asynchronously, and onPrepared
 * sets the prepared flag that start requires. seekPosition carries the requested or last read
 * position, so start(true) can resume there.
 */
package com.fz.lib.media.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;

import com.fz.lib.media.FZMediaConstants;

public class FZAudioPlayer extends FZBasePlayer {

    public FZAudioPlayer(Context context) {
        super(context);
    }

    @Override
    public void open(String pathOrUrl, int position) {
        super.open(pathOrUrl, position);

        if (null == pathOrUrl) return;

        // start returns without playing until onPrepared sets this back to true.
        prepared = false;
        seekPosition = position;
        url = pathOrUrl;

        // Release must come before the focus request: release abandons audio focus, so calling it
        // afterwards would drop the focus just gained.
        this.release();
        try {
            final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

            mediaPlayer = new MediaPlayer();
            if (wakeLock) mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
            int state = FZMediaConstants.PLAYER_STATE_PREPARING;
            if (null != listener)
                listener.onPlayerEvent(FZMediaConstants.STATE_PREPARING, null, this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setDataSource(pathOrUrl);

            // This call returns at once and onPrepared follows later; an exception anywhere above
            // goes to reportError, which releases the player and reports STATE_ERROR_OPEN.
            mediaPlayer.prepareAsync();

        } catch (Exception e1) {
            reportError(FZMediaConstants.STATE_ERROR_OPEN, "open", e1.getMessage());
        }
    }

    /**
     * prepared is set before super.onPrepared because that call may reach start(true) through
     * startPlayback, and start returns early while prepared is false.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        super.onPrepared(mp);
    }

    /**
     * A non-positive result makes the base onPrepared defer startPlayback by 500 ms; with no
     * player this returns 0.
     */
    @Override
    public int getDuration() {
        if (null != mediaPlayer) return mediaPlayer.getDuration();
        return 0;
    }

    public int getCurrentPosition() {
        if (null != mediaPlayer) {
            seekPosition = mediaPlayer.getCurrentPosition();
        }
        return seekPosition;
    }

    @Override
    public void release() {
        super.release();

        if (null != mediaPlayer) {
            try {
                int state = FZMediaConstants.PLAYER_STATE_IDLE;

                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                try {
                    mediaPlayer.release();
                } catch (Exception ignored) {

                }
            }
        }

        if (null != context) {
            try {
                final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                audioManager.abandonAudioFocus(null);
            } catch (Exception ignored) {
            }
        }
        mediaPlayer = null;
    }

    public boolean isPlaying() {
        if (null != mediaPlayer) return mediaPlayer.isPlaying();
        return false;
    }

    /**
     * Ignored when no player exists; otherwise the position is also kept in seekPosition for
     * start(true) and getCurrentPosition.
     */
    @Override
    public void seekTo(int position) {
        try {
            if (null != mediaPlayer) {
                super.seekTo(position);
                seekPosition = position;
                mediaPlayer.seekTo(position);
            }
        } catch (Exception e1) {
            reportError(FZMediaConstants.STATE_ERROR_OPEN, "seekTo", e1.getMessage());
        }
    }

    /**
     * Does nothing before preparation or while already playing. Example: open(url, 5000) stores
     * 5000; once prepared with autoStart, startPlayback calls start(true), which seeks to 5000 and
     * then plays, while start(false) plays from wherever the player stands.
     */
    @Override
    public void start(boolean resetSeekPosition) {
        super.start(resetSeekPosition);

        try {
            if (!prepared) return;

            if (null != this.mediaPlayer && !mediaPlayer.isPlaying()) {
                if (resetSeekPosition && seekPosition > 0) {
                    mediaPlayer.seekTo(seekPosition);
                }
                mediaPlayer.start();
                int state = FZMediaConstants.PLAYER_STATE_PLAYING;
            }
        } catch (Exception e) {
            reportError(FZMediaConstants.STATE_ERROR_OPEN, "start", e.getMessage());
        }
    }
}
