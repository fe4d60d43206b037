/*
 * A video player view that plays video through an FZVideoPlayer, optionally with a separate
 * FZAudioPlayer track, and hosts the control overlay, subtitles and gesture feedback. Clicks and
 * seek-bar drags from FZVideoActionView arrive through onActionClick and onTrackingTouch, which
 * drive togglePlayback, startPlayback and seekTo on whichever player exists. Player state events
 * come back through onPlayerEvent. Each progress tick in onProgressUpdated picks the subtitle
 * line, records lastProgress and, when no listener is set, pulls the audio track back in step with
 * the video. Touch handling turns vertical drags into brightness or volume changes, short taps
 * into control toggles and double taps into play or pause, while rotation switches between a sized
 * landscape layout and a match-parent portrait layout.
 */
package com.fz.lib.media.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.DrawableRes;
import androidx.cardview.widget.CardView;

import com.fz.lib.media.FZMediaConstants;
import com.fz.lib.media.FZMediaSDK;
import com.fz.lib.media.R;
import com.fz.lib.media.data.SrtData;
import com.fz.lib.media.player.FZAudioPlayer;
import com.fz.lib.media.player.FZIPlayer;
import com.fz.lib.media.player.FZVideoPlayer;
import com.fz.lib.media.utils.FZBrightnessHelper;
import com.fz.lib.media.utils.FZMediaDownloadUtils;
import com.fz.lib.media.utils.FZMediaLog;
import com.fz.lib.media.utils.FZMediaUtils;
import com.fz.lib.media.utils.FZVolumeHelper;
import com.fz.lib.media.vh.FZPercentVH;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * 视频播放控件
 */
public class FZVideoView extends LinearLayout implements FZIPlayer.PlayerListener,
        FZVideoActionView.VideoActionListener {

    //视频宽高比
    public static float videoAspectRatio = 0.56f;

    //View实例
    private VideoView videoView;
    /**
     * Shows the subtitle line whose time range contains the current progress, and is emptied when
     * no line matches.
     */
    private TextView srtView;
    private FZVideoActionView actionView;
    private CardView cardView;
    /**
     * Main player; getCurrentPosition and getDuration report 0 while it is null, and seeks fall
     * back to audioPlayer in that case.
     */
    public FZVideoPlayer videoPlayer;
    /**
     * Optional second track opened from videoUrl; when no listener is set, onProgressUpdated keeps
     * it within 600 ms of the video position.
     */
    private FZAudioPlayer audioPlayer;
    private String playPath;
    /**
     * Source for audioPlayer; when it starts with http, startPlayback downloads it first and
     * replaces it with the play URL the SDK returns for sourceKey.
     */
    private String videoUrl;
    private String sourceKey;

    //展示的字幕
    private List<? extends SrtData> srtList;
    /**
     * While true, startPlayback returns without doing anything; the center play action clears it,
     * hides the play image and then starts playback.
     */
    private boolean pendingPlay;

    /**
     * Keyed by definition, so a later entry with the same definition replaces the earlier one.
     */
    private Map<FZVideoDefinition, FZVideoData> definitionMap;//不同清晰度的集合

    /**
     * Start offset used by startPlayback: above 0 the video opens at this position, otherwise from
     * the beginning; it is reset to 0 when play is pressed within the last second.
     */
    private int seekPosition;//播放进度
    private boolean landscape;//是否是横屏
    private FZPercentVH percentVH;
    /**
     * Null until setMute is called; startPlayback reapplies it after opening the sources only when
     * it has been set.
     */
    private Boolean mute;
    /**
     * Latest position from onProgressUpdated; a definition change stores it as the seek position.
     */
    private int lastProgress;

    //设置是否可以音量调节手势
    private boolean volumeTouchEnable;

    //设置是否可以亮度调节手势
    private boolean brightnessTouchEnable;

    //设置是否可以滑动进度
    private boolean dragTouchEnable;

    //设置是否可以暂停
    private boolean pauseTouchEnable;

    //双击
    private Handler handler;
    /**
     * Time of the last ACTION_DOWN handled while pause taps are enabled; a new down within 500 ms
     * of it counts as a double tap.
     */
    private long lastClickTime;

    //调节亮度音量的优化关联上下的滑动
    float downX;
    float downY;
    /**
     * Set once a brightness change starts in the current gesture, so the volume branch is skipped
     * until ACTION_UP clears it.
     */
    boolean gestureAdjusting;

    //从上图滑动的时候改变声音
    int initialVolume;

    //从左边滑动的时候改变亮度
    int initialBrightness;

    /**
     * Options read throughout the view; listener and flags are read from it without a null check,
     * so it must be set before events arrive.
     */
    public Builder builder;

    /**
     * Plain holder of behavior options that the view reads directly; the landscape and portrait
     * layout methods overwrite screenType.
     */
    public static class Builder {
        /**
         * ACTION_PLAY in landscape and ACTION_PAUSE in portrait; the back action forces portrait
         * only when it equals ACTION_PLAY.
         */
        protected int screenType;
        protected FZVideoViewListener listener;
        /**
         * When true, a double tap also toggles playback.
         */
        protected boolean tapToPlay;
        protected DefinitionSelectPopupWindow.DefinitionChangedListener definitionListener;

        /**
         * Gates the orientation switch of the whole-screen action.
         */
        protected boolean rotateEnabled;
        /**
         * Passed to the size helpers: true uses the whole short screen side as the landscape
         * height, false subtracts the status bar.
         */
        protected boolean fullWidth;
        /**
         * When true, a single tap posts message 1 to handler after 500 ms, and a following double
         * tap removes it.
         */
        protected boolean delayedTapEnabled;
    }

    protected FZVideoView() {
        super(null);
    }

    /**
     * Landscape height is the long screen side times videoAspectRatio, capped at the available
     * height; in portrait the sides are swapped first, and the short side loses the status bar
     * unless fullWidth. Example: 1080x2340 portrait, status bar 80, fullWidth false gives width
     * 2340 and height 1000; 2340 * 0.56 = 1310.4 exceeds 1000, so 1000 is returned.
     */
    public static int calcVideoHeight(Context context, boolean fullWidth) {
        float width = FZMediaUtils.getScreenWidth(context);
        float height = FZMediaUtils.getScreenHeight(context);
        // 竖屏时按横屏的宽高计算
        if (width < height) {
            width = height;
            height = (fullWidth ? FZMediaUtils.getScreenWidth(context)
                    : (FZMediaUtils.getScreenWidth(context) - FZMediaUtils.getStatusBarHeight(context)));
        }
        float marginLeft = width * videoAspectRatio;
        return (int) (marginLeft > height ? height : marginLeft);
    }

    /**
     * Takes the same capped height as calcVideoHeight and divides it back by videoAspectRatio, so
     * the two results keep that ratio; in the same example 1000 / 0.56 truncates to 1785.
     */
    public static int calcVideoWidth(Context context, boolean fullWidth) {
        float width = FZMediaUtils.getScreenWidth(context);
        float height = FZMediaUtils.getScreenHeight(context);
        // 竖屏时按横屏的宽高计算
        if (width < height) {
            width = height;
            height = (fullWidth ? FZMediaUtils.getScreenWidth(context)
                    : (FZMediaUtils.getScreenWidth(context) - FZMediaUtils.getStatusBarHeight(context)));
        }
        float marginLeft = width * videoAspectRatio;
        return (int) ((marginLeft > height ? height : marginLeft) / videoAspectRatio);
    }

    /**
     * Entries without a definition are dropped; each accepted entry rebuilds the selector, and
     * setVideoDatas rebuilds it once more at the end.
     */
    private void addVideoData(FZVideoData data) {
        if (data == null || data.definition == null) {
            return;
        }
        definitionMap.put(data.definition, data);
        initDefinitionSelector();
    }

    /**
     * Gives the action view the current map plus a callback that forwards the choice to
     * builder.definitionListener and stores lastProgress as the seek position, so the next
     * startPlayback resumes from there.
     */
    private void initDefinitionSelector() {
        actionView.setDefinitions(definitionMap, new DefinitionSelectPopupWindow.DefinitionChangedListener() {
            @Override
            public void onDefinitionChanged(FZVideoDefinition definition, String name) {
                if (builder.definitionListener != null) {
                    builder.definitionListener.onDefinitionChanged(definition, name);
                }
                setSeek(lastProgress);
                videoPlayer.isPlaying();
            }
        });
    }

    /**
     * Handles state callbacks from both players and returns true on every path; exceptions raised
     * while handling are swallowed.
     */
    @Override
    public boolean onPlayerEvent(int state, String s, FZIPlayer player) {
        try {
            FZMediaLog.error(getClass().getSimpleName(), "onStateChange: " + player.getClass().getSimpleName() + state + ":" + s);
            // Audio-player events are handled here and return early: errors go to the listener
            // with the state message, and other audio states stop here.
            if (player instanceof FZAudioPlayer) {

                if (state == FZMediaConstants.STATE_PREPARED) {
                    videoPlayer.getBufferedPercent();
                } else if (state == FZMediaConstants.STATE_ERROR_OPEN
                        || state == FZMediaConstants.STATE_ERROR_PLAY
                        || state == FZMediaConstants.STATE_ERROR_GENERIC) {

                    if (builder.listener != null) {
                        builder.listener.onError(String.format("音频播放出错,请重新尝试(%s)!", s));
                    }
                }
                return true;
            }
            // Video events are ignored while no video player exists.
            if (videoPlayer == null) {
                return true;
            }
            // Buffering and completion handling run only when no listener is set. With a
            // listener, errors are reported to it and otherwise only the buffered percent is queried.
            if (builder.listener == null) {
                if (state == FZMediaConstants.STATE_PREPARED) {
                    videoPlayer.getBufferedPercent();
                } else if (state == FZMediaConstants.STATE_ERROR_OPEN
                        || state == FZMediaConstants.STATE_ERROR_PLAY
                        || state == FZMediaConstants.STATE_ERROR_GENERIC) {
                    // An error halts progress updates from the action view.
                    actionView.pauseProgressUpdate();
                    if (builder.listener != null) {
                        builder.listener.onError(String.format("播放出错,请重新尝试!(%s)!", s));
                    }
                } else if (state == FZMediaConstants.STATE_ERROR_RETRY) {
                    videoPlayer.getBufferedPercent();
                } else if (state == FZMediaConstants.STATE_BUFFER_START) {
                    // Buffering start shows the progress indicator and freezes progress updates,
                    // and buffering end restarts them.
                    actionView.showProgressAndStopUpdate();
                } else if (state == FZMediaConstants.STATE_BUFFER_END) {
                    actionView.restartProgressUpdate();
                }
            } else if (state == FZMediaConstants.STATE_ERROR_OPEN
                    || state == FZMediaConstants.STATE_ERROR_PLAY
                    || state == FZMediaConstants.STATE_ERROR_GENERIC) {
                actionView.pauseProgressUpdate();
                builder.listener.onError(String.format("播放出错,请重新尝试!(%s)!", s));
            } else {
                videoPlayer.getBufferedPercent();
            }
        } catch (Exception e) {

        }
        return true;
    }

    /**
     * Called at the start and end of a seek-bar drag. The start stops the controls from
     * auto-hiding; the end shows them and seeks the video player, or the audio player when there
     * is no video player, to the bar's progress.
     */
    @Override
    public void onTrackingTouch(boolean start, SeekBar seekBar) {
        try {
            if (start) {
                actionView.cancelAutoHide();
            } else {
                int seekToPos = seekBar.getProgress();
                actionView.showControls();
                if (videoPlayer == null) {
                    if (audioPlayer != null) {
                        audioPlayer.seekTo(seekToPos);
                    }
                } else {
                    videoPlayer.seekTo(seekToPos);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles the control action and then forwards every action to the listener, except a
     * center-play click that clears pendingPlay, which returns before forwarding.
     */
    @Override
    public void onActionClick(View v, int action) {
        if (action == FZMediaConstants.ACTION_PLAY_CONTROL) {
            // Within 1000 ms of the end, play restarts from the beginning; for example, duration
            // 60000 and position 59500 leave 500, so seekPosition becomes 0.
            if (getDuration() - getCurrentPosition() <= 1000) {
                seekPosition = 0;
                togglePlayback(false);
            } else {
                togglePlayback(needsAudioSeek());
            }
        } else if (action == FZMediaConstants.ACTION_WHOLE_SCREEN) {
            // 改变是否是全屏
            if (builder.rotateEnabled) {
                try {
                    // The context is cast to Activity; a failing cast or call is swallowed,
                    // leaving the orientation, the icon and landscape unchanged.
                    Activity activity = (Activity) getContext();
                    if (!landscape) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        getFZVideoActionView().wholeScreenButton.setImageResource(R.drawable.fz_lib_media_shrink);
                        landscape = true;
                    } else {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        getFZVideoActionView().wholeScreenButton.setImageResource(R.drawable.fz_lib_media_icon_full);
                        landscape = false;
                    }
                } catch (Exception e) {
                }
            }
        } else if (action == FZMediaConstants.ACTION_BACK) {
            // Back rotates to portrait only in landscape, where screenType is ACTION_PLAY.
            if (builder.screenType == FZMediaConstants.ACTION_PLAY) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (action == FZMediaConstants.ACTION_PLAY_CENTER) {
            // The flag must be cleared before calling startPlayback, which returns at once while
            // it is set.
            if (pendingPlay) {
                pendingPlay = false;
                actionView.imgPlay.setVisibility(View.GONE);
                startPlayback();
                return;
            } else {
                if (getDuration() - getCurrentPosition() <= 1000) {
                    seekPosition = 0;
                    togglePlayback(false);
                } else {
                    togglePlayback(needsAudioSeek());
                }
            }
        }
        if (builder.listener != null) {
            builder.listener.onActionClick(v, action);
        }
    }

    /**
     * Returns false only when an audio player exists and its position is within 500 ms of the
     * video position; for example, audio 10300 and video 10000 differ by 300, which gives false.
     */
    private boolean needsAudioSeek() {
        boolean autoSeekTo = true;
        if (audioPlayer == null) {
            return true;
        }
        int deltaProgress = Math.abs(audioPlayer.getCurrentPosition() - getCurrentPosition());
        if (deltaProgress <= 500) {
            autoSeekTo = false;
            FZMediaLog.debug("FZVideoView", "autoSeekTo ==  false");
        }
        return autoSeekTo;
    }

    /**
     * The position is compared with SrtData start and end in the same units; the first entry whose
     * inclusive range contains it wins, so overlapping entries resolve to the one earlier in the
     * list.
     */
    @Override
    public void onProgressUpdated(int progress) {
        try {
            if (srtList != null) {
                String text = null;
                for (int i = 0; i < srtList.size(); i++) {
                    SrtData data = srtList.get(i);
                    if (progress <= data.getEnd() && progress >= data.getStart()) {
                        text = data.getText();
                        break;
                    }
                }
                if (text != null) {
                    srtView.setText(text);
                } else {
                    srtView.setText("");
                }
            }
            lastProgress = progress;
            // Without a listener, the audio track is pulled to the video position once they drift
            // 600 ms or more apart, and restarted if it had stopped; for example, video 20000 and
            // audio 19300 differ by 700, so the audio seeks to 20000.
            if (builder.listener == null) {
                if (audioPlayer == null) {
                    return;
                }
                if (TextUtils.isEmpty(videoUrl)) {
                    return;
                }
                int deltaProgress = Math.abs(progress - audioPlayer.getCurrentPosition());
                if (deltaProgress >= 600) {
                    audioPlayer.seekTo(progress);
                    if (!audioPlayer.isPlaying()) {
                        audioPlayer.start(true);
                    }
                }
            } else {
                int duration = videoPlayer.getDuration();
            }
        } catch (Exception e) {
        }
    }

    public FZAudioPlayer getAudioPlayer() {
        return audioPlayer;
    }

    /**
     * Converts the cover image's current drawable to a bitmap, and returns null when the action
     * view has no cover view.
     */
    public Bitmap getCover() {
        Bitmap bitmap = null;
        if (actionView.imgCover != null) {
            Drawable drawable = actionView.imgCover.getDrawable();
            bitmap = FZMediaUtils.drawableToBitmap(drawable);
        }
        return bitmap;
    }

    public ImageView getCoverView() {
        return actionView.imgCover;
    }

    @Override
    public int getCurrentPosition() {
        return videoPlayer != null ? videoPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return videoPlayer != null ? videoPlayer.getDuration() : 0;
    }

    public FZVideoActionView getFZVideoActionView() {
        return actionView;
    }

    /**
     * Fraction of the video played, e.g. 30000 of 120000 gives 0.25; any exception while reading
     * the player, including a null player, yields 0.
     */
    public float getPlayProgress() {
        int currentPosition;
        int duration;
        try {
            currentPosition = videoPlayer.getCurrentPosition();
            duration = videoPlayer.getDuration();
        } catch (Exception ex) {
            return 0.0f;
        }
        return (float) currentPosition / (float) duration;
    }

    public int getScreenType() {
        return this.builder.screenType;
    }

    public List<? extends SrtData> getSrt() {
        return srtList;
    }

    public int getState() {
        if (videoPlayer != null) {
            videoPlayer.getBufferedPercent();
        }
        return 0;
    }

    public FZVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    /**
     * On landscape the VideoView is sized with the calc helpers; any other orientation restores
     * match-parent.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyLandscapeLayout();
        } else {
            applyPortraitLayout();
        }
    }

    /**
     * Returns true except where a horizontal move of 50 dp or more returns the superclass result.
     * ACTION_DOWN records the start point plus the current volume and brightness; ACTION_MOVE
     * adjusts brightness on the left half, or otherwise volume, once the vertical drag reaches 17
     * dp; ACTION_UP hides the percent overlay and toggles the controls after a short tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN : {
                if(pauseTouchEnable) {
                    // A down within 500 ms of the previous one is a double tap and cancels the
                    // pending single-tap message.
                    if ((System.currentTimeMillis() - lastClickTime) <= 500) {//双击间隔时间
                        if(handler != null){
                            handler.removeMessages(1);
                        }

                        if (builder.tapToPlay) {
                            togglePlayback(needsAudioSeek());
                        }
                        if(builder.listener != null){
                            builder.listener.onDoubleTap();
                        }

                    }  else if(builder.delayedTapEnabled) {
                        if(handler != null){
                            handler.sendEmptyMessageDelayed(1, 500);
                        }
                    }
                    lastClickTime = System.currentTimeMillis();
                }

                downX = event.getX();
                downY = event.getY();

                if(volumeTouchEnable) {
                    initialVolume = FZVolumeHelper.getInstance(getContext()).getVolumePercent();
                }
                if(brightnessTouchEnable) {
                    initialBrightness = FZBrightnessHelper.getInstance().getCurrentBrightness(getContext());
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                float dx = Math.abs(event.getX() - downX);
                // When drag is enabled, none of the brightness or volume adjustments below run.
                if(dragTouchEnable) {
                    videoPlayer.getDuration();
                } else if (dx >= FZMediaUtils.dp2px(getContext(), 50)) {
                    return super.onTouchEvent(event);
                } else {
                    // A downward drag gives a positive distance, which lowers the level.
                    float distance = event.getY() - downY;
                    int value = (int) distance;

                    if (isTouchOnLeftHalf(event.getX()) && brightnessTouchEnable && Math.abs(value) >= FZMediaUtils.dp2px(
                            getContext(), 17)) {
                        gestureAdjusting = true;
                        // Brightness moves one unit per 3 px of drag, starting from the value read
                        // at ACTION_DOWN; for example, 120 with a 90 px upward drag becomes 120 -
                        // (-90 / 3) = 150.
                        FZBrightnessHelper.getInstance().setBrightness(getContext(), initialBrightness - value / 3);
                        if(percentVH == null){
                            percentVH = new FZPercentVH(getContext());
                        }
                        percentVH.setMode(2);
                        percentVH.show(cardView);
                        percentVH.setPercent(FZBrightnessHelper.getInstance().getBrightnessPercent(getContext()));
                        return true;
                    } else if (!gestureAdjusting && volumeTouchEnable &&
                            Math.abs(value) >= FZMediaUtils.dp2px(getContext(), 17)) {
                        // Volume percent moves one point per 9 px; for example, 40 with a 90 px
                        // upward drag becomes 50.
                        FZVolumeHelper.getInstance(getContext()).setVolumePercent(initialVolume - value / 9);
                        if(percentVH == null){
                            percentVH = new FZPercentVH(getContext());
                        }
                        percentVH.setMode(1);
                        percentVH.show(cardView);
                        percentVH.setPercent(FZVolumeHelper.getInstance(getContext()).getVolumePercent());
                        return true;
                    }
                }
                break;
            }
            case  MotionEvent.ACTION_UP:
                gestureAdjusting = false;
                actionView.setDrawVisText(false);
                // Re-reads the volume so the next gesture starts from the level just set.
                initialVolume = FZVolumeHelper.getInstance(getContext()).getVolumePercent();

                float upX = event.getX();
                float upY = event.getY();
                if(percentVH != null){
                    percentVH.hide(cardView);
                }

                // A swipe of 50 dp or more goes to the superclass instead of toggling the
                // controls.
                if (Math.abs(upX - downX) >= FZMediaUtils.dp2px(getContext(), 50)) { //当action up时判断手指在水平方向移动的距离值
                    return super.onTouchEvent(event);
                }
                // A lift within 20 dp vertically of the down point counts as a tap and shows or
                // hides the controls.
                if (Math.abs(upY - downY) <= FZMediaUtils.dp2px(getContext(), 20)) {
                    actionView.toggleControls();
                    return true;
                }

                break;
        }
        return true;
    }

    /**
     * True when x minus this view's x offset lies left of half the width.
     */
    private boolean isTouchOnLeftHalf(float x) {
        return (getWidth() / 2) > (x - getX());
    }

    /**
     * The VideoView's layout params must be RelativeLayout params, or the cast throws.
     */
    private void applyLandscapeLayout() {
        builder.screenType = FZMediaConstants.ACTION_PLAY;
        // 设置当前的VideoView的宽高
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        lp.width = calcVideoWidth(getContext(), builder.fullWidth);
        lp.height = calcVideoHeight(getContext(), builder.fullWidth);
        videoView.setLayoutParams(lp);
        actionView.updateWholeScreenIcon();
    }

    private void applyPortraitLayout() {
        builder.screenType = FZMediaConstants.ACTION_PAUSE;
        // 设置当前的VideoView的宽高
        RelativeLayout.LayoutParams parentLp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        parentLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        parentLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        videoView.setLayoutParams(parentLp);
        actionView.restoreWholeScreenIcon();
    }

    /**
     * 开始或者停止播放
     */
    public void togglePlayback(boolean autoSeek) {
        // Pauses a playing video, or otherwise calls startPlayback; does nothing without a video
        // player. Exceptions are logged and reported to the listener, and other throwables are
        // only printed.
        try {
            if (videoPlayer == null) {
                return;
            }
            if (videoPlayer.isPlaying()) {
                videoPlayer.pause();

            } else {
                startPlayback();
            }
        } catch (Exception e) {
            FZMediaLog.error(getClass().getSimpleName(), "startOrPause-error: " + e.getMessage());
            if (builder.listener != null) {
                builder.listener.onError("播放错误,请重新尝试!");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * For an http videoUrl this only starts a download and returns. On success it swaps in the SDK
     * play URL and reruns itself through actionView.post on the UI thread, which skips the
     * download unless the new URL also starts with http. On failure a toast is shown and the
     * listener receives the error.
     */
    private void startPlayback() {
        try {
            if (pendingPlay) {
                return;
            }
            actionView.showProgress();
            if (videoUrl != null && videoUrl.startsWith("http")) {
                FZMediaDownloadUtils.getInstance().download(videoUrl, new FZMediaDownloadUtils.MediaDownloadListener() {
                    @Override
                    public void onSuccess() {
                        try {
                            videoUrl = FZMediaSDK.getInstance().getPlayUrl(sourceKey);
                            actionView.post(new Runnable() {
                                @Override
                                public void run() {
                                    startPlayback();
                                }
                            });
                        } catch (Exception e) {
                            FZMediaLog.error("FZVideoView", e.toString());
                        }

                    }

                    @Override
                    public void onFailure() {
                        try {
                            actionView.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Toast.makeText(FZVideoView.this.getContext(), "播放失败,点击重试!", Toast.LENGTH_LONG).show();
                                        builder.listener.onError("播放失败,点击重试!");
                                    } catch (Exception e) {

                                    }
                                }
                            });

                        } catch (Exception e) {
                            FZMediaLog.error("FZVideoView", e.toString());
                        }
                    }
                });
                return;
            }
            // A positive seekPosition opens the video at that offset; otherwise the source opens
            // from the start.
            if (seekPosition > 0) {
                videoPlayer.open(playPath, seekPosition);
            } else {
                videoPlayer.openSource(playPath);
            }
            // The audio track opens only when videoUrl is non-empty.
            if (!TextUtils.isEmpty(videoUrl)) {
                audioPlayer.openSource(videoUrl);
            }
            if (mute != null) {
                setMute(mute);
            }
        } catch (Exception e) {
            FZMediaLog.debug("FZVideoView", e.toString());
        }
    }

    /**
     * Sets the player's autoStart flag directly and needs a video player to exist.
     */
    public void setAutoPlayAfterPrepared(boolean autoPlay) {
        videoPlayer.autoStart = autoPlay;
    }

    /**
     * Rounds the card corners by 15 dp, or squares them.
     */
    public void setIsRadius(boolean isRadius) {
        if (isRadius) {
            cardView.setRadius(FZMediaUtils.dp2px(getContext(), 15));
        } else {
            cardView.setRadius(0);
        }
    }

    public void setDefinitionBg(@DrawableRes int resId) {
        if (actionView != null) {
            actionView.setDefinitionBg(resId);
        }
    }

    /**
     * With an audio player, exactly one track is silent: true mutes the video player and unmutes
     * the audio player, and false does the reverse. Without one, the flag goes straight to the
     * video player.
     */
    public void setMute(boolean mute) {
        try {
            this.mute = mute;
            if (audioPlayer != null) {
                if (mute) {
                    audioPlayer.setMute(false);
                    videoPlayer.setMute(true);
                } else {
                    audioPlayer.setMute(true);
                    videoPlayer.setMute(false);
                }
            } else if (mute) {
                videoPlayer.setMute(true);
            } else {
                videoPlayer.setMute(false);
            }
        } catch (Exception e) {
        }
    }

    public void setWaterInfo(FZVideoWaterMarkInfo info) {
        actionView.setWaterInfo(info);
    }

    public void setDragTouchEnable(boolean dragTouchEnable){
        this.dragTouchEnable = dragTouchEnable;
    }

    /**
     * Only stores the offset for the next startPlayback and does not move current playback.
     */
    public void setSeek(int s) {
        this.seekPosition = s;
    }

    public void setSeekBarEnable(boolean enable) {
        if(this.actionView != null){
            this.actionView.setSeekBarEnable(enable);
        }
    }

    /**
     * Unlike setSeek, this also moves the seek bar, the time label and the active player at once,
     * and shows the controls.
     */
    public void setSeekContainsMedia(int progress) {
        this.seekPosition = progress;
        try {
            actionView.setProgress(progress);
            actionView.setPlayedTime(progress);
            actionView.showControls();
            if (videoPlayer == null) {
                if (audioPlayer != null) {
                    audioPlayer.seekTo(progress);
                }
            } else {
                videoPlayer.seekTo(progress);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A null list leaves the subtitle view's visibility as it was, and onProgressUpdated then
     * stops updating its text.
     */
    public void setSrt(List<? extends SrtData> srtList) {
        this.srtList = srtList;
        if (this.srtList != null) {
            srtView.setVisibility(VISIBLE);
        }
    }

    /**
     * A null array empties the map; otherwise entries are added to the existing ones, replacing
     * matching definitions, and the selector is rebuilt in both cases.
     */
    public void setVideoDatas(FZVideoData[] videoDatas) {
        if (videoDatas == null) {
            definitionMap.clear();
        } else {
            for (int i = 0; i < videoDatas.length; i++) {
                addVideoData(videoDatas[i]);
            }
        }
        initDefinitionSelector();

    }

    public void setVideoTitle(String title) {
        actionView.setTitle(title);
    }

    /**
     * 设置是否可以音量调节手势
     */
    public void setVolumeTouchEnable(boolean volumeTouchEnable) {

        this.volumeTouchEnable = volumeTouchEnable;
    }

    /**
     * 设置是否可以亮度调节手势
     */
    public void setBrightnessTouchEnable(boolean brightnessTouchEnable) {
        this.brightnessTouchEnable = brightnessTouchEnable;
    }

    /**
     * 设置是否可以暂停或播放
     */
    public void setPauseTouchEnable(boolean pauseWithTouch) {
        this.pauseTouchEnable =pauseWithTouch;
    }

    public void setPlayCenterIcon(@DrawableRes int drawable){
        if(this.actionView != null){
            actionView.setPlayCenterIcon(drawable);
        }
    }

    public void setProgressDrawable(@DrawableRes int drawable){
        try {
            this.actionView.setProgressDrawable(drawable);
        } catch(Exception e){
        }
    }

    public void setProgressThumb(@DrawableRes int drawable){
        try {
            this.actionView.setProgressThumb(drawable);
        } catch(Exception e){
        }
    }

    public void setRadius(int radius){
        this.cardView.setRadius(radius);
    }

    /**
     * Values outside 0 to 1 are ignored. The level is set on the MediaPlayer held in VideoView's
     * private mMediaPlayer field. If that lookup fails or the field is null, the volume helper is
     * used instead with the requested volume as a percent.
     */
    public void setVideoPlayerVolume(float volume){
        if(volume < 0 || volume >1){
            return;
        }
        try {
            Class<?> videoViewClass = Class.forName("android.widget.VideoView");
            Field mediaPlayerField = videoViewClass.getDeclaredField("mMediaPlayer");
            mediaPlayerField.setAccessible(true);
            MediaPlayer mediaPlayer = (MediaPlayer)mediaPlayerField.get(this.videoPlayer.getVideoView());
            mediaPlayer.setVolume(volume, volume);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // The fallback scales the 0 to 1 volume to a percent, e.g. 0.35 becomes 35.
                FZVolumeHelper.getInstance(getContext()).setVolumePercent((int) (volume * 100));
            } catch (Exception e1) {
                e.printStackTrace();
            }
        }
    }
}
