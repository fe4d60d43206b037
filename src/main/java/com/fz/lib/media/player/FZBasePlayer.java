/*
 * Adapts android MediaPlayer callbacks into FZIPlayer.PlayerListener events for subclasses that
 * own mediaPlayer and register this object as its listeners. Completion, error, info and seek
 * callbacks become FZMediaConstants codes, and onPrepared hands off to startPlayback, which
 * reports STATE_PREPARED and may auto-start. When the duration is still unknown, a Timer runs
 * startPlayback 500 ms later; cancelTimer, reached from release and startPlayback, drops that
 * pending run.
 */
package com.fz.lib.media.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.fz.lib.media.FZMediaConstants;
import com.fz.lib.media.utils.FZMediaLog;

import java.util.Timer;
import java.util.TimerTask;

public class FZBasePlayer implements FZIPlayer, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener {
    protected Context context;

    /**
     * prepared starts true here; FZAudioPlayer clears it in open until onPrepared runs.
     */
    protected boolean wakeLock, muted, prepared = true;
    protected FZIPlayer.PlayerListener listener;

    /**
     * These hold the one pending deferred startPlayback run; onPrepared sets both together and
     * cancelTimer clears both together.
     */
    protected Timer timer;
    protected TimerTask timerTask;
    protected int seekPosition;
    public String url;
    protected String tag = "";
    protected boolean looping;

    /**
     * When true, startPlayback calls start(true) as soon as the player is ready.
     */
    public boolean autoStart = true;

    public FZBasePlayer(Context context) {
        int state = FZMediaConstants.PLAYER_STATE_IDLE;
        this.context = context;
        tag = getClass().getSimpleName();
    }

    /**
     * Does nothing when no timer is pending; each cancel sits in its own try, so a failure in one
     * does not skip the other.
     */
    protected void cancelTimer() {
        if (null != timer) {
            try {
                timer.cancel();
                timer = null;
            } catch (Exception ignored) {

            }

            try {
                timerTask.cancel();
                timerTask = null;
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Releases through the subclass release before notifying the listener; e.g.
     * reportError(STATE_ERROR_OPEN, "open", "boom") logs and then sends "open-error: boom".
     */
    public void reportError(int type, String what, String detail) {
        FZMediaLog.info(tag, what + "-error: " + detail);
        int state = FZMediaConstants.PLAYER_STATE_ERROR;
        this.release();
        if (null != listener)
            listener.onPlayerEvent(type, what + "-error: " + detail, this);
    }

    public void openSource(String source) {
        open(source, 0);
    }

    public void open(String pathOrUrl, int position) {
        FZMediaLog.info(tag, "open:" + pathOrUrl + ": " + position);
    }

    public void release() {
        cancelTimer();
    }

    public void start(boolean resetSeekPosition) {
        FZMediaLog.info(tag, "start:" + resetSeekPosition);
    }

    public void seekTo(int position) {
        FZMediaLog.info(tag, "seekTo: " + position);
    }

    public void pause() {
        FZMediaLog.info(tag, "pause");
    }

    public void stop() {
        FZMediaLog.info(tag, "stop");
        release();
    }

    public int getBufferedPercent() {
        throw null;
    }

    public int getDuration() {
        return 0;
    }

    /**
     * The flag is stored even with no player, but volume is applied only when mediaPlayer and
     * context exist. Unmuting uses the music stream's share of its maximum, so 7 of 15 gives about
     * 0.47 on both channels.
     */
    public void setMute(boolean isMute) {
        muted = isMute;
        try {
            if (null != mediaPlayer && null != context) {
                if (isMute) {
                    mediaPlayer.setVolume(0, 0);
                } else {
                    AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    float volume = (float) mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setVolume(volume, volume);
                }
            }
        } catch (Exception e) {
            FZMediaLog.info(tag, "setIsMute-error: " + e.getMessage());
        }
    }

    /**
     * The remaining time decides the event. With duration 60000 and position 58500, the gap of
     * 1500 is within 3000, so STATE_ERROR_RETRY is sent; at position 40000 the gap of 20000 sends
     * STATE_ERROR_OPEN, as does any exception.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        try {
            int currentPosition = player.getCurrentPosition();
            // Ending within 3 s of the duration counts as a normal completion
            if ((player.getDuration() - currentPosition) <= 3000) {
                int state = FZMediaConstants.PLAYER_STATE_COMPLETED;
                if (null != listener)
                    listener.onPlayerEvent(FZMediaConstants.STATE_ERROR_RETRY, null, this);
            } else {
                int state = FZMediaConstants.PLAYER_STATE_ERROR;
                if (null != listener)
                    listener.onPlayerEvent(FZMediaConstants.STATE_ERROR_OPEN, null, this);
            }
        } catch (Exception e) {
            FZMediaLog.info(tag, "onCompletion-error: " + e.getMessage());
            int state = FZMediaConstants.PLAYER_STATE_ERROR;
            if (null != listener)
                listener.onPlayerEvent(FZMediaConstants.STATE_ERROR_OPEN, "onCompletion: " + e.getMessage(), this);
        }
    }

    /**
     * Maps -1010 to STATE_ERROR_PLAY, -1004 and -110 to STATE_ERROR_GENERIC, and every other code
     * to STATE_ERROR_OPEN, with "what:extra" as the message. Returning true, which also happens
     * with no listener, tells MediaPlayer the error was handled, so it does not go on to call
     * onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        int state = FZMediaConstants.PLAYER_STATE_ERROR;
        int error;
        switch (what) {
            case -1010:
                error = FZMediaConstants.STATE_ERROR_PLAY;
                break;
            case -1004:
            case -110:
                error = FZMediaConstants.STATE_ERROR_GENERIC;
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
            default:
                error = FZMediaConstants.STATE_ERROR_OPEN;
                break;
        }
        if (null != listener)
            return listener.onPlayerEvent(error, what + ":" + extra, this);
        return true;
    }

    /**
     * Only 701 and 702 are forwarded, as buffer start and buffer end; any other code, or a missing
     * listener, returns false.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (null != listener) {
            if (what == 701) {
                return listener.onPlayerEvent(FZMediaConstants.STATE_BUFFER_START, null, this);
            } else if (what == 702) {
                return listener.onPlayerEvent(FZMediaConstants.STATE_BUFFER_END, null, this);
            }
        }
        return false;
    }

    protected MediaPlayer mediaPlayer;

    public void setPlayerListener(FZIPlayer.PlayerListener l) {
        this.listener = l;
    }

    public void setWakeLock(boolean wakeLock) {
        this.wakeLock = wakeLock;
    }

    /**
     * Drops any pending timer so this runs once, reports STATE_PREPARED, applies looping, then
     * auto-starts. When deferred, it runs on the Timer's thread, so those events and start()
     * arrive off the calling thread.
     */
    void startPlayback(final MediaPlayer mediaPlayer) {
        cancelTimer();

        int state = FZMediaConstants.PLAYER_STATE_PREPARED;
        if (null != listener)
            listener.onPlayerEvent(FZMediaConstants.STATE_PREPARED, null, this);

        if (looping) {
            mediaPlayer.setLooping(true);
        }

        if (autoStart) {
            start(true);
        }
    }

    /**
     * The deferred run calls startPlayback without checking the duration again, so start begins
     * after 500 ms even if the duration is still unknown; an exception goes to reportError.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        try {
            if (getDuration() > 0) {
                startPlayback(mediaPlayer);
            } else {
                // Duration not available yet: try again after 500 ms
                cancelTimer();
                timer = new Timer();
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        startPlayback(mediaPlayer);
                    }
                };
                timer.schedule(timerTask, 500);

            }

        } catch (Exception e) {
            reportError(FZMediaConstants.STATE_ERROR_OPEN, "onPrepared", e.getMessage());
        }
    }

    /**
     * Seek completion is forwarded as STATE_ERROR_TIMEOUT with no message.
     */
    @Override
    public void onSeekComplete(MediaPlayer player) {
        if (null != listener)
            listener.onPlayerEvent(FZMediaConstants.STATE_ERROR_TIMEOUT, null, this);
    }
}
