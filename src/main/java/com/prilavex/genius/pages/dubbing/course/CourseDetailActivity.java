/*
 * Plays a course's original audio and shows its subtitle lines one at a time, keeping the shown
 * line in step with playback. onCreate asks CourseDetailViewModel for a course, either by the id
 * in the intent or at random from the album list. The model's loadingState drives
 * handleLoadingState, and SHOW_CONTENT runs showContent, which prepares the ExoPlayer, seeks to
 * the first line and starts a 500 ms timer. Each timer tick maps the player position to a line
 * index. Pull-down and pull-up step to the previous or next line and seek there. currentIndex and
 * the one-element displaySrtList are shared by the timer, the buttons and the refresh callbacks,
 * and all of them run on the main thread.
 */
package com.prilavex.genius.pages.dubbing.course;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.lib.logger.FZLogger;
import com.fz.lib.ui.refreshview.LoadingState;
import com.fz.lib.ui.refreshview.VerticalMoreViewHolder;
import com.fz.lib.ui.refreshview.base.RefreshListener;
import com.fz.lib.utils.FZUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.hjq.toast.ToastUtils;
import com.prilavex.base.FZGBaseActivity;
import com.prilavex.dubbing.databinding.ModuleDubbingActivityCourseDetailBinding;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.pages.dubbing.course.vh.CourseOneSrtVH;
import com.prilavex.genius.pages.dubbing.dub.DubbingActivity;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingExtra;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingSrt;
import com.prilavex.genius.pages.dubbing.volume.VolumeChangeActivity;
import com.prilavex.genius.utils.GeniusUtils;
import com.prilavex.genius.utils.Utils;
import com.zhl.commonadapter.BaseViewHolder;
import com.zhl.commonadapter.CommonRecyclerAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CourseDetailActivity extends FZGBaseActivity implements View.OnClickListener {
    private ModuleDubbingActivityCourseDetailBinding binding;
    private   AudioManager           audioManager;
    private SimpleExoPlayer player; //音频播放器
    private CommonRecyclerAdapter<DubbingSrt> srtAdapter;
    /**
     * Holds at most one subtitle, the current line. showContent hands this same instance to the
     * adapter, and later changes clear and refill it in place rather than passing a new list.
     */
    private List<DubbingSrt> displaySrtList = new ArrayList<>();  //字幕列表

    /**
     * Holds only the progress timer subscription. startProgressTimer replaces it and onDestroy
     * disposes it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Zero-based index into viewModel.mSrtList of the line on screen; progressText shows it plus
     * one.
     */
    private int currentIndex = 0;
    /**
     * Static, so it holds the title of the last course shown by any instance of this activity; set
     * in showContent.
     */
    public static String courseTitle;
    private CourseDetailViewModel viewModel;

    /**
     * A transient loss pauses playback and a permanent loss also abandons focus. Gains do nothing,
     * so playback does not resume when focus returns.
     */
    AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case (AudioManager.AUDIOFOCUS_GAIN):
                case (AudioManager.AUDIOFOCUS_GAIN_TRANSIENT):
                    break;

                case (AudioManager.AUDIOFOCUS_LOSS_TRANSIENT):
                    player.setPlayWhenReady(false);
                    break;

                case (AudioManager.AUDIOFOCUS_LOSS):
                    audioManager.abandonAudioFocus(audioFocusListener);
                    player.setPlayWhenReady(false);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        binding = ModuleDubbingActivityCourseDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        binding.setClickListener(this);

        viewModel = new ViewModelProvider(this).get(CourseDetailViewModel.class);

        // A missing or empty id takes the album path, where the view model picks a random course
        // from the album list.
        String courseId = getIntent().getStringExtra("key_course_id");

        if (FZUtils.isStringEmpty(courseId)) {//请求专辑里面的单课
            viewModel.fetchAlbumCourseList();
        } else {
            viewModel.fetchData(courseId);
        }

        // LiveData hands a new observer its latest value, so a state set by a fast response before
        // this line is still delivered, though only the most recent one.
        viewModel.loadingState.observe(this, this::handleLoadingState);

        srtAdapter = new CommonRecyclerAdapter<DubbingSrt>() {
            @Override
            public BaseViewHolder<DubbingSrt> createViewHolder(int i) {
                return new CourseOneSrtVH();
            }
        };

        binding.refreshView.setAdapter(srtAdapter);
        binding.refreshView.setLayoutManager(new LinearLayoutManager(activity));
        // Pull-down and pull-up here move between subtitle lines rather than reload data.
        binding.refreshView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                loadPreviousSrt();
                FZLogger.error("aaa", "onRefresh");
            }

            @Override
            public void onLoadMore() {
                loadNextSrt();
                FZLogger.error("aaa", "onLoadMore");
            }

        });
        binding.refreshView.setMoreViewHolder(new VerticalMoreViewHolder());

        // Created with no media; showContent prepares it once a course and its subtitles are
        // loaded.
        player = ExoPlayerFactory.newSimpleInstance(activity);

        binding.contentLayout.setVisibility(View.VISIBLE);

        // Subtitle download and parse failures from the view model arrive here as text.
        viewModel.errorState.observe(this,msg-> {
            ToastUtils.show(msg);
        });

        Utils.setupActivity(this);
    }

    /**
     * LoadingState values other than the three listed are ignored. SHOW_CONTENT is set only after
     * subtitles are parsed, so showContent can read mSrtList.
     */
    private void handleLoadingState(LoadingState loadingState) {
        switch (loadingState) {
            case MODAL_LOADING:
                binding.loadingView.setVisibility(View.VISIBLE);
                break;
            case MODAL_DISMISS:
                binding.loadingView.setVisibility(View.GONE);
                break;
            case SHOW_CONTENT:
                showContent();
                break;
        }
    }


    /**
     * Clicks are ignored until a course has loaded and while FZUtils reports a fast double click.
     * Each tracked button sends an app_page_click event with the same fields apart from
     * elements_content, and any exception from tracking is swallowed so the action itself still
     * runs.
     */
    @Override
    public void onClick(View v) {
        if(viewModel.mCourse==null)
            return;
        if(FZUtils.isFastDoubleClick()){
            return;
        }

        if(v==binding.startDubbing){
            if(viewModel.mCourse!=null){
                startActivity(DubbingActivity.createIntent(activity, new DubbingExtra(viewModel.mCourse.getId())));
            }
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("type", "配音专辑");
                map.put("title", viewModel.mCourse.title);
                map.put("album_id",viewModel.mCourse.album_id);
                map.put("video_id", viewModel.mCourse.id);
                map.put("page", "配音播放");
                map.put("elements_type", "按钮");
                map.put("elements_content", "开始配音");
                FZSensorsTrack.track2("app_page_click", map);
            } catch (Exception e) {
                // tracking errors are ignored
            }
        }else if(v==binding.changeCourse){
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("type", "配音专辑");
                map.put("title", viewModel.mCourse.title);
                map.put("album_id",viewModel.mCourse.album_id);
                map.put("video_id", viewModel.mCourse.id);
                map.put("page", "配音播放");
                map.put("elements_type", "按钮");
                map.put("elements_content", "换一个");
                FZSensorsTrack.track2("app_page_click", map);
            } catch (Exception e) {
                // tracking errors are ignored
            }
            // Refetches the album list and picks another random course; this ends in SHOW_CONTENT,
            // which reruns showContent.
            viewModel.fetchAlbumCourseList();
        }else if(v==binding.volume){
            activity.startActivity(VolumeChangeActivity.newIntent(activity));

            try {
                Map<String, Object> map = new HashMap<>();
                map.put("type", "配音专辑");
                map.put("title", viewModel.mCourse.title);
                map.put("album_id",viewModel.mCourse.album_id);
                map.put("video_id", viewModel.mCourse.id);
                map.put("page", "配音播放");
                map.put("elements_type", "按钮");
                map.put("elements_content", "音量");
                FZSensorsTrack.track2("app_page_click", map);
            } catch (Exception e) {
                // tracking errors are ignored
            }

        }else if(v==binding.back){
            finish();
        }else if(v==binding.share||v==binding.shareButton){
            GeniusUtils.share(activity,0,viewModel.mCourse.pic,viewModel.mCourse.title);
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("type", "配音专辑");
                map.put("title", viewModel.mCourse.title);
                map.put("album_id",viewModel.mCourse.album_id);
                map.put("video_id", viewModel.mCourse.id);
                map.put("page", "配音播放");
                map.put("elements_type", "按钮");
                map.put("elements_content", "分享");
                FZSensorsTrack.track2("app_page_click", map);
            } catch (Exception e) {
                // tracking errors are ignored
            }
        }else if(v==binding.replay){
            // Replay restarts from the first line. showList gets false when that line is also the
            // last, the same end-of-list handling as loadNextSrt.
            binding.endLayout.setVisibility(View.GONE);
            currentIndex=0;

            displaySrtList.clear();
            displaySrtList.add(viewModel.mSrtList.get(currentIndex));
            if (currentIndex == viewModel.mSrtList.size() - 1) {
                binding.refreshView.showList(false);
            }
            else {
                binding.refreshView.showList(true);
            }

            playCurrentSrt();
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("type", "配音专辑");
                map.put("title", viewModel.mCourse.title);
                map.put("album_id",viewModel.mCourse.album_id);
                map.put("video_id", viewModel.mCourse.id);
                map.put("page", "配音播放");
                map.put("elements_type", "按钮");
                map.put("elements_content", "重播");
                FZSensorsTrack.track2("app_page_click", map);
            } catch (Exception e) {
                // tracking errors are ignored
            }
        }
    }


    public void showContent() {
        currentIndex = 0;

        binding.endLayout.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);

        courseTitle = viewModel.mCourse.title;

        FZLogger.error("aaa", "mViewModel.mSrtList-->" + viewModel.mSrtList.size());
        displaySrtList.clear();
        displaySrtList.add(viewModel.mSrtList.get(currentIndex));
        srtAdapter.setDataList(displaySrtList);
        srtAdapter.notifyDataSetChanged();
        binding.refreshView.showList(true);

        // courseDetailList is filled only by the album request, so a course opened by id hides the
        // change-course button.
        if (viewModel.courseDetailList.size() == 0) {
            binding.changeCourse.setVisibility(View.GONE);
        }

        //设置player监听
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == Player.STATE_ENDED) {
                    binding.endLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                FZLogger.error("onPlayerError: ", error.getMessage());
            }
        });

        DefaultDataSourceFactory audioSourceFactory = new DefaultDataSourceFactory(this,
                getPackageName());
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // Lets the extractor seek in files that carry no seek index by assuming a constant
        // bitrate; per-line seekTo calls depend on that.
        extractorsFactory.setConstantBitrateSeekingEnabled(true);

        ProgressiveMediaSource audioSource = new ProgressiveMediaSource.Factory(audioSourceFactory, extractorsFactory)
                .createMediaSource(Uri.parse(viewModel.mCourse.original_audio));

        // Both flags reset position and state, so any previous course's audio is dropped before
        // the new source plays.
        player.prepare(audioSource, true, true);

        playCurrentSrt();
        startProgressTimer();
    }

    /**
     * Does nothing when there are no lines. Otherwise it requests audio focus on each call,
     * updates the counter, and seeks to the line's beginTime in the player's milliseconds.
     */
    private void playCurrentSrt() {
        if (viewModel.mSrtList.size() == 0) return;
        binding.endLayout.setVisibility(View.GONE);

        //获取焦点
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        // For example, currentIndex 2 in a 10-line course shows "3/10".
        String text = (currentIndex + 1) + "/" + viewModel.mSrtList.size();
        binding.progressText.setText(text);
        player.seekTo(viewModel.mSrtList.get(currentIndex).beginTime);

        FZLogger.error("aaa", "当前语句--->" + currentIndex + "-开始播放的时间:" + viewModel.mSrtList.get(currentIndex).beginTime);

        player.setPlayWhenReady(true);
        if (binding.loadingView.getVisibility() == View.VISIBLE) binding.loadingView.setVisibility(View.GONE);
    }

    /**
     * Disposing the old container first keeps a single timer running across repeated showContent
     * calls. Ticks are generated on the computation scheduler but delivered on the main thread,
     * where the player and views are used, and the zero initial delay makes the first tick
     * immediate.
     */
    private void startProgressTimer() {
        //注销定时器
        if (disposables != null) {
            disposables.dispose();
        }
        disposables = new CompositeDisposable();
        disposables.add(Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onProgressTick)
                .subscribe());
    }

    /**
     * A result of -1 (a gap between lines, or past the last) keeps the current line, and the
     * display changes only when the index differs. Example: lines at 0–2000 and 2500–4000 ms;
     * position 2200 gives -1 and nothing changes; position 3000 gives 1, so line two and "2/N" are
     * shown.
     */
    private void onProgressTick(Long tick) throws Exception {
        int index = findSrtIndex(player.getCurrentPosition());
        if(index!=-1&&index!=currentIndex){
            FZLogger.error("aaa", "mCurrent---->" + currentIndex);
            currentIndex = index;
            displaySrtList.clear();
            displaySrtList.add(viewModel.mSrtList.get(currentIndex));

                binding.refreshView.showList(true);
                String text = (currentIndex + 1) + "/" + viewModel.mSrtList.size();
                binding.progressText.setText(text);

        }
    }


    /**
     * The id goes under key_course_id; a null or empty id makes onCreate take the random album
     * path.
     */
    public static Intent createIntent(Context context, String courseId) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("key_course_id", courseId);
        return intent;
    }


    /**
     * Releases the player and stops the timer; the player field is not usable after this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(player!=null){
            player.setPlayWhenReady(false);
            player.release();
        }
        if (disposables != null) disposables.dispose();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onWindowFocusChanged resumes playback, including when the user returns from another
        // screen.
        player.setPlayWhenReady(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Linear scan with inclusive bounds, beginTime <= playtime <= endTime, in the same units as
     * getCurrentPosition. If lines overlap, the earlier one wins; if none matches, the result is
     * -1.
     */
    public int findSrtIndex(final long playtime) {
        for (int i = 0; i < viewModel.mSrtList.size(); i++) {
            DubbingSrt srt = viewModel.mSrtList.get(i);

            if (playtime < srt.beginTime || playtime > srt.endTime) continue;

            return i;
        }

        return -1;
    }

    /**
     * 下拉刷新
     */
    public void loadPreviousSrt() {
        // On the first line the index stays 0 and the line replays from its start. showList(true)
        // is always called, since a previous line leaves at least one after it.
        if (currentIndex >= 1) {
            currentIndex--;

            displaySrtList.clear();
            displaySrtList.add(viewModel.mSrtList.get(currentIndex));

        }
        binding.refreshView.showList(true);
        playCurrentSrt();
    }

    /**
     * 上拉加载更多
     */
    public void loadNextSrt() {
        // On the last line it only calls showList(false) and returns, so playback is not
        // re-seeked. Otherwise it advances; for example, with 3 lines, index 1 becomes 2, which is
        // last, so showList(false). Then it replays from that line's start and scrolls the list
        // back to the top.
        if (currentIndex == viewModel.mSrtList.size() - 1) {
            binding.refreshView.showList(false);
            return;
        } else if (currentIndex < viewModel.mSrtList.size()) {
            currentIndex++;

            displaySrtList.clear();
            displaySrtList.add(viewModel.mSrtList.get(currentIndex));
        }
        if (currentIndex == viewModel.mSrtList.size() - 1) {
            binding.refreshView.showList(false);
        } else {
            binding.refreshView.showList(true);
        }

        playCurrentSrt();
        binding.refreshView.getRecyclerView().scrollToPosition(0);

    }

}
