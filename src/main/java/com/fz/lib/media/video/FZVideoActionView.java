/*
 * Overlay of playback controls for a video view: top and bottom bars, a seek bar, time labels, a
 * center play icon, a loading spinner, a cover image and a definition label. It is wired up in
 * initViews after inflation and passes user actions to a VideoActionListener. That same listener
 * supplies the position that UpdateProgressRunnable polls every progressUpdateInterval ms to move
 * the seek bar and the played-time label. setVideoStatus sets the visible state for each player
 * state, swaps icons and starts or stops that polling. The controls hide themselves through this
 * view's own run(), posted hideDelay ms after each showControls. While loading above STANDARD and
 * off Wi-Fi, a Timer steps the definition down one level after definitionSwitchDelay ms and posts
 * the view change back through imgSwithDefinition.
 */
package com.fz.lib.media.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fz.lib.media.FZMediaConstants;
import com.fz.lib.media.R;
import com.fz.lib.media.player.FZBasePlayer;
import com.fz.lib.media.player.FZVideoPlayer;
import com.fz.lib.media.utils.FZMediaLog;
import com.fz.lib.media.utils.FZMediaUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Formatter;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class FZVideoActionView extends RelativeLayout
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, Runnable {

    /**
     * When true, showControls shows the lock-back button and hideControls leaves it visible. It is
     * read only there, so changing it takes effect at the next show or hide.
     */
    private boolean lockBack;
    /**
     * Set by setWaterInfo and never cleared here. In the ERROR_RETRY state it selects the delayed
     * watermark path instead of resetting the play-control icon.
     */
    private boolean hasWaterInfo;

    /**
     * These public child views are assigned by initViews after inflation and are null before that.
     */
    public RelativeLayout topBar;
    public RelativeLayout bottomBar;
    public ImageView backButton;
    public ImageView lockBackButton;
    public ImageView wholeScreenButton;
    public ImageView rightAction1Button;
    public ImageView rightAction2Button;
    public TextView titleView;
    public ImageView playControlButton;
    public TextView playedTimeView;
    public TextView drawTimeView;
    public TextView totalTimeView;
    public SeekBar seekBar;
    public TextView definitionView;

    public ImageView imgCover;
    public LinearLayout viewProgress;
    public ImageView imgSwithDefinition;
    public FZVideoWaterMarkView viewWaterMark;

    public ImageView imgPlay;
    public ImageView imgRightCenter;

    public ImageView imgProgress;

    /**
     * mFormatter writes into mFormatBuilder, so formatTime clears the builder before each use. The
     * pair is reused for every time label.
     */
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;

    /**
     * Last value passed to setMaxProgress, kept so ERROR_RETRY can pin the seek bar at its end.
     */
    private int maxProgress;
    private boolean alwaysHideBottomBar;
    private boolean alwaysHidePlayIcon;
    /**
     * Milliseconds the controls stay up after showControls before run() hides them.
     */
    private long hideDelay = 5000;
    /**
     * Drawable resource ids. A value of 0 or less means the matching built-in drawable is used
     * instead.
     */
    private int wholeScreenIcon, wholeScreenIconAlt, playIconRes, suspendIconRes, playCenterIconRes;

    private VideoActionListener listener;

    private BottomBarChangedListener bottomBarListener;
    private TopBarChangedListener topBarListener;

    private GestureDetector gestureDetector;

    public FZVideoView videoView;

    /**
     * A single instance is reused for every post, which is what lets removeCallbacks find and drop
     * the pending one.
     */
    private UpdateProgressRunnable updateProgressRunnable;

    private WaterMarkRunnable waterMarkRunnable;

    public FZVideoActionView(Context context) {
        super(context);
    }

    public FZVideoActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FZVideoActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Takes milliseconds and drops the fraction of a second. For example, 3725000 gives 3725 s,
     * shown as 1:02:05, and 65000 gives 01:05 because the hour field is left out when it is zero.
     * mFormatter must exist, so it must not be called before initViews.
     */
    private String formatTime(long position) {
        int totalSeconds = (int) (position / 1000);

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds)
                    .toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Ends in INVISIBLE rather than GONE, so the later != GONE checks on imgRightCenter still pass
     * and it fades back in on the next showControls.
     */
    private void fadeOut(final View v) {
        final AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
        alphaAnim.setDuration(500);
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.INVISIBLE);
            }
        });
        v.startAnimation(alphaAnim);
    }

    /**
     * The view is made visible first so the 0-to-1 alpha animation is actually drawn.
     */
    private void fadeIn(View v) {
        v.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        alphaAnim.setDuration(500);
        v.startAnimation(alphaAnim);
    }

    public long getHideDelay() {
        return hideDelay;
    }

    public boolean getAlwaysHideBottomBar() {
        return alwaysHideBottomBar;
    }

    public boolean getAlwaysHidePlayIcon() {
        return alwaysHidePlayIcon;
    }

    /**
     * Clearing the spinner's animation before starting it restarts it on repeated calls instead of
     * stacking them. Any exception, such as views not yet bound, is logged and swallowed.
     */
    public void showProgress() {
        try {
            viewProgress.setVisibility(View.VISIBLE);
            imgProgress.clearAnimation();
            Animation mAnimation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.fz_lib_media_progress);
            imgProgress.startAnimation(mAnimation);

            // Only a level that can still step down arms the switch timer. For example, HEIGHT off
            // Wi-Fi schedules it, while STANDARD never does.
            if (mCurrentDefinition != FZVideoDefinition.STANDARD
                    && !FZMediaUtils.isWifiConnected(getContext())) {
                scheduleDefinitionSwitch();
            }
        } catch (Exception ex) {
            FZMediaLog
                    .error(getClass().getSimpleName(), "showProgress-error: " + ex.getMessage());
        }
    }

    /**
     * Cancelling the timer here means an automatic downgrade only happens if loading lasts at
     * least definitionSwitchDelay ms.
     */
    public void hideProgress() {
        try {
            viewProgress.setVisibility(View.GONE);
            imgProgress.clearAnimation();
            cancelDefinitionTimer();
        } catch (Exception e) {
            FZMediaLog.error(getClass().getSimpleName(), "hideProgress-error: " + e.getMessage());
        }
    }

    /**
     * One step down: SUPER goes to HEIGHT, HEIGHT goes to STANDARD. STANDARD and null give null,
     * which stops the switch.
     */
    private FZVideoDefinition getLowerDefinition(FZVideoDefinition definition) {
        if (definition == null) {
            return null;
        }

        if (definition == FZVideoDefinition.SUPER) {
            return FZVideoDefinition.HEIGHT;
        } else if (definition == FZVideoDefinition.HEIGHT) {
            return FZVideoDefinition.STANDARD;
        }

        return null;
    }

    public long getDefinitionSwitchDelay() {
        return definitionSwitchDelay;
    }

    /**
     * Needs the inflated layout, because every findViewById here casts and registers listeners
     * without null checks. It is invoked from onFinishInflate.
     */
    void initViews() {

        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        topBar = (RelativeLayout) findViewById(R.id.viewTopBar);
        // Registering a listener makes the bars clickable, so taps on them are consumed there and
        // do not reach this view's onTouchEvent. onClick has no branch for them, so nothing else
        // happens.
        topBar.setOnClickListener(this);
        bottomBar = (RelativeLayout) findViewById(R.id.viewBottomBar);
        bottomBar.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.video_back);
        backButton.setOnClickListener(this);
        lockBackButton = (ImageView) findViewById(R.id.video_lock_back);
        lockBackButton.setOnClickListener(this);
        wholeScreenButton = (ImageView) findViewById(R.id.video_whole_screen);
        wholeScreenButton.setOnClickListener(this);
        rightAction1Button = (ImageView) findViewById(R.id.video_right_action1);
        rightAction1Button.setOnClickListener(this);
        rightAction2Button = (ImageView) findViewById(R.id.video_right_action2);
        rightAction2Button.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.video_title);

        playControlButton = (ImageView) findViewById(R.id.video_play_control);
        playControlButton.setOnClickListener(this);

        playedTimeView = (TextView) findViewById(R.id.video_played_time);
        drawTimeView = (TextView) findViewById(R.id.mDrawTime);
        totalTimeView = (TextView) findViewById(R.id.video_total_time);
        definitionView = (TextView) findViewById(R.id.video_definition);

        seekBar = (SeekBar) findViewById(R.id.video_hSeekBar);
        seekBar.setOnSeekBarChangeListener(this);

        imgCover = (ImageView) findViewById(R.id.imgCover);

        viewProgress = (LinearLayout) findViewById(R.id.viewProgress);
        imgSwithDefinition = (ImageView) findViewById(R.id.imgSwithDefinition);

        viewWaterMark = (FZVideoWaterMarkView) findViewById(R.id.viewWaterMark);

        imgProgress = (ImageView) findViewById(R.id.imgProgress);

        imgPlay = (ImageView) findViewById(R.id.imgPlay);
        imgRightCenter = (ImageView) findViewById(R.id.imgRightCenter);
        imgRightCenter.setOnClickListener(this);
        imgPlay.setOnClickListener(this);

        updateProgressRunnable = new UpdateProgressRunnable();

        waterMarkRunnable = new WaterMarkRunnable();

        // Scroll and fling report the event as consumed and do nothing else. A single tap reports
        // it as not consumed.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return super.onDown(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }
        });
    }


    private void updateWaterMark() {
        if (videoView != null) {
            FZBasePlayer player = videoView.videoPlayer;
            if (player != null) {
                player.getBufferedPercent();
                throw null;
            }
        }
    }

    /**
     * Maps each child id to a FZMediaConstants action for the listener. Back and lock-back both
     * send ACTION_BACK. Without a listener, clicks are only tracked.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.video_back
                || v.getId() == R.id.video_lock_back) {

            if (listener != null) {
                listener.onActionClick(v, FZMediaConstants.ACTION_BACK);
            }

        } else if (v.getId() == R.id.video_right_action1) {

            if (listener != null) {
                listener.onActionClick(v, FZMediaConstants.ACTION_RIGHT1);
            }

        } else if (v.getId() == R.id.video_play_control) {

            if (listener != null) {
                listener.onActionClick(v, FZMediaConstants.ACTION_PLAY_CONTROL);
            }
        } else if (v.getId() == R.id.video_whole_screen) {

            if (listener != null) {
                listener.onActionClick(v, FZMediaConstants.ACTION_WHOLE_SCREEN);
            }
        } else if (v.getId() == R.id.imgPlay) {

            if (listener != null) {
                listener.onActionClick(v, FZMediaConstants.ACTION_PLAY_CENTER);
            }

        } else if (v.getId() == R.id.imgRightCenter) {

            if (listener != null) {
                listener.onActionClick(v, FZMediaConstants.ACTION_RIGHT_CENTER);
            }
        }
        // Runs for every click, including ids that matched no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setDrawVisText(boolean visible) {
        drawTimeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Cancelling first keeps at most one pending switch. The task runs once, definitionSwitchDelay
     * ms later, on the Timer's thread.
     */
    protected void scheduleDefinitionSwitch() {
        cancelDefinitionTimer();

        // A Timer cannot be reused after cancel, so a fresh one is created each time.
        timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (imgSwithDefinition != null) {
                    // mCurrentDefinition is read on the timer thread. Only the lookup and the view
                    // changes are posted to the UI thread.
                    final FZVideoDefinition definition = getLowerDefinition(mCurrentDefinition);
                    if (definition == null) {
                        return;
                    }

                    // Views may only be touched on the UI thread, so the visibility and label
                    // change go through post.
                    imgSwithDefinition.post(new Runnable() {
                        @Override
                        public void run() {
                            // Without an entry for the lower level there is nothing to switch
                            // to, so nothing changes.
                            FZVideoData data = definitions != null ? definitions.get(definition) : null;
                            if (data == null) {
                                return;
                            }
                            imgSwithDefinition.setVisibility(View.VISIBLE);
                            setCurrentDefinition(data.definition);
                        }
                    });

                    // The badge is hidden 2000 ms later, whether or not the posted switch found an
                    // entry.
                    imgSwithDefinition.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (imgSwithDefinition != null) {
                                imgSwithDefinition.setVisibility(View.GONE);
                            }
                        }
                    }, 2000);
                }
            }
        }, definitionSwitchDelay);
    }

    /**
     * Only drags by the user update the played-time label. Seeking itself is left to the listener
     * through onTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            setPlayedTime(progress);
        }
    }

    /**
     * Polling stops during a drag so the timed updates do not pull the thumb away from the finger.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onTrackingTouch(true, seekBar);
        }
        stopProgressUpdate();
    }

    /**
     * Polling resumes after one progressUpdateInterval, which gives the listener time to seek
     * before the position is read again.
     */
    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onTrackingTouch(false, seekBar);
        }
        postDelayed(updateProgressRunnable, progressUpdateInterval);
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    /**
     * Once the detector exists, its result replaces the default RelativeLayout touch handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            return gestureDetector.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Posted by showControls as the auto-hide callback.
     */
    @Override
    public void run() {
        hideControls();
    }

    /**
     * Bar listeners are told first, every time. The animations and the remaining changes happen
     * only while the bottom bar is visible.
     */
    public void hideControls() {
        if (topBarListener != null) {
            topBarListener.onHidden();
        }
        if (bottomBarListener != null) {
            bottomBarListener.onHidden();
        }
        // The bottom bar stands in for the shown state. If alwaysHideBottomBar keeps it GONE, this
        // call only notifies the listeners.
        if (bottomBar.getVisibility() == View.VISIBLE) {
            bottomBar.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.fz_lib_media_bottom_bar_out);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // GONE is set at the end of the slide-out, so the bar stays drawn while it
                    // animates.
                    bottomBar.setVisibility(View.GONE);
                }
            });
            bottomBar.startAnimation(animation);

            topBar.clearAnimation();
            animation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.fz_lib_media_top_bar_out);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    topBar.setVisibility(View.GONE);
                }
            });
            topBar.startAnimation(animation);

            // With lockBack set, the lock-back button stays on screen while everything else hides.
            if (!lockBack) {
                lockBackButton.setVisibility(View.GONE);
            }

            imgPlay.setVisibility(View.GONE);

            if (imgRightCenter.getVisibility() != View.GONE) {
                fadeOut(imgRightCenter);
            }

            // Drops any pending auto-hide, since the controls are already going away.
            removeCallbacks(this);
        }
    }

    /**
     * Listeners are told first. Each bar slides in only when it is GONE and not forced hidden, so
     * a repeated call does not restart the animations but does restart the hide countdown.
     */
    public void showControls() {
        if (topBarListener != null) {
            topBarListener.onShown();
        }
        if (bottomBarListener != null) {
            bottomBarListener.onShown();
        }
        if (bottomBar.getVisibility() == View.GONE && !alwaysHideBottomBar) {
            bottomBar.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.fz_lib_media_bottom_bar_in);
            bottomBar.setVisibility(View.VISIBLE);
            bottomBar.startAnimation(animation);
        }

        // The top bar is also gated on alwaysHideBottomBar, so that flag keeps both bars hidden.
        if (topBar.getVisibility() == View.GONE && !alwaysHideBottomBar) {
            topBar.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.fz_lib_media_top_bar_in);
            topBar.setVisibility(View.VISIBLE);
            topBar.startAnimation(animation);
        }

        if (lockBack) {
            lockBackButton.setVisibility(View.VISIBLE);
        }

        if (!alwaysHidePlayIcon) {
            imgPlay.setVisibility(View.VISIBLE);
        }

        if (imgRightCenter.getVisibility() != View.GONE) {
            fadeIn(imgRightCenter);
        }

        // Removing first keeps exactly one pending hide, so the controls stay up for a full
        // hideDelay after the latest show.
        removeCallbacks(this);
        postDelayed(this, hideDelay);
    }

    /**
     * Toggles on the bottom bar's visibility alone. When alwaysHideBottomBar keeps that bar GONE,
     * every call shows the controls.
     */
    public void toggleControls() {
        if (bottomBar.getVisibility() == View.GONE) {
            showControls();
        } else {
            hideControls();
        }
    }

    /**
     * Resumes polling after one interval and takes down the loading indicator, which also cancels
     * any pending definition switch.
     */
    public void restartProgressUpdate() {
        startProgressUpdate(progressUpdateInterval);
        hideProgress();
    }

    /**
     * Any pending update is removed first so only one polling chain runs. A delay of 0 or less
     * posts the first update immediately.
     */
    public void startProgressUpdate(int delayMills) {
        if (updateProgressRunnable == null) {
            return;
        }

        stopProgressUpdate();

        if (delayMills > 0) {
            postDelayed(updateProgressRunnable, delayMills);
        } else {
            post(updateProgressRunnable);
        }
    }

    public void showProgressAndStopUpdate() {
        stopProgressUpdate();
        showProgress();
    }

    public void stopProgressUpdate() {
        if (updateProgressRunnable != null) {
            removeCallbacks(updateProgressRunnable);
        }
    }

    /**
     * If loading the animation fails, the cover is hidden at once instead of faded.
     */
    public void hideCover() {
        try {
            imgCover.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.fz_lib_media_cover_hide);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    imgCover.setVisibility(View.GONE);
                }
            });
            imgCover.startAnimation(animation);
        } catch (Exception ex) {
            imgCover.setVisibility(GONE);
        }
    }

    /**
     * The popup is built on the first call only, so it keeps the definitions map and listener
     * given then. videoView must be set before this is called.
     */
    private void showDefinitionPopup(DefinitionSelectPopupWindow.DefinitionChangedListener listener) {
        if (definitionPopup == null) {
            definitionPopup = new DefinitionSelectPopupWindow(getContext(),
                    videoView,
                    definitions,
                    listener);
        }

        // The screen y of videoView places the popup's top level with the video, and the popup
        // takes the video's height.
        int[] position = new int[2];
        videoView.getLocationOnScreen(position);
        definitionPopup.popupHeight = videoView.getHeight();
        definitionPopup.updateSize(getResources().getConfiguration().orientation);
        definitionPopup.highlightDefinition(mCurrentDefinition);
        definitionPopup.showAtLocation(definitionView, Gravity.TOP | Gravity.RIGHT, 0, position[1]);

        // Controls are hidden so they do not sit over the popup.
        hideControls();
    }

    /**
     * Also switches the watermark to its normal scale. restoreWholeScreenIcon sets the small scale
     * and the alternate icon.
     */
    public void updateWholeScreenIcon() {
        wholeScreenButton.setImageResource(wholeScreenIcon <= 0 ? R.drawable.fz_lib_media_icon_full : wholeScreenIcon);
        viewWaterMark.setNormalScale();
    }

    public void restoreWholeScreenIcon() {
        wholeScreenButton.setImageResource(wholeScreenIconAlt <= 0 ? R.drawable.fz_lib_media_icon_full : wholeScreenIconAlt);
        viewWaterMark.setSmallScale();
    }

    /**
     * Hides both bars at once. Clearing the flag does not bring them back until the next
     * showControls.
     */
    public void setAlwaysHideBottomBar(boolean hide) {
        this.alwaysHideBottomBar = hide;
        if (hide && bottomBar != null) {
            bottomBar.setVisibility(View.GONE);
            topBar.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing the flag does not restore the icon until the next showControls.
     */
    public void setAlwaysHidePlayIcon(boolean hide) {
        this.alwaysHidePlayIcon = hide;
        if (hide && imgPlay != null) {
            imgPlay.setVisibility(View.GONE);
        }
    }

    public void setBottomBarChangedListener(BottomBarChangedListener listener) {
        this.bottomBarListener = listener;
    }

    /**
     * Starts at STANDARD, so showProgress arms no automatic switch until a higher level is set.
     */
    private FZVideoDefinition mCurrentDefinition = FZVideoDefinition.STANDARD;

    /**
     * Sets the label text for the three known levels. For any other value, such as null, the label
     * keeps its old text while mCurrentDefinition still changes.
     */
    public void setCurrentDefinition(FZVideoDefinition definition) {
        mCurrentDefinition = definition;

        if (definition == FZVideoDefinition.STANDARD) {
            definitionView.setText("标清");
        } else if (definition == FZVideoDefinition.HEIGHT) {
            definitionView.setText("高清");
        } else if (definition == FZVideoDefinition.SUPER) {
            definitionView.setText("超清");
        }
    }

    public void setDefinitionBg(int resId) {
        if (definitionView != null) {
            definitionView.setBackgroundResource(resId);
        }
    }

    /**
     * Milliseconds, read when scheduleDefinitionSwitch runs, so a change does not affect a timer
     * that is already scheduled.
     */
    public void setDefinitionSwitchDelay(long definitionSwitchDelay) {
        this.definitionSwitchDelay = definitionSwitchDelay;
    }

    public void setHideDelay(long hideDelay) {
        this.hideDelay = hideDelay;
    }

    /**
     * @param listener the listener to set
     */
    public void setListener(VideoActionListener listener) {
        this.listener = listener;
    }

    public void setLockBack(boolean lockBack) {
        this.lockBack = lockBack;
    }

    /**
     * Must use the same units as setProgress, which receives the listener's position directly.
     */
    public void setMaxProgress(int progress) {
        this.maxProgress = progress;

        seekBar.setMax(maxProgress);
    }

    /**
     * Kept so PAUSED and ERROR_RETRY restore this icon instead of the default big play drawable.
     */
    public void setPlayCenterIcon(int iconRes) {
        this.playCenterIconRes = iconRes;
        if (imgPlay != null) {
            imgPlay.setImageResource(iconRes);
        }
    }

    /**
     * Milliseconds, formatted by formatTime.
     */
    public void setPlayedTime(long playedTime) {
        playedTimeView.setText(formatTime(playedTime));
    }

    public void setProgress(int progressInMills) {
        seekBar.setProgress(progressInMills);
    }

    /**
     * Any failure, such as an unknown resource id, is swallowed and leaves the current drawable
     * unchanged. setProgressThumb below does the same.
     */
    public void setProgressDrawable(int drawable) {
        try {
            seekBar.setProgressDrawable(getContext().getResources().getDrawable(drawable));
        } catch (Exception ex) {
        }
    }

    public void setProgressThumb(int drawable) {
        try {
            seekBar.setThumb(getContext().getResources().getDrawable(drawable));
        } catch (Exception ex) {
        }
    }

    public void setSeekBarEnable(boolean enable) {
        seekBar.setEnabled(enable);
    }

    /**
     * A null title is ignored and the previous text stays.
     */
    public void setTitle(String title) {
        if (title != null) {
            titleView.setText(title);
        }
    }

    public void setTopBarChangedListener(TopBarChangedListener listener) {
        this.topBarListener = listener;
    }

    public void setTotalTime(long totalTime) {
        totalTimeView.setText(formatTime(totalTime));
    }

    /**
     * Only PAUSED, RESUMED, PREPARED and ERROR_RETRY change anything. Other values are ignored.
     */
    public void setVideoStatus(int videoStatus) {
        if (videoStatus == FZMediaConstants.STATE_PAUSED) {
            // In each branch a custom icon of 0 or less falls back to the built-in drawable.
            imgPlay.setImageResource(playCenterIconRes <= 0 ? R.drawable.fz_lib_media_icon_play_big : playCenterIconRes);

            stopProgressUpdate();

            playControlButton.setImageResource(playIconRes <= 0 ? R.drawable.fz_lib_media_icon_play : playIconRes);
        } else if (videoStatus == FZMediaConstants.STATE_RESUMED) {
            // Polling starts at once, so the seek bar catches up with the resumed position right
            // away.
            startProgressUpdate(0);

            imgPlay.setImageResource(R.color.lib_media_trans);
            viewWaterMark.setVisibility(GONE);
            playControlButton.setImageResource(suspendIconRes <= 0 ? R.drawable.fz_lib_media_icon_suspend : suspendIconRes);
        } else if (videoStatus == FZMediaConstants.STATE_PREPARED) {

            // After preparation, the first poll waits one progressUpdateInterval.
            startProgressUpdate(progressUpdateInterval);

            if (videoView != null) {
                FZVideoPlayer player = videoView.videoPlayer;
                if (player != null) {
                    player.getDuration();
                    throw null;
                }
            }

            imgPlay.setImageResource(R.color.lib_media_trans);
            playControlButton.setImageResource(suspendIconRes <= 0 ? R.drawable.fz_lib_media_icon_suspend : suspendIconRes);

            // Takes down the loading indicator and cover and shows the controls, which also starts
            // the auto-hide countdown.
            hideProgress();
            hideCover();
            showControls();
        } else if (videoStatus == FZMediaConstants.STATE_ERROR_RETRY) {

            imgPlay.setImageResource(playCenterIconRes <= 0 ? R.drawable.fz_lib_media_icon_play_big : playCenterIconRes);

            stopProgressUpdate();

            // The seek bar is pinned at maxProgress and the played label is copied from the total
            // label, so the display reads as complete.
            seekBar.setProgress(maxProgress);

            if (!playedTimeView.getText().toString().equals(totalTimeView.getText().toString())) {
                playedTimeView.setText(totalTimeView.getText());
            }

            // With watermark info, the watermark is hidden now and waterMarkRunnable runs 1900 ms
            // later, and the play-control icon is left unchanged.
            if (hasWaterInfo) {
                viewWaterMark.hideWaterMark();
                postDelayed(waterMarkRunnable, 1900);
            } else {
                playControlButton.setImageResource(playIconRes <= 0 ? R.drawable.fz_lib_media_icon_play : playIconRes);
            }
        }
    }

    public void setVideoView(FZVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * Hides the current watermark before handing over the new info. The flag then changes the
     * ERROR_RETRY path.
     */
    public void setWaterInfo(FZVideoWaterMarkInfo info) {
        hasWaterInfo = true;
        viewWaterMark.hideWaterMark();
        viewWaterMark.setWaterInfo(info);
    }

    /**
     * Default delay of 15000 ms before an automatic downgrade. The map is keyed by level and is
     * used by the switch timer, the popup and the url lookup.
     */
    private long definitionSwitchDelay = 15000;
    private Map<FZVideoDefinition, FZVideoData> definitions;

    /**
     * Only drops the pending hide. The controls stay up until hideControls, or until the next
     * showControls posts a new countdown.
     */
    public void cancelAutoHide() {
        removeCallbacks(this);
    }

    private DefinitionSelectPopupWindow definitionPopup;

    public void setFitsSystem(boolean fitsSystem) {
    }

    public interface BottomBarChangedListener {
        void onHidden();

        void onShown();
    }

    public interface TopBarChangedListener {
        void onHidden();

        void onShown();
    }

    public interface VideoActionListener {
        public int getCurrentPosition();

        public void onActionClick(View v, int action);

        public void onProgressUpdated(int progressInMills);

        public void onTrackingTouch(boolean start, SeekBar seekBar);
    }

    /**
     * Reschedules itself every progressUpdateInterval ms. Once the listener is null it stops
     * reposting, which ends the chain.
     */
    private class UpdateProgressRunnable implements Runnable {

        @Override
        public void run() {
            if (listener != null) {
                // One position feeds both the seek bar and the time label. For example, 65000
                // moves the thumb to 65000 and shows 01:05.
                int position = listener.getCurrentPosition();
                setProgress(position);
                setPlayedTime(position);
                listener.onProgressUpdated(position);
                postDelayed(updateProgressRunnable, progressUpdateInterval);
            }
        }

    }

    private class WaterMarkRunnable implements Runnable {
        @Override
        public void run() {
            updateWaterMark();
        }
    }

    /**
     * Same as stopProgressUpdate. Polling resumes only through a start or restart call.
     */
    public void pauseProgressUpdate() {
        stopProgressUpdate();
    }

    /**
     * Matches on FZVideoData.url and uses the first match. Every entry's url must be non-null.
     * If nothing matches, or definitions is null, nothing changes.
     */
    public void setCurrentDefinition(String name) {

        if (definitions == null) {
            return;
        }

        for (Map.Entry<FZVideoDefinition, FZVideoData> d : definitions.entrySet()) {
            if (d.getValue().url.equals(name)) {
                // Goes through the enum overload, so the label and mCurrentDefinition change
                // together.
                setCurrentDefinition(d.getKey());
                break;
            }
        }
    }

    /**
     * Milliseconds between position polls. It is also the first delay after PREPARED and after a
     * seek-bar drag.
     */
    public int progressUpdateInterval = 500;

    private Timer timer;

    /**
     * Cancelling discards the task that has not yet run. Nulling the field lets the next schedule
     * create a new Timer.
     */
    protected void cancelDefinitionTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * A non-empty map shows the label and installs a new click handler that opens the popup with
     * the given listener. A null or empty map hides the label.
     */
    public void setDefinitions(Map<FZVideoDefinition, FZVideoData> definitions,
                               final DefinitionSelectPopupWindow.DefinitionChangedListener listener) {
        this.definitions = definitions;

        if (definitions != null && !definitions.isEmpty()) {
            definitionView.setVisibility(View.VISIBLE);

            definitionView.setOnClickListener(new OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    showDefinitionPopup(listener);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            definitionView.setVisibility(View.GONE);
        }
    }
}
