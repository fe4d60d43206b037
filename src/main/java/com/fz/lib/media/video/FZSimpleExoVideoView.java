/*
 * Wraps one of two playback backends, an Android VideoView driven through a MediaPlayer or an
 * ExoPlayer shown in a PlayerView, with usesVideoView choosing the branch in most methods. It also
 * manages the play icons, the seek bar and the time labels around that backend. start and pause
 * keep pausedPosition, the paused flag and the timer in step and report state changes to
 * builder.listener. Clicks either go to the Builder's click listener or toggle playback.
 * Controller timing runs through handler messages 1 and 2: showController posts 1 at once and 2
 * after builder.hideDelay, and postHideController only reschedules 2.
 */
package com.fz.lib.media.video;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.fz.lib.media.FZMediaConstants;
import com.fz.lib.media.R;
import com.fz.lib.media.WeakHandler;
import com.fz.lib.media.utils.FZMediaLog;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Formatter;

/**
 * 视频播放View
 */

public class FZSimpleExoVideoView extends LinearLayout implements View.OnClickListener {

    private Builder builder;
    /**
     * Playback position in milliseconds, captured by pause and used by start(true) as the seek
     * target.
     */
    protected int pausedPosition;
    private StringBuilder formatBuilder;
    private Formatter formatter;
    private AssitTimer timer;
    private ImageView cornerImage1;//圆角播放界面四个角
    private ImageView cornerImage2;
    private ImageView cornerImage3;
    private ImageView cornerImage4;
    /**
     * Time of the last click that was checked while quick-click detection was enabled, compared by
     * isQuickClick.
     */
    private long lastClickTime;

    private int playIconRes;
    private int pauseIconRes;
    /**
     * Playback state for the ExoPlayer branch of startOrPause; the VideoView branch asks
     * videoView.isPlaying instead.
     */
    private boolean paused;
    private WeakHandler handler;

    /**
     * Returns true when the gap since the previous checked click is above zero and below time. For
     * example, clicks at 1000 and 1400 ms with time 650 give 400, so the result is true. The
     * timestamp is stored on every call, so a third tap at 1500 also counts as quick. When
     * disabled, it returns false and leaves lastClickTime untouched.
     */
    private boolean isQuickClick(long time) {
        if (!builder.quickClickEnabled) return false;
        long current = System.currentTimeMillis();
        long spaceTime = current - lastClickTime;
        lastClickTime = current;
        return 0 < spaceTime && spaceTime < time;
    }

    /**
     * format time
     *
     * @param time
     */
    private String formatTime(long time) {
        // For example, 3725000 ms gives 3725 seconds, which is 5 seconds, 2 minutes and 1 hour, so
        // the text is "1:02:05". A value of 65000 has no hours and gives "01:05". Hours are not
        // wrapped at a day.
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // Empties formatBuilder before formatting so text from the previous call is not carried
        // over.
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * set played time
     *
     * @param time
     */
    private void setPlayedTime(long time) {
        playedTimeText.setText(formatTime(time));
    }

    /**
     * set total time
     *
     * @param time
     */
    private void setTotalTime(long time) {
        totalTimeText.setText(formatTime(time));
    }

    private RelativeLayout seekbarLayout;

    public static interface OnControlChangedListener {

    }

    public void postHideController(long delay) {
        // A negative delay falls back to builder.hideDelay. Removing pending message 2 first keeps
        // a single scheduled message 2.
        delay = delay < 0 ? builder.hideDelay : delay;
        handler.removeMessages(2);
        handler.sendEmptyMessageDelayed(2, delay);
    }

    private boolean usesVideoView;
    private ImageView playButtonIcon;
    private ImageView playCenterIcon;
    private MediaPlayer mediaPlayer;
    private TextView totalTimeText;
    private TextView playedTimeText;
    private SimpleExoPlayer exoPlayer;
    private VideoView videoView;
    private PlayerView playerView;
    private SeekBar seekBar;

    protected FZSimpleExoVideoView() {
        super(null);
    }

    public void pause() {
        try {
            if (playButtonIcon != null) playButtonIcon.setImageResource(pauseIconRes);
            if (timer != null) {
                timer.stop();
            }
            // The position is read before the backend pauses, so start(true) can seek back to it.
            pausedPosition = getCurrentPosition();
            if (usesVideoView) {
                videoView.pause();
            } else {
                exoPlayer.setPlayWhenReady(false);
                playerView.onPause();
            }
            paused = true;
            showController();
            if (this.builder.listener != null) {
                this.builder.listener.onStateChanged(FZMediaConstants.STATE_PAUSED);
            }
        } catch (Exception ex) {
            FZMediaLog.error(this.getClass().getSimpleName(), "pause: " + ex.getMessage());
            if (this.builder.listener != null) {
                this.builder.listener.onError("\u64ad\u653e\u9519\u8bef,\u8bf7\u91cd\u65b0\u5c1d\u8bd5!");
            }
            if (timer != null) {
                timer.stop();
            }
        }
    }

    public void showController() {
        // Cancels an earlier message 2 so it cannot fire before the new hideDelay runs out.
        handler.removeMessages(2);
        handler.sendEmptyMessage(1);
        handler.sendEmptyMessageDelayed(2, builder.hideDelay);
    }


    /**
     * isFromSeek decides whether playback resumes from pausedPosition or from the backend's
     * current position.
     */
    public void start(boolean isFromSeek) {
        try {
            if (playButtonIcon != null) playButtonIcon.setImageResource(playIconRes);
            playCenterIcon.setVisibility(View.GONE);
            if (usesVideoView) {
                if (isFromSeek) videoView.seekTo(pausedPosition);//从上次停留的秒数开始播放
                videoView.start();
            } else {
                /**如果剩余最后一秒停止播放的话，回归到起点的位置**/
                if (exoPlayer.getDuration() - exoPlayer.getContentPosition() <= 1000) {
                    // For example, a duration of 60000 and a position of 59500 leave 500 ms, which
                    // is 1000 or less, so playback rewinds to 0. If isFromSeek is also true, the
                    // second seek goes to the same 0. The VideoView branch has no such check.
                    pausedPosition = 0;
                    seekBar.setProgress(0);
                    exoPlayer.seekTo(pausedPosition);
                }
                if (isFromSeek) {
                    exoPlayer.seekTo(pausedPosition);
                }
                exoPlayer.setPlayWhenReady(true);
            }
            if (timer != null) {
                timer.start();
            }
            paused = false;
            postHideController(builder.hideDelay);
            if (this.builder.listener != null) {
                this.builder.listener.onStateChanged(FZMediaConstants.STATE_RESUMED);
            }
        } catch (Exception ex) {
            FZMediaLog.error(this.getClass().getSimpleName(), "start: " + ex.getMessage());
            if (this.builder.listener != null) {
                this.builder.listener.onError("\u64ad\u653e\u9519\u8bef,\u8bf7\u91cd\u65b0\u5c1d\u8bd5!");
            }
            if (timer != null) {
                timer.stop();
            }
        }
    }

    /**
     * The argument is passed to start as isFromSeek; pause ignores it.
     */
    public void startOrPause(boolean isActivityPauseEvent) {
        try {
            if (usesVideoView) {
                if (videoView.isPlaying()) pause();
                else start(isActivityPauseEvent);
            } else {
                if (!paused) {
                    pause();
                } else {
                    start(isActivityPauseEvent);
                }
            }
        } catch (Exception ex) {
            FZMediaLog.error(this.getClass().getSimpleName(), "startOrPause-error: " + ex.getMessage());
            if (this.builder.listener != null) {
                this.builder.listener.onError("\u64ad\u653e\u9519\u8bef,\u8bf7\u91cd\u65b0\u5c1d\u8bd5!");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public int getCurrentPosition() {
        // Prefers videoView whenever it is non-null, whatever usesVideoView says. The ExoPlayer's
        // long position is narrowed to int.
        if (videoView != null) {
            return videoView.getCurrentPosition();
        } else if (exoPlayer != null) {
            return (int) exoPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    /**
     * Uses the same backend order as getCurrentPosition and returns 0 when neither player exists.
     */
    public int getDuration() {
        if (videoView != null) {
            return videoView.getDuration();
        } else if (exoPlayer != null) {
            return (int) exoPlayer.getDuration();
        } else {
            return 0;
        }
    }

    public SimpleExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            if (this.builder.listener != null)
                this.builder.listener.onActionClick(v, FZMediaConstants.ACTION_BACK);
        } else if (v.getId() == R.id.imgPlaySmall || v.getId() == R.id.imgPlayBig) {
            // A play listener from the Builder replaces the default toggle completely.
            if (this.builder.playOnClickListener != null) {
                this.builder.playOnClickListener.onPlayClick(v);
            } else {
                startOrPause(false);
            }
        } else if (v.getId() == R.id.layoutRootControl) {
            // A second tap on the root layout within 650 ms counts as a double click, which by
            // default toggles playback. A slower tap counts as a single click, which by default
            // shows the controller.
            if (isQuickClick(650)) {
                if (this.builder.playOnClickListener != null) {
                    this.builder.playOnClickListener.onDoubleClick(v);
                } else {
                    startOrPause(false);
                }
            } else {
                if (this.builder.playOnClickListener != null) {
                    this.builder.playOnClickListener.onSingleClick(v);
                } else {
                    showController();
                }
            }
        }
        // Runs for every click, whichever branch handled it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setBackgroundRes(int res) {
        if (usesVideoView) {
            videoView.setBackgroundResource(res);
        } else {
            playerView.setBackgroundResource(res);
        }
    }

    public void setIsMute(boolean isMute) {
        try {
            if (usesVideoView) {
                // The VideoView branch needs mediaPlayer to be set. Any exception from either
                // backend is swallowed, which leaves the volume unchanged.
                mediaPlayer.setVolume(isMute ? 0 : 1, isMute ? 0 : 1);
            } else {
                exoPlayer.setVolume(isMute ? 0 : 1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The four corner images are shown or hidden together.
     */
    public void setIsRadius(boolean isRadius) {
        if (isRadius) {
            this.cornerImage1.setVisibility(View.VISIBLE);
            this.cornerImage2.setVisibility(View.VISIBLE);
            this.cornerImage3.setVisibility(View.VISIBLE);
            this.cornerImage4.setVisibility(View.VISIBLE);
        } else {
            this.cornerImage1.setVisibility(View.GONE);
            this.cornerImage2.setVisibility(View.GONE);
            this.cornerImage3.setVisibility(View.GONE);
            this.cornerImage4.setVisibility(View.GONE);
        }
    }

    public void setPlayCenterIcon(int iconId) {
        if (playCenterIcon != null) {
            playCenterIcon.setImageResource(iconId);
        }
    }

    public void setProgressDrawable(int drawable) {
        try {
            // Any failure to load the drawable is ignored, and the seek bar keeps its current
            // look.
            seekBar.setProgressDrawable(getContext().getResources().getDrawable(drawable));
        } catch (Exception e) {
        }

    }

    public void setProgressThumb(int thumb) {
        try {
            seekBar.setThumb(getContext().getResources().getDrawable(thumb));
        } catch (Exception e) {
        }

    }

    public void setSeekBarEnable(boolean isEnable) {
        // The flag is stored in the builder as well as applied to the seek bar.
        builder.seekBarEnabled = isEnable;
        seekBar.setEnabled(builder.seekBarEnabled);
    }

    public void setSeekbarHide(boolean hidden) {
        if (seekbarLayout != null)
            seekbarLayout.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    public void setSpeed(float speed) {
        if (usesVideoView) {
            // PlaybackParams needs API 23 or later. Below that, or without a mediaPlayer, the call
            // does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mediaPlayer != null) {
                try {
                    PlaybackParams params = mediaPlayer.getPlaybackParams();
                    params.setSpeed(speed);
                    mediaPlayer.setPlaybackParams(params);
                } catch (Exception e) {
                    Log.e("FZSimpleExoVideoView", "setPlaySpeed: ", e);
                }
            }
        } else {
            if (exoPlayer != null) {
                // Only the speed changes; the pitch stays at 1.
                PlaybackParameters parameters = new PlaybackParameters(speed, 1f);
                exoPlayer.setPlaybackParameters(parameters);
            }
        }
    }

    public void setVideoBackGroundColor(int color) {
        if (usesVideoView) {
            videoView.setBackgroundColor(color);
        } else {
            playerView.setBackgroundColor(color);
        }
    }

    public void setOnControlChangedListener(OnControlChangedListener mOnControlChangedListener) {
    }

    /**
     * Settings shared by the view: quick-click detection, the controller hide delay, the click and
     * state listeners, and whether the seek bar is enabled.
     */
    public static class Builder {
        private boolean quickClickEnabled;
        /**
         * Milliseconds used as the default delay for posting message 2.
         */
        protected long hideDelay;
        protected FZVideoViewPlayOnClickListener playOnClickListener;
        protected FZVideoViewListener listener;
        protected boolean seekBarEnabled;
    }
}
