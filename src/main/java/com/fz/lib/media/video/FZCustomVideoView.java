/*
 * Wraps a video player and an optional audio player in a layout. It sizes the inner VideoView by
 * screen orientation and relays player events to a listener held by the Builder. Player callbacks
 * arrive through onPlayerEvent, which turns error states into error messages and turns buffering
 * start and end into pause and play callbacks. At the same time it stops or schedules progress
 * updates on the view's message queue. The static compute methods derive a 0.56 height-to-width
 * video box from the screen size; onConfigurationChanged applies them in landscape, while portrait
 * fills the parent.
 */
package com.fz.lib.media.video;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.fz.lib.media.FZMediaConstants;
import com.fz.lib.media.player.FZAudioPlayer;
import com.fz.lib.media.player.FZIPlayer;
import com.fz.lib.media.player.FZVideoPlayer;
import com.fz.lib.media.utils.FZMediaLog;
import com.fz.lib.media.utils.FZMediaUtils;

public class FZCustomVideoView extends LinearLayout implements FZIPlayer.PlayerListener {
    private FZAudioPlayer audioPlayer;
    public FZVideoPlayer videoPlayer;

    /**
     * Holds whichever FZMediaConstants value onConfigurationChanged last stored; getScreenType
     * returns it unchanged.
     */
    private int screenType;

    private VideoView videoView;
    private FZCustomVideoView.UpdateProgressRunnable progressRunnable;

    public Builder builder;

    // 视频播放约 16:9 比例
    public static float aspectRatio = 0.56F;

    protected FZCustomVideoView() {
        super(null);
    }

    // 计算实际可播放视频的高度，通过比例计算
    public static int computeVideoHeight(Context context, boolean isFullScreen) {
        // In portrait the sides are swapped so the box is measured as if the device were
        // landscape, with the status bar taken off the short side unless full screen. Example: a
        // 1080x1920 portrait screen with a 72px status bar, not full screen, gives 1920 by 1008;
        // 1920*0.56 = 1075.2 exceeds 1008, so the height is clamped to 1008.
        float surfaceWidth = FZMediaUtils.getScreenWidth(context);
        float surfaceHeight = FZMediaUtils.getScreenHeight(context);
        if (surfaceWidth < surfaceHeight) {  //屏幕竖屏
            surfaceWidth = surfaceHeight;
            surfaceHeight = isFullScreen ? FZMediaUtils.getScreenWidth(context) : FZMediaUtils.getScreenWidth(context) - FZMediaUtils.getStatusBarHeight(context);
        }
        float realWidth = surfaceWidth * aspectRatio;
        if (realWidth > surfaceHeight) {
            realWidth = surfaceHeight;
        }
        return (int) realWidth;
    }

    // 计算实际可播放视频的宽度，通过比例计算
    public static int computeVideoWidth(Context context, boolean isFullScreen) {
        float surfaceWidth = FZMediaUtils.getScreenWidth(context);
        float surfaceHeight = FZMediaUtils.getScreenHeight(context);
        // 屏幕竖屏
        // 方向变了，所以我们要站在屏幕的角度去看视频
        if (surfaceWidth < surfaceHeight) {
            surfaceWidth = surfaceHeight;
            surfaceHeight = isFullScreen ? FZMediaUtils.getScreenWidth(context) : FZMediaUtils.getScreenWidth(context) - FZMediaUtils.getStatusBarHeight(context);
        }

        float realWidth = surfaceWidth * aspectRatio;
        if (realWidth > surfaceHeight) {
            realWidth = surfaceHeight;
        }
        // Converts the clamped height back into a width: the 1008 from the portrait example gives
        // 1008/0.56 = 1800, so the box narrows whenever the short side is the limit.
        return (int) (realWidth / aspectRatio);
    }

    @Override
    public boolean onPlayerEvent(int state, String message, FZIPlayer player) {
        // Every path, including a caught exception, returns true, so the caller always sees the
        // event as handled and any exception thrown inside is swallowed.
        try {
            FZMediaLog.error(getClass().getSimpleName(), "onStateChange: " + player.getClass().getSimpleName() + state + ":" + message);
            // For audio-player events, only the three error states produce a message, and only
            // when a listener is set.
            if (player instanceof FZAudioPlayer) {
                if (state == FZMediaConstants.STATE_PREPARED) {
                    videoPlayer.getBufferedPercent();
                } else {
                    if (state == FZMediaConstants.STATE_ERROR_OPEN || state == FZMediaConstants.STATE_ERROR_GENERIC
                            || state == FZMediaConstants.STATE_ERROR_PLAY) {
                        if (builder.listener != null) {
                            builder.listener.onError(String.format("音频播放出错,请重新尝试(%s)!", message));
                        }
                    }
                    return true;
                }
            } else {
                // Video events are ignored until a video player exists.
                if (videoPlayer == null) {
                    return true;
                }
                if (state == FZMediaConstants.STATE_PREPARED) {
                    FZCustomVideoViewListener listener = builder.listener;
                    videoPlayer.getBufferedPercent();
                } else if (state == FZMediaConstants.STATE_ERROR_OPEN || state == FZMediaConstants.STATE_ERROR_GENERIC
                        || state == FZMediaConstants.STATE_ERROR_PLAY) {
                    builder.listener.onError(String.format("播放出错,请重新尝试!(%s)!", message));
                    return true;
                } else if (state == FZMediaConstants.STATE_ERROR_RETRY) {
                    FZCustomVideoViewListener listener = builder.listener;
                    videoPlayer.getBufferedPercent();
                } else if (state == FZMediaConstants.STATE_BUFFER_END) {
                    builder.listener.onPlay();
                    postProgressUpdate(500);
                    return true;
                } else if (state == FZMediaConstants.STATE_BUFFER_START) {
                    builder.listener.onPause();
                    stopProgressUpdate();
                    return true;
                } else if (builder.listener == null) {
                    return true;
                } else {
                    videoPlayer.getBufferedPercent();
                }
            }
        } catch (Exception e) {
            return true;
        }
        return true;
    }

    private class UpdateProgressRunnable implements Runnable {
        @Override
        public void run() {

        }
    }

    /**
     * Does nothing without a runnable; otherwise removes any pending run before posting, so at
     * most one update is queued, and a delay of zero or less posts it for the next pass.
     */
    public void postProgressUpdate(int delay) {
        if (progressRunnable == null) {
            return;
        }
        stopProgressUpdate();
        if (delay > 0) {
            postDelayed(progressRunnable, delay);
        } else {
            post(progressRunnable);
        }
    }

    public void stopProgressUpdate() {
        if (progressRunnable != null) {
            removeCallbacks(progressRunnable);
        }
    }

    public int getCurrentPosition() {
        if (videoPlayer != null) {
            return videoPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        if (videoPlayer != null) {
            return videoPlayer.getDuration();
        }
        return 0;
    }

    /**
     * 获取播放进度，最大值为1
     *
     * @return 0-1
     */
    public float getPlayProgress() {
        // A missing player is caught and gives 0, but a zero duration is float division and yields
        // NaN or infinity instead of an exception.
        try {
            return videoPlayer.getCurrentPosition() / (float) videoPlayer.getDuration();
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * 获取当前的屏幕类型（横屏或竖屏）
     */
    public int getScreenType() {
        return this.screenType;
    }

    public int getState() {
        if (videoPlayer != null) {
            videoPlayer.getBufferedPercent();
            throw null;
        }
        return 0;
    }

    public FZVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape sizes the VideoView with the compute methods, using the builder's fullscreen
        // flag; any other orientation fills the parent. The VideoView's layout params are cast to
        // RelativeLayout's type, and videoView and builder must be set before this runs.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenType = FZMediaConstants.ACTION_PLAY;
            //横屏
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            layoutParams.width = computeVideoWidth(getContext(), builder.fullscreen);
            layoutParams.height = computeVideoHeight(getContext(), builder.fullscreen);
            videoView.setLayoutParams(layoutParams);

        } else {
            screenType = FZMediaConstants.ACTION_PAUSE;
            //竖屏
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoView.setLayoutParams(layoutParams);
        }
    }

    public void setSeek(int position) {

    }


    /**
     * 设置音频和视频播放器的静音
     */
    public void setMute(boolean mute) {
        // An exception from either player, such as a null video player, is caught and ignored.
        try {
            if (audioPlayer != null) {
                if (mute) {
                    audioPlayer.setMute(false);
                    videoPlayer.setMute(true);
                } else {
                    audioPlayer.setMute(true);
                    videoPlayer.setMute(false);
                }
            } else {
                if (mute) {
                    videoPlayer.setMute(true);
                } else {
                    videoPlayer.setMute(false);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Holds the fullscreen flag used for landscape sizing and the listener that receives play,
     * pause and error callbacks.
     */
    public static class Builder {
        protected boolean fullscreen;
        protected FZCustomVideoViewListener listener;
    }
}
