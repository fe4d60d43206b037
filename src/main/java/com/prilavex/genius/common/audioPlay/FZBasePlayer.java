/*
 * Turns android.media.MediaPlayer listener events into numbered callbacks for a PlayerCallBack:
 * 108 prepared, 106 completed, 107 seek done, 101 and 102 buffering end and start, and 103 to 105
 * errors. The playback methods here only log; getDuration returns 0 and release drops the
 * MediaPlayer reference. The state field records the outcome: 2 after prepare, 5 after completion,
 * -1 after an error.
 */
package com.prilavex.genius.common.audioPlay;

import android.content.Context;
import android.media.MediaPlayer;

import com.prilavex.genius.common.utils.FZLog;

import java.util.Timer;
import java.util.TimerTask;

public class FZBasePlayer implements FZIPlayer, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener {
    protected PlayerCallBack callBack;
    protected Context context;
    protected MediaPlayer mediaPlayer;
    protected boolean looping;
    protected int position;
    protected String tag = FZBasePlayer.class.getSimpleName();
    protected Timer timer;
    protected TimerTask timerTask;
    protected int state = 0;

    public FZBasePlayer(Context context) {
        this.context = context;
    }

    /**
     * Cancels both the polling timer and its task and clears them; with no timer it does nothing,
     * so repeated calls have no further effect.
     */
    protected void cancelTimer() {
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

    public int getDuration() {
        return 0;
    }

    public void open(String url, int position) {
        FZLog.logError(getClass().getSimpleName(),"open:"+url+": "+position);
    }

    public void pause() {
        FZLog.logError(getClass().getSimpleName(),"pause");
    }

    public void release() {
        mediaPlayer = null;
    }

    public void seekTo(int position) {
        FZLog.logError(getClass().getSimpleName(),"seekTo: "+position);
    }

    public void setCallBack(PlayerCallBack callBack) {
        this.callBack = callBack;
    }

    public void start(boolean force) {
        FZLog.logError(getClass().getSimpleName(),"start:"+force);
    }

    public void stop() {
        FZLog.logError(getClass().getSimpleName(),"stop");
        release();
    }

    /**
     * Treats an end within 5000 ms of the duration as a real completion (106) and an earlier stop
     * as error 104. For example, duration 180000 at position 176000 gives 106, but at 100000 it
     * gives 104.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            int position = mp.getCurrentPosition();
            if (mp.getDuration() - position <= 5000) {
                state = 5;
                if (callBack != null) {
                    callBack.onCallBack(tag, 106, null, this);
                }
            } else {
                state = -1;
                if (callBack != null) {
                    callBack.onCallBack(tag, 104, null, this);
                }
            }
        } catch (Exception ex) {
            state = -1;
            if (callBack != null) {
                callBack.onCallBack(tag, 104, ex.getMessage(), this);
            }
        }
    }

    /**
     * Returning true tells MediaPlayer the error was handled, so it does not call onCompletion
     * afterwards; with a callback, the callback's result is returned instead. The message passed
     * on has the form "what:extra".
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        state = -1;
        int code = 104;
        switch (what) {
            case -1004://网络不稳定
            case -110:
                code = 103;
                break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED://格式无法解码
                code = 105;
                break;
            default:
                code = 104;
                break;
        }
        if (callBack != null) {
            return callBack.onCallBack(tag, code, what + ":" + extra, this);
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int i1) {
        if (callBack != null) {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                return callBack.onCallBack(tag, 102, null, this);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                return callBack.onCallBack(tag, 101, null, this);
            }
        }
        return false;
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = mp;
            }
            if (state == 4) return;
            if (getDuration() > 0) {
                state = 2;
                if (callBack != null) {
                    callBack.onCallBack(tag, 108, null, this);
                }
                if (looping) {
                    mp.setLooping(looping);
                }
                start(true);
            } else {// 时长尚未就绪，每 200ms 检查一次，直到就绪
                cancelTimer();
                timer = new Timer();
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        if (getDuration() > 0) {
                            state = 2;
                            if (callBack != null) {
                                callBack.onCallBack(tag, 108, null, FZBasePlayer.this);
                            }
                            if (looping) {
                                mp.setLooping(looping);
                            }
                            start(true);
                            cancelTimer();
                        }
                    }
                };
                timer.schedule(timerTask, 200, 200);
            }
        } catch (Exception ex) {
            state = -1;
            callBack.onCallBack(tag, 104, ex.getMessage(), this);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        if (callBack != null) {
            callBack.onCallBack(tag, 107, null, this);
        }
    }
}
