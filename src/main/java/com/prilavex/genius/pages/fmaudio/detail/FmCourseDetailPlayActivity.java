/*
 * Runs the playing screen for an audio album. It asks the view model for the album's track list,
 * then either picks up the track the shared player already holds or starts a remembered one, and
 * mirrors player callbacks in a seek bar, time labels, a title, a play/pause button and a rotating
 * image. Clicks, seek-bar drags, EventBus events and the player's progress and state callbacks all
 * go through playIndex or the player singleton and update currentIndex. The flags audioLoaded,
 * pendingSeek and playbackFinished are shared across these paths. onCreate registers the player
 * listener and EventBus subscriber, and onDestroy removes them.
 */
package com.prilavex.genius.pages.fmaudio.detail;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.fz.lib.logger.FZLogger;
import com.fz.lib.ui.refreshview.LoadingState;
import com.fz.lib.utils.FZUtils;
import com.prilavex.base.FZGBaseActivity;
import com.prilavex.base.sp.FZPreferenceHelper;
import com.prilavex.dubbing.databinding.ModuleFmCourseDetailBinding;
import com.prilavex.genius.common.audioPlay.FZAudioPlayManager;
import com.prilavex.genius.common.audioPlay.FZAudioPlaysevice;
import com.prilavex.genius.common.audioPlay.FZIAudio;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.pages.dubbing.volume.VolumeChangeActivity;
import com.prilavex.genius.pages.fmaudio.audiolist.FmAudioListActivity;
import com.prilavex.genius.pages.fmaudio.event.FmAudioDetailEvent;
import com.prilavex.genius.pages.fmaudio.event.FmAudioRefreshEvent;
import com.prilavex.genius.utils.GeniusUtils;
import com.prilavex.genius.utils.Utils;
import com.prilavex.peiyin.genius.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FmCourseDetailPlayActivity extends FZGBaseActivity implements FZAudioPlaysevice.AudioPlayListener,View.OnClickListener {

    private ModuleFmCourseDetailBinding binding;

    private FmCourseDetailPlayViewModel viewModel;

    /**
     * Both formatters use UTC, so a millisecond count wrapped in a Date prints as elapsed time
     * without the device's time-zone offset; for example 125000 ms prints "02:05".
     */
    private SimpleDateFormat shortTimeFormat = new SimpleDateFormat("mm:ss", Locale.CHINESE);
    /**
     * Used by updateProgress only once a value reaches one hour (3600000 ms).
     */
    private SimpleDateFormat longTimeFormat = new SimpleDateFormat("HH::mm:ss", Locale.CHINESE);

    {
        shortTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        longTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    /**
     * Index into viewModel.mAudioList of the shown track; changed by restoreSavedAudio, playIndex,
     * the refresh event and the auto-advance callback.
     */
    private int currentIndex = 0;
    /**
     * Set when a saved position was restored; the next progress report jumps to savedPosition and
     * then clears it.
     */
    private boolean pendingSeek;
    /**
     * Holds the restored position in ms until the first progress report, and after that the last
     * reported position.
     */
    private long savedPosition;
    /**
     * Gates the play, previous and next buttons. playIndex and playAudioAt clear it when they ask
     * for playback, and state callbacks set it again.
     */
    private boolean audioLoaded;
    /**
     * Starts true so the first play tap on the current index starts playback through play()
     * instead of toggling a player that has nothing loaded.
     */
    private boolean playbackFinished = true;

    /**
     * The album id travels in the "fmId" extra, which onCreate passes to fetchData.
     */
    public static void launch(Context context, String albumId) {
        Intent intent = new Intent(context, FmCourseDetailPlayActivity.class);
        intent.putExtra("fmId", albumId);
        context.startActivity(intent);
    }

    private ObjectAnimator rotateAnimator;
    private boolean animatorRunning;

    /**
     * One full turn every 30 seconds at constant speed, repeating forever; onStateChanged starts
     * or resumes it on the playing state and pauses it on pause or end.
     */
    private void setupRotation() {
        rotateAnimator = ObjectAnimator.ofFloat(binding.imageSecond, "rotation", 0f, 360f);
        rotateAnimator.setDuration(30000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    /**
     * Only SHOW_CONTENT, posted by the view model after the list is filled, triggers any work;
     * other states are ignored.
     */
    private void onLoadingStateChanged(LoadingState s) {

        switch (s) {
            case SHOW_CONTENT:
                restoreSavedAudio();
                break;
        }

    }

    /**
     * Finds the remembered audio id for the album of the first list entry and makes its index
     * current. If the stored last-play record matches that album and audio and holds a positive
     * position, the position is kept for the first progress report. Any exception while reading
     * the record skips the restore. If no entry matches, currentIndex keeps its previous value.
     */
    private void restoreSavedAudio() {
        if (!FZUtils.isEmpty(viewModel.mAudioList)) {
            String playfm = FZPreferenceHelper.getInstance().getPlayfm(viewModel.mAudioList.get(0).getAlbumId());
            int index =0;
            for (FZIAudio audio: viewModel.mAudioList) {
                if (audio.getAudioId().equals(playfm)) {
                    this.currentIndex = index;
                    try {
                        //从偏好设置读取上次播放记录的进度信息
                        String[] params = FZPreferenceHelper.getInstance().getLastPlayfm();
                        // Fields are read as album id at [0], audio id at [1] and position in ms
                        // at [3].
                        if (params[0].equals(audio.getAlbumId()) && params[1].equals(audio.getAudioId()) && params.length >= 4) {
                            long position = Long.parseLong(params[3]);
                            if (position > 0) {
                                audio.setCurrentPosition(position);
                                // the first progress report seeks there (onProgress)
                                savedPosition = position;
                                pendingSeek = true;
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                }
                index++;
            }
            // mIsHavePlay means the list was taken from the player's own playlist, so only the
            // title and button are synced and no new play call is made; otherwise currentIndex is
            // started.
            if (viewModel.mIsHavePlay == true) {
                //当前准备状态设置完毕；
                audioLoaded = true;
                playbackFinished = false;
                binding.tvFifth.setText(viewModel.mAudioList.get(this.currentIndex).getAudioName());
                //初始化播放状态
                binding.imageSecond.setBackgroundResource(FZAudioPlayManager.getInstance().isPlayingSafe() ?
                        R.drawable.module_fm_ic_detail_pause : R.drawable.module_fm_ic_detail_play);
            } else {
                playAudioAt(currentIndex);
            }
        } else {
            Toast.makeText(this, "请稍候...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Passes the chosen track together with the whole list to the player and shows the pause icon
     * at once. audioLoaded stays false until a state callback arrives. An out-of-range index only
     * shows the wait toast.
     */
    public void playAudioAt(int index){
        audioLoaded = false;
        Log.i("tag", "##FM audio## audio is not load");
        if (!FZUtils.isEmpty(viewModel.mAudioList) && viewModel.mAudioList.size() > index ) {
            currentIndex = index;
            FZIAudio audio = viewModel.mAudioList.get(currentIndex);
            FZAudioPlayManager.getInstance().play(audio,viewModel.mAudioList);
            binding.tvFifth.setText(viewModel.mAudioList.get(currentIndex).getAudioName());
            binding.imageSecond.setBackgroundResource(R.drawable.module_fm_ic_detail_pause);

        }else {
            Toast.makeText(this, "请稍候...", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onProgress(FZIAudio audio, int pos, int duration) {
        // Reports without a positive duration are ignored, so the seek bar max is never set to
        // zero or below.
        if (duration <= 0) return;
        // After a restore, the first report shows the saved position instead of the reported one
        // and hands it to setPlayRange; for example a saved 90000 with duration 300000 moves the
        // bar to 90000 of 300000.
        if (pendingSeek) {
            updateProgress((int) savedPosition, duration);
            FZAudioPlayManager.getInstance().setPlayRange((int) savedPosition, duration);
            pendingSeek = false;
        } else {
            updateProgress(pos, duration);
        }
        savedPosition = pos;
    }
    /**
     * Enables previous except on the first track and next except on the last. It resets the bar
     * and both labels to zero until the next progress report fills them.
     */
    public void refreshPlayerUi() {
        if (!FZUtils.isEmpty(viewModel.mAudioList) && viewModel.mAudioList.size() > currentIndex) {
            Log.i("test", "##FM##  updatePlayer");
            binding.tvFifth.setText(viewModel.mAudioList.get(currentIndex).getAudioName());
            binding.tvSecond.setEnabled(currentIndex != 0);
            binding.tvThird.setEnabled(currentIndex != viewModel.mAudioList.size() - 1);
            binding.seekBarProgress.setMax(0);
            binding.seekBarProgress.setProgress(0);
            binding.tvFourth.setText("00:00");
            binding.tvFirst.setText("00:00");
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Repeated fast taps are dropped, but the auto-track call at the end still runs for every
        // click.
        if (!FZUtils.isFastDoubleClick()) {
            if (v == binding.imageSecond) {
                if (audioLoaded) {
                    try {
                        FZIAudio audio = viewModel.mAudioList.get(currentIndex);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("type", "听力专辑");
                        map.put("title", audio.getAudioName());
                        map.put("album_id", audio.getAlbumId());
                        map.put("video_id",audio.getAudioId());
                        map.put("page", "听力播放");
                        map.put("elements_type", "按钮");
                        // The tracked label reflects the state before the toggle, so a tap while
                        // playing is logged as pausing.
                        map.put("elements_content", FZAudioPlayManager.getInstance().isPlayingSafe() ? "暂停" : "播放");
                        FZSensorsTrack.track2("app_page_click", map);
                    } catch (Exception e) {
                    }
                    // With the same index, playIndex restarts, replays for a pending seek, or
                    // toggles; see its branches.
                    playIndex(currentIndex);
                    Utils.refreshPlayState(this);
                } else {
                    Toast.makeText(this, "请稍候...", Toast.LENGTH_SHORT).show();
                }
            }else if (v == binding.tvSecond) {
                if (audioLoaded) {
                    // The index changes first and the UI is refreshed before tracking reads the
                    // new current audio.
                    playPrevious();
                    refreshPlayerUi();
                    try {
                        FZIAudio audio = viewModel.mAudioList.get(currentIndex);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("type", "听力专辑");
                        map.put("title", audio.getAudioName());
                        map.put("album_id", audio.getAlbumId());
                        map.put("video_id",audio.getAudioId());
                        map.put("page", "听力播放");
                        map.put("elements_type", "按钮");
                        map.put("elements_content","上一个");
                        FZSensorsTrack.track2("app_page_click", map);
                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(this, "请稍候...", Toast.LENGTH_SHORT).show();
                }
            } else if (v == binding.tvThird) {
                if (audioLoaded) {
                    playNext();
                    refreshPlayerUi();
                    try {
                        FZIAudio audio = viewModel.mAudioList.get(currentIndex);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("type", "听力专辑");
                        map.put("title", audio.getAudioName());
                        map.put("album_id", audio.getAlbumId());
                        map.put("video_id",audio.getAudioId());
                        map.put("page", "听力播放");
                        map.put("elements_type", "按钮");
                        map.put("elements_content","下一个");
                        FZSensorsTrack.track2("app_page_click", map);
                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(this, "请稍候...", Toast.LENGTH_SHORT).show();
                }
            } else if (v == binding.imageFifth) {
                // The volume screen opens whether or not audio is loaded.
                activity.startActivity(VolumeChangeActivity.newIntent(activity));
                try {
                    FZIAudio audio = viewModel.mAudioList.get(currentIndex);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("type", "听力专辑");
                    map.put("title", audio.getAudioName());
                    map.put("album_id", audio.getAlbumId());
                    map.put("video_id",audio.getAudioId());
                    map.put("page", "听力播放");
                    map.put("elements_type", "按钮");
                    map.put("elements_content","音量");
                    FZSensorsTrack.track2("app_page_click", map);
                } catch (Exception e) {
                }
            } else if (v == binding.imageThird) {
                if (!FZUtils.isEmpty(viewModel.mAudioList) && viewModel.mAudioList.size() > currentIndex) {
                    GeniusUtils.share(activity, 2,
                            viewModel.mAudioList.get(currentIndex).getAudioPic(),
                            viewModel.mAudioList.get(currentIndex).getAudioName());
                    try {
                        FZIAudio audio = viewModel.mAudioList.get(currentIndex);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("type", "听力专辑");
                        map.put("title", audio.getAudioName());
                        map.put("album_id", audio.getAlbumId());
                        map.put("video_id",audio.getAudioId());
                        map.put("page", "听力播放");
                        map.put("elements_type", "按钮");
                        map.put("elements_content","分享");
                        FZSensorsTrack.track2("app_page_click", map);
                    } catch (Exception e) {
                    }
                }
            } else if (v == binding.imageFourth) {
                // Before opening the list screen, the current track is marked with position 100
                // and every other track with its own index; with three tracks and current index 1,
                // the positions become 0, 100, 2. These values are set on the same audio objects
                // the player was given.
                if (!FZUtils.isEmpty(viewModel.mAudioList) && viewModel.mAudioList.size() > currentIndex) {
                    int count = 0;
                    for (FZIAudio audio : viewModel.mAudioList) {
                        if (count == currentIndex) {
                            audio.setAudioPosition(100);
                        } else {
                            audio.setAudioPosition(count);
                        }
                        count++;
                    }
                    activity.startActivity(FmAudioListActivity.newIntent(activity, viewModel.mAudioList));
                    try {
                        FZIAudio audio = viewModel.mAudioList.get(currentIndex);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("type", "听力专辑");
                        map.put("title", audio.getAudioName());
                        map.put("album_id", audio.getAlbumId());
                        map.put("video_id",audio.getAudioId());
                        map.put("page", "听力播放");
                        map.put("elements_type", "按钮");
                        map.put("elements_content","专辑列表");
                        FZSensorsTrack.track2("app_page_click", map);
                    } catch (Exception e) {
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The binding must exist before setupRotation, because the animator targets
     * binding.imageSecond. The listeners and observer are attached before fetchData, so a
     * synchronous SHOW_CONTENT from the view model is still handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleFmCourseDetailBinding.inflate(LayoutInflater.from(this));
        binding.setClickListener(this);
        viewModel = new ViewModelProvider(this).get(FmCourseDetailPlayViewModel.class);
        setContentView(binding.getRoot());
        setupRotation();
        binding.seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            // Dragging pauses playback and shows the play icon; releasing seeks and resumes.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                FZAudioPlayManager.getInstance().pausePlayback();
                binding.imageSecond.setBackgroundResource(R.drawable.module_fm_ic_detail_play);
            }

            @SensorsDataInstrumented
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The bar's max was set to the duration by updateProgress, so progress and max are
                // both in ms.
                FZAudioPlayManager.getInstance().setPlayRange(seekBar.getProgress(), binding.seekBarProgress.getMax());
                FZAudioPlayManager.getInstance().resumePlayback();
                binding.imageSecond.setBackgroundResource(R.drawable.module_fm_ic_detail_pause);
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        viewModel.loadingState.observe(this, loadingState -> {
            onLoadingStateChanged(loadingState);
        });
        FZAudioPlayManager.getInstance().addPlayListener(this);
        EventBus.getDefault().register(this);
        Utils.refreshPlayState(this);
        viewModel.fetchData(getIntent().getStringExtra("fmId"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FZAudioPlayManager.getInstance().removePlayListener(this);
        EventBus.getDefault().unregister(this);
        if (rotateAnimator != null)
            rotateAnimator.cancel();
    }
    /**
     * The event's audioId is used directly as a list index and passed to playIndex.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFmDetailEvent(FmAudioDetailEvent event) {
        playIndex(event.audioId);
    }
    /**
     * Reloads the given album and sets the index at once. When the data arrives, restoreSavedAudio
     * may replace it with the remembered track.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFmRefreshAudioEvent(FmAudioRefreshEvent event) {
        viewModel.fetchData(event.albumId);
        currentIndex = event.position;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Syncs the button with the player. When nothing is playing, the rotation is paused and
     * animatorRunning is cleared, so the next playing callback resumes it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (FZAudioPlayManager.getInstance().isPlayingSafe()) {
            binding.imageSecond.setBackgroundResource(R.drawable.module_fm_ic_detail_pause);
        } else {
            animatorRunning = false;
            if (rotateAnimator != null)
                rotateAnimator.pause();
            binding.imageSecond.setBackgroundResource(R.drawable.module_fm_ic_detail_play);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }



    /**
     * Indexes past the end are ignored. A different index plays that track and updates the title.
     * For the same index, a pending seek or a finished track calls play again, so the track
     * restarts and a pending seek is applied by onProgress. Otherwise playback is toggled and the
     * icon follows the resulting state.
     */
    public void playIndex(int index) {
        if (!FZUtils.isEmpty(viewModel.mAudioList) && index <= viewModel.mAudioList.size() - 1) {
            audioLoaded = false;
            Log.i("tag", "##FM audio## audio is not load");
            if (currentIndex != index) {
                FZAudioPlayManager.getInstance().play(viewModel.mAudioList.get(index),viewModel.mAudioList);
                binding.imageSecond.setBackgroundResource(R.drawable.module_fm_ic_detail_pause);
                currentIndex = index;
                FZIAudio audio = viewModel.mAudioList.get(currentIndex);
                binding.tvFifth.setText(audio.getAudioName());
            } else if (pendingSeek) {
                playbackFinished = false;
                FZAudioPlayManager.getInstance().play(viewModel.mAudioList.get(index),viewModel.mAudioList);
            } else if (playbackFinished) {

                //播放已结束，重新播放
                playbackFinished = false;
                FZAudioPlayManager.getInstance().play(viewModel.mAudioList.get(index),viewModel.mAudioList);
            } else {
                FZAudioPlayManager.getInstance().togglePlayback();
                if (FZAudioPlayManager.getInstance().isPlayingSafe()) {
                    binding.imageSecond.setBackgroundResource(R.drawable.module_fm_ic_detail_pause);
                } else {
                    binding.imageSecond.setBackgroundResource(R.drawable.module_fm_ic_detail_play);
                }
            }
        }
    }

    /**
     * Does nothing on the first track.
     */
    public void playPrevious() {
        if (currentIndex > 0) {
            playIndex(currentIndex - 1);
        }
    }

    /**
     * Does nothing on the last track.
     */
    public void playNext() {
        if (currentIndex < viewModel.mAudioList.size() - 1) {
            playIndex(currentIndex + 1);
        }
    }

    /**
     * Each label switches to the hour format on its own once it reaches 3600000 ms, so a position
     * under an hour can show in the short form beside a long duration.
     */
    public void updateProgress(int pos, int duration) {
        binding.seekBarProgress.setMax(duration);
        binding.seekBarProgress.setProgress(pos);
        if (pos < 60 * 60 * 1000) {
            binding.tvFourth.setText(shortTimeFormat.format(new Date(pos)));
        } else {
            binding.tvFourth.setText(longTimeFormat.format(new Date(pos)));
        }
        if (duration < 60 * 60 * 1000) {
            binding.tvFirst.setText(shortTimeFormat.format(new Date(duration)));
        } else {
            binding.tvFirst.setText(longTimeFormat.format(new Date(duration)));
        }
    }

    /**
     * State codes follow the inline notes: 3 playing, 0, 4 and 5 paused, 9 ended, 8 moved to the
     * next track.
     */
    @Override
    public void onStateChanged(FZIAudio audio, int playState, String audioFilePath) {
        switch (playState) {
            case 3: {//播放中
                // A playing report is ignored if the manager does not also say it is playing.
                if (!FZAudioPlayManager.getInstance().isPlayingSafe()) return;
                if (!audioLoaded) {
                    audioLoaded = true;
                    Log.i("tag", "##FM audio## audio is loaded");
                }
                playbackFinished = false;
                // The animatorRunning guard makes repeated playing reports start or resume the
                // rotation only once.
                if (!animatorRunning) {
                    animatorRunning = true;
                    binding.imageSecond.setBackgroundResource(R.drawable.module_fm_ic_detail_pause);
                    // Animator pause, resume and isPaused exist from API level 19, so older
                    // devices get no rotation.
                    if (Build.VERSION.SDK_INT >= 19) {
                        if (rotateAnimator.isPaused()) {
                            rotateAnimator.resume();
                        } else {
                            rotateAnimator.start();
                        }

                    }
                }
            }
            break;
            case 0:
            case 4:
            case 5://暂停状态
                FZLogger.error("aaa", "回调---->" + playState);
                animatorRunning = false;

                if (Build.VERSION.SDK_INT >= 19) {
                    rotateAnimator.pause();
                }
                audioLoaded = true;
                Log.i("tag", "##FM audio## audio is load");
                break;
            case 9://播放结束
                FZLogger.error("aaa","结束回调");
                animatorRunning = false;
                playbackFinished = playState == 9;
                // The rotation is paused only when the last track ends; for earlier tracks it is
                // left running.
                if (currentIndex == viewModel.mAudioList.size() - 1) {
                    if (rotateAnimator != null)
                        rotateAnimator.pause();
                }

                binding.imageSecond.setBackgroundResource(R.drawable.module_fm_ic_detail_play);
                audioLoaded = true;
                Log.i("tag", "##FM audio## audio is load");
                break;
            case 8: {//自动切到下一个
                FZLogger.error("aaa","下一个--->" );
                // The index moves forward by one and the UI resets to zero, to be filled by the
                // next progress report.
                currentIndex++;
                refreshPlayerUi();
                audioLoaded = true;
                Log.i("tag", "##FM audio## audio is load");
                break;
            }
            default:
                break;
        }
    }


}
