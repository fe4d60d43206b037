/*
 * Renders the audio player screen: a seek bar with elapsed and total time, back and forward
 * buttons, and a play image that spins while audio plays. The presenter pushes data in through
 * updateHeader, updateProgress, updateControls and showCourseDetail, and the view reads the
 * current lesson back through the presenter's getters. Between onViewCreated and onDestroyView the
 * fragment is also registered with the shared FZAudioPlayManager, and it uses the state callbacks
 * only to start, pause and resume the rotation. Dragging the seek bar pauses playback; releasing
 * it sets the play range from the chosen point and resumes.
 */
package com.prilavex.genius.pages.fmaudio.fzdetail;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prilavex.base.FZBaseFragment;
import com.prilavex.genius.common.audioPlay.FZAudioPlayManager;
import com.prilavex.genius.common.audioPlay.FZAudioPlaysevice;
import com.prilavex.genius.common.audioPlay.FZIAudio;
import com.prilavex.genius.pages.fmaudio.data.FZFmCourseContent;
import com.prilavex.genius.pages.fmaudio.fzdetail.bean.FZFmAudioHeader;
import com.prilavex.genius.pages.fmaudio.fzdetail.bean.FZFmCourseDetail;
import com.prilavex.peiyin.genius.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class FZFmCourseAudioDetailFragment extends FZBaseFragment<FZFmCourseAudioDetailContract$Presenter>
    implements FZFmCourseAudioDetailContract$View, FZAudioPlaysevice.AudioPlayListener{


    /**
     * Times are millisecond counts formatted as Dates, with mm:ss used below one hour and HH:mm:ss
     * from one hour on.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss", Locale.CHINESE);
    private SimpleDateFormat longTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINESE);

    {
        // With UTC the epoch offset shows as zero, so 65000 ms prints as "01:05" and not shifted
        // by the device's time zone.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        longTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * This view ignores loading state, although the presenter calls this after each load and state
     * change.
     */
    @Override
    public void showLoading(boolean loading) {

    }


    /**
     * These views are bound in onCreateView, and updateProgress skips its work while seekBar is
     * still null.
     */
    ImageView backButton;
    ImageView forwardButton;
    ImageView playBgView;
    SeekBar seekBar;
    TextView nowTimeView;
    TextView endTimeView;

    private ObjectAnimator rotateAnimator;
    /**
     * Records whether the rotation was last started, so that repeated state 3 reports do not
     * restart it from zero.
     */
    private boolean isPlayingState;
    /**
     * The lesson the header was last filled from, compared by reference in updateHeader.
     */
    private FZFmCourseContent currentContent;


    /**
     * Shows the pause icon while playing and the play icon otherwise.
     */
    private void setPlayIcon(boolean playing) {
        if (playing) {
            playBgView.setImageResource(R.drawable.module_fm_ic_detail_pause);
        } else {
            playBgView.setImageResource(R.drawable.module_fm_ic_detail_play);
        }
    }

    private void initAnimator() {
        // One full turn every 30 seconds at constant speed, repeating without end until
        // onDestroyView cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(playBgView, "rotation", 0, 360);
        rotateAnimator.setDuration(30000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
    }


    @Override
    public void updateHeader() {
        // The header is rebuilt only when the presenter's current lesson is a different object
        // from the last one; the first call always fills it because currentContent starts null.
        if (currentContent != presenter.getCurrentContent()) {
            FZFmAudioHeader header = presenter.getHeader();
            header.title = presenter.getCurrentContent().lesson_html_url;
            // The header object is shared with the presenter through getHeader, so these writes
            // change the presenter's header directly.
            header.collected = presenter.isFreeListen2();
            header.subTitle = presenter.getCurrentContent().getAlbumId();
            currentContent = presenter.getCurrentContent();
        }
    }

    @Override
    public void updateProgress(int progress, int duration) {
        if (seekBar != null) {
            seekBar.setMax(duration);
            seekBar.setProgress(progress);

            // 3600000 ms is one hour; mm:ss would wrap past it, so 754000 shows "12:34" and
            // 3725000 shows "01:02:05".
            if (progress < 3600000) {
                nowTimeView.setText(timeFormat.format(new Date(progress)));
            } else {
                nowTimeView.setText(longTimeFormat.format(new Date(progress)));
            }

            if (duration < 3600000) {
                endTimeView.setText(timeFormat.format(new Date(duration)));
            } else {
                endTimeView.setText(longTimeFormat.format(new Date(duration)));
            }
        }
    }

    @Override
    public void updateControls() {
        // Back is disabled at index 0 and forward at the last index, as reported by the presenter.
        backButton.setEnabled(!presenter.isFirst());
        forwardButton.setEnabled(!presenter.isLast());
        FZFmCourseContent course = presenter.getCurrentContent();
        setPlayIcon(course.isPlaying);
        // Lessons that are not free to listen get an empty bar and 00:00 for both times, so no
        // progress is shown for them.
        if (!presenter.getCurrentContent().isFreeListen()) {
            seekBar.setMax(0);
            seekBar.setProgress(0);
            nowTimeView.setText("00:00");
            endTimeView.setText("00:00");
        }
    }

    @Override
    public void showCourseDetail(FZFmCourseDetail data) {
        // The header and controls are updated before onCourseDetail so they reflect the
        // presenter's current lesson.
        resetView();
        updateHeader();
        updateControls();
        onCourseDetail(data);
    }

    private void resetView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fz_fragment_fm_course_audio_detail, container, false);
        seekBar = (SeekBar) rootView.findViewById(R.id.seek_bar);
        nowTimeView = (TextView) rootView.findViewById(R.id.tv_now_time);
        endTimeView = (TextView) rootView.findViewById(R.id.tv_end_time);
        forwardButton = (ImageView) rootView.findViewById(R.id.img_play_forward);
        backButton = (ImageView) rootView.findViewById(R.id.img_play_back);
        playBgView = (ImageView) rootView.findViewById(R.id.iv_play_bg);

        initAnimator();

        // Touching the bar pauses playback so the position does not move under the finger.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                FZAudioPlayManager.getInstance().pausePlayback();
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The parameter shadows the field, so the outer bar is reached through the
                // qualified this; the new range runs from the dropped position to the bar's max,
                // which is the last duration set.
                FZAudioPlayManager.getInstance().setPlayRange(seekBar.getProgress(), FZFmCourseAudioDetailFragment.this.seekBar.getMax());
                FZAudioPlayManager.getInstance().resumePlayback();
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the add in onViewCreated so a destroyed view gets no more callbacks, and
        // cancelling stops the endless rotation.
        FZAudioPlayManager.getInstance().removePlayListener(this);
        if (rotateAnimator != null)
            rotateAnimator.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered only after the view exists, because onStateChanged uses rotateAnimator, which
        // onCreateView creates.
        FZAudioPlayManager.getInstance().addPlayListener(this);
    }

    /**
     * The bar and times are driven by the presenter through updateProgress, not by this callback.
     */
    @Override
    public void onProgress(FZIAudio audio, int progress, int duration) {

    }

    @Override
    public void onStateChanged(FZIAudio audio, int state, String msg) {
        // the record rotates while state 3 is reported and pauses on 0, 4, 5 and 9
        switch (state) {
            case 0:
            case 4:
            case 5:
            case 9:
                isPlayingState = false;
                // Animator pause, resume and isPaused need KitKat or later, so on older devices
                // the image never rotates.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    rotateAnimator.pause();
                }
                break;
            case 3:
                if (isPlayingState)
                    return;
                isPlayingState = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Resume continues from the angle where the animation was paused; start is
                    // used on the first play.
                    if (rotateAnimator.isPaused()) {
                        rotateAnimator.resume();
                    } else {
                        rotateAnimator.start();
                    }
                }
                break;
        }
    }


    /**
     * Receives the loaded detail as the last step of showCourseDetail; its body is empty.
     */
    public void onCourseDetail(FZFmCourseDetail data) {

    }
}
