/*
 * Runs a sentence-by-sentence dubbing screen. It keeps the subtitle list, shows only the current
 * sentence in a one-item list, plays that sentence's slice of the original audio with ExoPlayer,
 * and runs a progress animation of the sentence's length while recording. currentIndex is the
 * shared cursor that navigation (pull-down for previous, load-more for next), playback, recording
 * and button state all read. ExoPlayer is paused at sentence end by a delayed message to
 * WeakHandler, posted when playback starts. showSrtList must run before navigation or clicks,
 * because it sets srtList, wires the listeners and prepares the player.
 */
package com.prilavex.genius.pages.dubbing.dub;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.lib.dub.DubService;
import com.fz.lib.dub.DubServiceImpl;
import com.fz.lib.logger.FZLogger;
import com.fz.lib.permission.FZPermissionItem;
import com.fz.lib.permission.FZPermissionUtils;
import com.fz.lib.permission.FZSimplePermissionListener;
import com.fz.lib.ui.refreshview.VerticalMoreViewHolder;
import com.fz.lib.ui.refreshview.base.RefreshListener;
import com.fz.lib.ui.widget.SimpleDialog;
import com.fz.lib.utils.FZUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.hjq.toast.ToastUtils;
import com.prilavex.base.FZBaseFragment;
import com.prilavex.dubbing.databinding.MDubFragmentDubbingBinding;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.pages.dubbing.course.vh.CourseOneSrtVH;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingSrt;
import com.prilavex.genius.pages.dubbing.dub.model.translate.TranslateInfo;
import com.prilavex.genius.pages.dubbing.preview.DubbingPreview;
import com.prilavex.genius.pages.dubbing.preview.DubbingPreviewActivity;
import com.prilavex.genius.pages.dubbing.volume.VolumeChangeActivity;
import com.prilavex.genius.utils.Utils;
import com.prilavex.peiyin.genius.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhl.commonadapter.BaseViewHolder;
import com.zhl.commonadapter.CommonRecyclerAdapter;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DubbingFragment extends FZBaseFragment<DubbingContract$Presenter> implements DubbingContract$View, View.OnClickListener {

    /**
     * Created in onCreate with the same ExoPlayer instance; it carries the end-of-sentence pause
     * message (what = 1) posted and removed in onIsPlayingChanged.
     */
    private WeakHandler handler;

    /**
     * Pauses the captured player for any message it receives, without checking msg.what; the only
     * message sent in this class is what = 1.
     */
    private static class WeakHandler extends Handler {

        /**
         * Held strongly from construction, so the handler can pause the player without going back
         * through the fragment.
         */
        private final ExoPlayer player;

        public WeakHandler(DubbingFragment parent, ExoPlayer player) {
            WeakReference<DubbingFragment> mTarget = new WeakReference<>(parent);
            this.player = player;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != player) {
                player.setPlayWhenReady(false);
            }
        }
    }

    private CompositeDisposable disposables = new CompositeDisposable();
    private DubService dubService;
    protected MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    protected SoundPool soundPool;

    /**
     * Null until showSrtList receives a non-empty list. Most methods index it with currentIndex
     * without a null check, so they depend on that call having happened first.
     */
    private List<DubbingSrt> srtList;
    /**
     * One-element list backing the adapter. It is cleared and refilled with
     * srtList.get(currentIndex) on every sentence change, so the view only ever shows the current
     * sentence.
     */
    private List<DubbingSrt> selectedList = new ArrayList<>();

    /**
     * Sound ids come from SoundPool.load in onCreate. Loading is asynchronous, so playing an id
     * before its load finishes produces no sound.
     */
    protected int beginSoundId;
    private int endSoundId;
    private int nextHintSoundId;
    private int startDubSoundId;
    private ProgressDialog progressDialog;

    private MDubFragmentDubbingBinding binding;

    private CommonRecyclerAdapter<DubbingSrt> adapter;

    private SimpleDialog mergeFailDialog;
    private SimpleDialog retryDialog;
    private SimpleExoPlayer exoPlayer;

    /**
     * Starts at 0. gotoPreviousSentence and gotoNextSentence keep it within 0..srtList.size()-1.
     */
    private int currentIndex;
    /**
     * Counts merge failures (error code 3) for the fragment's lifetime. Only the first one offers
     * the force-merge dialog.
     */
    private int mergeFailCount = 0;
    /**
     * Guards the progress animator's update listener; onRecordStart sets it before ending the
     * animator.
     */
    private boolean progressStopped;
    /**
     * True from showPreview until the next onResume. While it is set, startTiming skips
     * presenter.pauseRecording.
     */
    private boolean navigatingToPreview;
    /**
     * True when the progress bar reached its max on its own and already saved. It stops
     * onRecordStart from auto-playing the recording.
     */
    private boolean autoStopped = false;//是否自动录音打断

    /**
     * Null until the first startProgressAnimation, and onRecordStart does nothing while it is
     * null.
     */
    private ValueAnimator progressAnimator;


    /**
     * Registered through startRecording's focus request. Permanent loss abandons focus and pauses
     * the original audio, transient loss only pauses it, and gain or any other change is ignored.
     */
    AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusCh) {
            switch (focusCh) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    audioManager.abandonAudioFocus(audioFocusListener);
                    exoPlayer.setPlayWhenReady(false);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    exoPlayer.setPlayWhenReady(false);
                    break;
            }
        }
    };

    /**
     * Reached from gotoNextSentence on the last sentence. Finds the first sentence that can be
     * dubbed but has no dub, moves there with a toast and replays it, or calls
     * setPreviewMode(false) when none is left. Example: with dubCount [1,0,2], all dubbable,
     * currentIndex becomes 1.
     */
    private void checkAllDubbedAndSubmit() {
        presenter.initData();
        boolean all = true;
        int i = 0;
        for (DubbingSrt srt : srtList) {
            if (srt.dubCount == 0 && srt.isCanDub) {
                all = false;
                i = srtList.indexOf(srt);
                break;
            }
        }
        if (!all) {
            srtList.get(i).isFocus = true;
            currentIndex = i;

            ToastUtils.show(R.string.m_dub_album_need_all_dub);

            selectCurrentSentence();
        } else {
            presenter.setPreviewMode(false);
        }

        // Ends the load-more spinner that triggered this check, in both outcomes.
        binding.refreshView.stopRefresh(true);
    }

    /**
     * Uses the same presenter.selectSrt call as saveCurrentRecord.
     */
    private void playRecorded(final int index) {
        presenter.initData();
        presenter.selectSrt(index);
    }

    /**
     * Requests audio focus and the record-audio permission. Only on grant does it clear
     * autoStopped and pass the index to presenter.setProgress; a denial does nothing, although
     * focus has already been requested.
     */
    private void startRecording(final int index) {
        FZLogger.info(tag, "点击录音按钮");

        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        presenter.initData();
        List<FZPermissionItem> permissions = new ArrayList<>();
        permissions.add(new FZPermissionItem(Manifest.permission.RECORD_AUDIO));
        FZPermissionUtils.getInstance().requestPermissions(permissions, new FZSimplePermissionListener() {
            @Override
            public void onPermissionGranted() {
                // Cleared so that a later manual stop lets onRecordStart auto-play the recording.
                autoStopped = false;
                presenter.setProgress(index);
                // The start beep plays here only in dubbing-test mode; otherwise showNoNetwork
                // plays it.
                if (DubPreferenceHelper.getInstance().isDubbingTest()) {
                    soundPool.play(beginSoundId, 1, 1, 0, 0, 1);
                }
            }

            @Override
            public void onPermissionDenied() {

            }
        });

    }

    /**
     * 保存当前录音
     */
    private void saveCurrentRecord() {
        presenter.selectSrt(currentIndex);
    }

    //播放原音
    private void playCurrentSentence() {
        // When presenter.canPublish() is true, there is no label update, no seek and no playback.
        if (presenter.canPublish()) {
            return;
        }
        //计算当前句子播放原音的起始时间
        String preLabel = (currentIndex + 1) + "/" + srtList.size();
        binding.tvIndex.setText(preLabel);
        // ExoPlayer.seekTo takes milliseconds, so beginTime is read as ms. The end of the slice is
        // enforced by the handler message, not here.
        exoPlayer.seekTo(srtList.get(currentIndex).beginTime);
        FZLogger.error("aaa", "当前语句--->" + currentIndex + "-开始播放的时间:" + srtList.get(currentIndex).beginTime);
        exoPlayer.setPlayWhenReady(true);
    }

    /**
     * Runs whenever playback stops and from setCanShowScore(false). The presenter pause is skipped
     * while navigatingToPreview is set.
     */
    private void startTiming() {
        FZLogger.error("aaa", "开始计时");
        presenter.initData();
        if (!navigatingToPreview) {
            presenter.pauseRecording();
        }
    }

    /**
     * Animates the bar from 0 to its max over the sentence's timeLen milliseconds at a linear
     * rate. Each frame copies the progress into recordTime, so recordTime is in bar units, not ms.
     * Example: with max 100 and timeLen 4000, recordTime is 50 after about 2 seconds.
     */
    private void startProgressAnimation() {
        FZLogger.error("aaa", "startPbProgress--->");
        int timeLen = srtList.get(currentIndex).timeLen;
        progressStopped = false;
        binding.progressBar.setProgress(0);
        binding.progressBar.clearAnimation();
        progressAnimator = ValueAnimator.ofInt(0, binding.progressBar.getMax()).setDuration(timeLen);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Once progressStopped is set, updates change neither the bar nor the saved state.
                if (!progressStopped) {
                    binding.progressBar.setProgress((int) animation.getAnimatedValue());
                    srtList.get(currentIndex).recordTime = binding.progressBar.getProgress();

                    // Reaching the max counts as an automatic stop: it saves the sentence and
                    // shows the playing state on the play-record button.
                    if (binding.progressBar.getProgress() >= binding.progressBar.getMax()) {
                        autoStopped = true;
                        saveCurrentRecord();
                        updatePlayButton(2);
                    }
                }
            }
        });
        progressAnimator.setTarget(binding.progressBar);
        progressAnimator.start();

        // Switches the record button to its recording image for the length of the animation.
        binding.btnRecord.setBackgroundResource(R.drawable.module_dubbing_record_dubbing);
    }

    @Override
    public void showLoading(boolean fromUser) {
        if (fromUser) {
            binding.btnRecord.setBackgroundResource(R.drawable.module_dubbing_record_dubbing);
        } else {
            binding.btnRecord.setBackgroundResource(R.drawable.module_dubbing_record_normal);
        }
    }

    /**
     * Rebuilds the one-item list, replays the current sentence's original audio, then resets its
     * button and progress state.
     */
    public void selectCurrentSentence() {
        selectedList.clear();
        selectedList.add(srtList.get(currentIndex));
        playCurrentSentence();
        resetSentenceState();
    }


    /**
     * The play-record button is disabled (state 1) for a sentence with no dubs, and enabled (state
     * 3) otherwise. The progress bar goes back to 0.
     */
    public void resetSentenceState() {
        presenter.playAudio();
        DubbingSrt srt = srtList.get(currentIndex);

        if (srt.dubCount == 0) {
            updatePlayButton(1);

        } else {
            updatePlayButton(3);

        }
        binding.progressBar.clearAnimation();
        binding.progressBar.setProgress(0);
    }


    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        // Passes the logged-in user to the presenter first, then sets the free-grade flag and asks
        // the presenter to refresh.
        presenter.onUserLogin(FZLoginManager.getInstance().getUser());
        DubPreferenceHelper.getInstance().setConsumeNoLoginFreeGrade(true);
        presenter.refreshView();
    }


    @Override
    public boolean isRecordPanelShown() {
        // The result is simply whether the network is connected.
        return FZUtils.isNetworkConnected(activity2);
    }

    @Override
    public void showTranslate(TranslateInfo translateInfo) {

    }

    @Override
    public void setRecordEnabled(boolean enable) {
    }

    @Override
    public void showSrtList(List<DubbingSrt> srtList) {

        if (FZUtils.isNotEmpty(srtList)) {
            this.srtList = srtList;

            selectedList.clear();
            selectedList.add(srtList.get(currentIndex));
            adapter.setDataList(selectedList);
            binding.refreshView.stopRefresh(true);

            binding.setClickListener(this);

            // Pull-down moves to the previous sentence and load-more to the next. When
            // presenter.canPublish() is true, both only stop the spinner.
            binding.refreshView.setRefreshListener(new RefreshListener() {

                @Override
                public void onRefresh() {
                    if (presenter.canPublish()) {
                        binding.refreshView.stopRefresh(true);
                    } else {
                        gotoPreviousSentence();
                        FZLogger.error("aaa", "onRefresh");
                    }

                }

                @Override
                public void onLoadMore() {
                    if (presenter.canPublish()) {
                        binding.refreshView.stopRefresh(true);
                    } else {
                        gotoNextSentence();
                        FZLogger.error("aaa", "onLoadMore");
                    }

                }
            });

            DefaultDataSourceFactory dataSourceFactory
                    = new DefaultDataSourceFactory(activity2,
                    activity2.getPackageName());
            DefaultExtractorsFactory factory = new DefaultExtractorsFactory();
            // Constant-bitrate seeking lets seekTo work in progressive files that have no seek
            // index, which sentence-by-sentence seeking depends on.
            factory.setConstantBitrateSeekingEnabled(true);
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, factory)
                    .createMediaSource(Uri.parse(presenter.getCourseDetail().original_audio));

            // Both flags reset the player's position and state before the new source loads.
            exoPlayer.prepare(mediaSource, true, true);
            exoPlayer.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {

                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    FZLogger.error("aaa", "isPlaying---->" + isPlaying);
                    // Any stop (the end-of-sentence pause, a user pause or a focus loss) drops the
                    // pending pause message and calls startTiming.
                    if (!isPlaying) {
                        handler.removeMessages(1);
                        startTiming();
                    } else {
                        presenter.initData();
                        // Removing first leaves at most one pending pause message.
                        handler.removeMessages(1);
                        FZLogger.error("aaa", "isPlaying---->" + currentIndex + "-开始播放的时间:" + DubbingFragment.this.srtList.get(currentIndex).beginTime);
                        // 播放到当前句结束时暂停
                        handler.sendEmptyMessageDelayed(1, DubbingFragment.this.srtList.get(currentIndex).endTime - DubbingFragment.this.srtList.get(currentIndex).beginTime);
                    }

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    FZLogger.error("onPlayerError: ", error.getMessage());
                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                }

                @Override
                public void onSeekProcessed() {
                }
            });

            // Plays the current sentence right after prepare; playback itself starts once the
            // media is ready.
            playCurrentSentence();

        } else {
            showError(10, "");
        }
    }

    @Override
    public void setCanShowScore(boolean show) {
        if (show) {
            updatePlayButton(2);

        } else {
            startTiming();
            DubbingSrt srt = srtList.get(currentIndex);
            if (srt.dubCount == 0) {
                updatePlayButton(1);
            } else {
                updatePlayButton(3);
            }
        }
    }

    @Override
    public void hideLoading() {
        progressDialog.setMessage(getString(R.string.m_dub_build_preview));
        progressDialog.show();
    }

    @Override
    public void showEmptyView() {
        progressDialog.dismiss();
        hideUploadDialog();
        binding.btnRecord.setVisibility(View.VISIBLE);
        binding.btnRecord.setEnabled(true);
    }

    @Override
    public void onRecordStart() {
        if (null != progressAnimator) {
            FZLogger.info(FZLogger.formatTag(tag), "进度条结束---->stopProgress");
            // ValueAnimator.end() delivers one last update at the end value. Setting the flag
            // first keeps that update from filling the bar and saving a second time.
            progressStopped = true;
            progressAnimator.end();

            if (presenter.isPlaying()) {
                soundPool.play(endSoundId, 1, 1, 0, 0, 1);
            }
            updatePlayButton(2);

            binding.btnRecord.setBackgroundResource(R.drawable.module_dubbing_record_normal);

            // After an automatic stop the animation already saved the sentence, so there is no
            // automatic playback.
            if (!autoStopped) {
                binding.btnRecord.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playRecorded(currentIndex);
                    }
                }, 500);
            }
        }

    }

    @Override
    public void showError(int code, String msg) {
        progressDialog.dismiss();
        switch (code) {
            case 8:
                ToastUtils.show(R.string.m_dub_grade_engine_start_error);
                break;
            case 9:
                ToastUtils.show(R.string.m_dub_grade_error_no_network);
                break;
            case 5:
                FZLogger.debug("ERROR_DECODE_MP3");
                break;
            case 2:
                ToastUtils.show("创建目录失败!");
                break;
            case 6:
                ToastUtils.show(R.string.m_dub_no_dub);
                break;
            case 7:
                ToastUtils.show(R.string.m_dub_album_need_all_dub);
                break;
            case 10:
                // Built once, so the text keeps the msg from the first call. Confirm calls
                // presenter.stopDubbing and cancel finishes the activity.
                if (retryDialog == null) {
                    retryDialog = new SimpleDialog(activity2);
                    retryDialog.setContentText(msg + "下载失败，是否重试？");
                    retryDialog.setOnDialogClickListener(new SimpleDialog.OnDialogClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            presenter.stopDubbing();
                        }

                        @Override
                        public void onCancelClick(View view) {
                            finishActivity();
                        }
                    });
                }
                retryDialog.show();
                break;
            case 3:
                // The first failure offers a forced merge through setPreviewMode(true); every
                // later failure only shows a toast.
                ++mergeFailCount;
                if (mergeFailCount == 1) {
                    // Built once, so its text keeps the first failure's msg.
                    if (null == mergeFailDialog) {
                        mergeFailDialog = new SimpleDialog(activity2);
                        mergeFailDialog.setContentText("配音合成失败" + msg + "，是否强制合成？");
                        mergeFailDialog.setOnDialogClickListener(new SimpleDialog.OnDialogClickListener() {

                            @Override
                            public void onConfirmClick(View view) {

                                presenter.setPreviewMode(true);
                            }

                            @Override
                            public void onCancelClick(View view) {
                            }
                        });
                    }
                    mergeFailDialog.show();
                } else {
                    ToastUtils.show("配音合成失败" + msg);
                }
                break;
            case 13:
                ToastUtils.show("打卡需要完成所有的句子哟！");
                break;
            case 12:
                ToastUtils.show("作业需要完成所有的句子哟！");
                break;
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (FZUtils.isEmpty(srtList)) {

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (FZUtils.isFastDoubleClick()) {

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v == binding.btnRecord) {
            FZLogger.print("点击录音按钮开始");
            // Pauses the original audio before recording, so it does not play over the microphone.
            if (null != exoPlayer && exoPlayer.isPlaying()) {
                exoPlayer.setPlayWhenReady(false);
            }

            startRecording(currentIndex);
            // The button's action has already run. Any exception while building or sending the
            // analytics event is swallowed so it cannot undo or block it.
            try {
                Map<String, Object> params = new HashMap<>();
                params.put("type", "配音专辑");
                params.put("video_id", presenter.getCourseDetail().id);
                params.put("page", "配音页");
                params.put("elements_type", "按钮");
                params.put("elements_content", "录音");
                FZSensorsTrack.track2("app_page_click", params);
            } catch (Exception e) {

            }

        } else if (v == binding.btnVolume) {//跳转音量页
            startActivity(VolumeChangeActivity.newIntent(activity2));

            try {
                Map<String, Object> params = new HashMap<>();
                params.put("type", "配音专辑");
                params.put("video_id", presenter.getCourseDetail().id);
                params.put("page", "配音页");
                params.put("elements_type", "按钮");
                params.put("elements_content", "音量");
                FZSensorsTrack.track2("app_page_click", params);
            } catch (Exception e) {

            }

        } else if (v == binding.btnPlayRecord) {
            //播放录音
            playRecorded(currentIndex);
            try {
                Map<String, Object> params = new HashMap<>();
                params.put("type", "配音专辑");
                params.put("video_id", presenter.getCourseDetail().id);
                params.put("page", "配音页");
                params.put("elements_type", "按钮");
                params.put("elements_content", "播放录音");
                FZSensorsTrack.track2("app_page_click", params);
            } catch (Exception e) {

            }

        } else if (v == binding.btnPlayOriginal) {
            //再次播放原音
            playCurrentSentence();
            try {
                Map<String, Object> params = new HashMap<>();
                params.put("type", "配音专辑");
                params.put("video_id", presenter.getCourseDetail().id);
                params.put("page", "配音页");
                params.put("elements_type", "按钮");
                params.put("elements_content", "播放原音");
                FZSensorsTrack.track2("app_page_click", params);
            } catch (Exception e) {

            }
        }

        // Reached on every path that did not return early, so each click is reported exactly once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public boolean needLoginReceiver() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        audioManager = (AudioManager) activity2.getSystemService(Context.AUDIO_SERVICE);

        long first = System.currentTimeMillis();
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 10);
        beginSoundId = soundPool.load(activity2, R.raw.begin, 0);
        endSoundId = soundPool.load(activity2, R.raw.end, 0);
        nextHintSoundId = soundPool.load(activity2, R.raw.module_dubbing_dub_next_hint, 0);
        startDubSoundId = soundPool.load(activity2, R.raw.module_dubbing_start_dub, 0);
        dubService = new DubServiceImpl();
        dubService.start();


        exoPlayer = ExoPlayerFactory.newSimpleInstance(activity2);
        // Must come after the player is created, because the handler keeps the reference it is
        // given here.
        handler = new WeakHandler(this, exoPlayer);

        Utils.initContext(getContext());
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.m_dub_fragment_dubbing, container, false);

        binding = MDubFragmentDubbingBinding.bind(view);

        progressDialog = new ProgressDialog(activity2);
        progressDialog.setMessage(getString(R.string.m_dub_build_preview));
        progressDialog.setCancelable(false);
        adapter = new CommonRecyclerAdapter<DubbingSrt>() {
            @Override
            public BaseViewHolder<DubbingSrt> createViewHolder(int viewType) {
                return new CourseOneSrtVH();
            }
        };
        binding.btnRecord.setVisibility(View.VISIBLE);
        binding.btnRecord.setEnabled(false);

        binding.refreshView.setAdapter(adapter);
        binding.refreshView.setLayoutManager(new LinearLayoutManager(activity2));

        // A transparent colour scheme hides the refresh spinner, so the pull gesture shows no
        // spinner while it changes the sentence.
        binding.refreshView.getXSwipeRefreshLayout().setColorSchemeResources(R.color.transparent);
        binding.refreshView.setMoreViewHolder(new VerticalMoreViewHolder());
        updatePlayButton(1);
        return view;
    }


    @Override
    public void onDestroyView() {
        // Release errors from the SoundPool are ignored so the players below are still released.
        try {
            soundPool.release();
        } catch (Exception ignored) {

        }
        if (null != mediaPlayer) {
            mediaPlayer.release();
        }
        if (null != exoPlayer) {
            // Pauses before release, and only if the player was created.
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.release();
        }

        if (null != disposables) {
            disposables.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        exoPlayer.setPlayWhenReady(false);
        presenter.startDubbing();
        presenter.playAudio();
        DubTimeHelper.getInstance().pauseTimer();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears the preview flag set in showPreview, so startTiming pauses recording again.
        navigatingToPreview = false;

        binding.refreshView.stopRefresh(true);
        presenter.retryLoad();

        DubTimeHelper.getInstance().resumeTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.initData();
    }


    @Override
    public void showNoNetwork() {
        if (DubPreferenceHelper.getInstance().isDubbingTest()) {
            startProgressAnimation();
        } else {
            binding.btnRecord.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startProgressAnimation();
                }
            }, 280);
            if (presenter.isPlaying()) {
                soundPool.play(beginSoundId, 1, 1, 0, 0, 1);
            }
        }
    }


    @Override
    public void showPreview(final DubbingPreview dubbingPreview) {
        progressDialog.dismiss();
        String intent_from = activity2.getIntent().getStringExtra(DubbingActivity.COURSE_PAGE_FROM);
        String intent_from_album = activity2.getIntent().getStringExtra(DubbingActivity.ALBUM_PAGE_FROM);
        if ("task_course_dubbing".equals(presenter.getDubbingExtra().mCourseJumpFrom)) {
            dubbingPreview.mCourseFeedJump = "task_course_commit";
        } else if ("my_show_dubbing".equals(presenter.getDubbingExtra().mCourseJumpFrom)) {
            dubbingPreview.mCourseFeedJump = "my_show_commit";
        } else if ("material_course_dubbing".equals(presenter.getDubbingExtra().mCourseJumpFrom)) {
            dubbingPreview.mCourseFeedJump = "material_course_commit";
        } else if ("dubbing_course_dubbing".equals(presenter.getDubbingExtra().mCourseJumpFrom)) {
            dubbingPreview.mCourseFeedJump = "dubbing_course_commit";
        } else if ("punch_course_dubbing".equals(presenter.getDubbingExtra().mCourseJumpFrom)) {
            dubbingPreview.mCourseFeedJump = "punch_course_commit";
        }
        dubbingPreview.mSrtList = srtList;
        presenter.initData();
        navigatingToPreview = true;
        activity2.startActivity(DubbingPreviewActivity.createIntent(activity2, dubbingPreview)
                .putExtra(DubbingActivity.COURSE_PAGE_FROM, intent_from + "").putExtra("key_jump_from", getPageName())
                .putExtra(DubbingActivity.ALBUM_PAGE_FROM, intent_from_album).putExtra("page_from", presenter.getFromTab()).putExtra("commend_type", activity2.getIntent().getStringExtra("commend_type") + ""));
    }

    @Override
    public void showUploadDialog() {
        try {
            // autoPause pauses every active SoundPool stream, and errors are ignored.
            soundPool.autoPause();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void hideUploadDialog() {
        // The adapter is null before onCreateView, so the refresh is skipped then.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 切换播放录音按钮状态
     *
     * @param state 1无录音（不可点击），2播放录音中，其他为可播放录音
     */
    public void updatePlayButton(int state) {
        if (state == 1) {
            binding.btnPlayRecord.setBackgroundResource(R.drawable.module_dubbing_play_myself_unaudio);
            binding.btnPlayRecord.setEnabled(false);
        } else if (state == 2) {
            binding.btnPlayRecord.setBackgroundResource(R.drawable.module_dubbing_play_myself_playing);
        } else {
            binding.btnPlayRecord.setBackgroundResource(R.drawable.module_dubbing_play_myself_normal);

            binding.btnPlayRecord.setEnabled(true);
        }
    }

    @Override
    public void showContent() {
        // Plays a cue only when presenter.isPlaying() is true: the start-dub cue for a sentence
        // with no dubs, the next-hint cue otherwise.
        if (presenter.isPlaying()) {
            if (srtList.get(currentIndex).dubCount == 0) {
                soundPool.play(startDubSoundId, 1, 1, 0, 0, 1);
            } else {
                soundPool.play(nextHintSoundId, 1, 1, 0, 0, 1);
            }
        }
    }


    public void gotoPreviousSentence() {
        // At index 0 the index stays put, but the sentence is still replayed and reset.
        if (currentIndex >= 1) {

            currentIndex = currentIndex - 1;
            selectedList.clear();
            selectedList.add(srtList.get(currentIndex));

        }
        binding.refreshView.stopRefresh(true);
        playCurrentSentence();
        resetSentenceState();
    }


    public void gotoNextSentence() {
        if (FZUtils.isEmpty(srtList)) {
            return;
        }
        // On the last sentence, load-more checks completion instead of moving.
        if (currentIndex == srtList.size() - 1) {
            checkAllDubbedAndSubmit();
        } else {
            if (currentIndex < srtList.size()) {

                currentIndex = currentIndex + 1;
                selectedList.clear();
                selectedList.add(srtList.get(currentIndex));
            }

            binding.refreshView.stopRefresh(true);
            playCurrentSentence();
            resetSentenceState();
            // The list holds one item, so scrolling to position 0 shows the new sentence from its
            // top.
            binding.refreshView.getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public void onSaveSuccess() {
        // Only when not recording, the course can be scored and the score dialog is still pending
        // for this user. It then turns the dialog off for that user id and sends the exposure
        // event, so the event fires once per user while that preference holds.
        if (!presenter.isRecording() && presenter.getCourseDetail().isDubbCanScore()
                && DubPreferenceHelper.getInstance().shouldShowScoreDialog(FZLoginManager.getInstance().getUser().getStringUid())) {
            DubPreferenceHelper.getInstance().disableScoreDialog(FZLoginManager.getInstance().getUser().getStringUid());
            Map<String, Object> params = new HashMap<>();
            params.put("show_location", "视频配音");
            params.put("nterbehavior", "曝光");
            FZSensorsTrack.track2("score_explain_pop", params);
        }
    }


}
