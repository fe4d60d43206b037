/*
 * Base audio player that turns callbacks from the ijk native player into integer events for one
 * PlayerListener. When preparation finishes, onPrepared runs startPlayback, either at once or
 * after a 500 ms Timer delay. startPlayback reports STATE_PREPARED, applies looping and calls
 * start(true) when autoStart is set. Completion, error, info and seek callbacks are each mapped to
 * an FZMediaConstants state and passed to the listener together with this player. release and stop
 * cancel only the pending delayed start, so subclasses extend them to do real work.
 */
package com.fz.lib.media.audio;

import android.content.Context;

import com.fz.lib.media.FZMediaConstants;
import com.fz.lib.media.player.FZIPlayer;
import com.fz.lib.media.utils.FZMediaLog;

import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 音频播放器基类
 */
public class FZIJKBaseAudioPlayer implements FZIPlayer, IMediaPlayer.OnErrorListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener {
    protected PlayerListener listener;
    protected boolean sticky;
    protected Context context;
    protected IjkMediaPlayer player;
    protected int position;
    protected boolean looping;
    protected String tag = "";
    protected boolean ready = true;
    public boolean autoStart = true;
    protected float volume = 1.0f;
    /**
     * These hold the pending delayed start scheduled by onPrepared; stopTimer clears both before a
     * new one is scheduled, so at most one delayed start is pending.
     */
    protected Timer timer;
    protected TimerTask timerTask;

    public FZIJKBaseAudioPlayer(Context ctx) {
        int state = FZMediaConstants.ACTION_NONE;
        this.context = ctx;
        tag = getClass().getSimpleName();
    }

    /**
     * The task is cancelled only inside the timer check, so a task without a timer is left alone.
     * Any exception from either cancel is ignored.
     */
    protected void stopTimer() {
        if (timer != null) {
            try {
                timer.cancel();
                timer = null;
            } catch (Exception e) {
            }
            try {
                timerTask.cancel();
                timerTask = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * The player is released before the listener hears of the error, so a listener that reopens
     * the player starts from a cleared timer.
     */
    public void reportError(int responseCode, String from, String msg) {
        FZMediaLog.info(tag, from + "-error: " + msg);
        int state = FZMediaConstants.ACTION_ERROR;
        release();
        if (listener != null) {
            listener.onPlayerEvent(responseCode, from + "-error: " + msg, this);
        }
    }

    public void onOpen(String path, final int position) {
        FZMediaLog.info(tag, "open:" + path + ": " + position);
    }

    /**
     * This can run on the Timer's own thread when onPrepared delayed it, so listener callbacks and
     * start may arrive off the thread that opened the player.
     */
    void startPlayback(final IMediaPlayer mp) {
        // Cancelling first stops a still-pending delayed start from running startPlayback a second
        // time.
        stopTimer();
        int state = FZMediaConstants.MSG_PREPARE;
        if (listener != null) {
            listener.onPlayerEvent(FZMediaConstants.STATE_PREPARED, null, this);
        }
        if (looping) {
            mp.setLooping(true);
        }
        if (autoStart) {
            start(true);
        }
    }

    /**
     * In this class, releasing only cancels the delayed start; stop and reportError both go
     * through here.
     */
    public void release() {
        stopTimer();
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public void start(boolean continuePlay) {
        FZMediaLog.info(tag, "start:" + continuePlay);
    }

    public void stop() {
        FZMediaLog.info(tag, "stop");
        release();
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        try {
            long currentPosition = mp.getCurrentPosition();
            long duration = mp.getDuration();
            // Finishing within 3000 ms of the duration counts as a normal end and is reported as
            // STATE_ERROR_RETRY, which the service treats as "advance to next". For example,
            // duration 180000 and position 178500 give 1500 and count as finished, while position
            // 60000 gives 120000 and is reported as STATE_ERROR_OPEN.
            if (duration - currentPosition <= 3000) {
                int state = FZMediaConstants.MSG_SEEK;
                if (listener != null) {
                    listener.onPlayerEvent(FZMediaConstants.STATE_ERROR_RETRY, null, this);
                }
            } else {
                int state = FZMediaConstants.ACTION_ERROR;
                if (listener != null) {
                    listener.onPlayerEvent(FZMediaConstants.STATE_ERROR_OPEN, null, this);
                }
            }
        } catch (Exception e) {
            FZMediaLog.info(tag, "onCompletion-error: " + e.getMessage());
            int state = FZMediaConstants.ACTION_ERROR;
            if (listener != null) {
                listener.onPlayerEvent(FZMediaConstants.STATE_ERROR_OPEN, "onCompletion: " + e.getMessage(), this);
            }
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        int state = FZMediaConstants.ACTION_ERROR;
        int errorType;
        // Only -1010, -1004, -110 and 1 are mapped explicitly; every other code falls into the
        // same STATE_ERROR_OPEN as 1.
        switch (what) {
            case -1010:
                errorType = FZMediaConstants.STATE_ERROR_PLAY;
                break;
            case -1004:
            case -110:
                errorType = FZMediaConstants.STATE_ERROR_GENERIC;
                break;
            case 1:
                errorType = FZMediaConstants.STATE_ERROR_OPEN;
                break;
            default:
                errorType = FZMediaConstants.STATE_ERROR_OPEN;
                break;
        }
        // The listener's answer is passed back to ijk; with no listener the error is treated as
        // handled.
        if (listener != null) {
            return listener.onPlayerEvent(errorType, what + ":" + extra, this);
        } else {
            return true;
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        if (listener != null) {
            // Only buffering start and end are forwarded; every other info code, or a missing
            // listener, returns false.
            if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                return listener.onPlayerEvent(FZMediaConstants.STATE_BUFFER_START, null, this);
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                return listener.onPlayerEvent(FZMediaConstants.STATE_BUFFER_END, null, this);
            }
        }
        return false;
    }

    @Override
    public void onPrepared(final IMediaPlayer mp) {
        try {
            // getPlayTime always returns 0 in this class, so the delayed branch is taken unless a
            // subclass returns a positive value.
            if (getPlayTime() > 0) {
                startPlayback(mp);
            } else {
                // 延迟500毫秒后再开始播放
                stopTimer();
                timer = new Timer();
                // The task is kept in timerTask so stopTimer can cancel it if the player is
                // stopped within the 500 ms.
                timer.schedule(timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        startPlayback(mp);
                    }
                }, 500);
            }
        } catch (Exception e) {
            reportError(FZMediaConstants.STATE_ERROR_OPEN, "onPrepared", e.getMessage());
        }
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        // Seek completion is reported as STATE_ERROR_TIMEOUT, which the service's onPlayerEvent does
        // not branch on.
        if (listener != null) {
            listener.onPlayerEvent(FZMediaConstants.STATE_ERROR_TIMEOUT, null, this);
        }
    }

    public int getPlayTime() {
        return 0;
    }

}
