/*
 * Previews a finished dubbing by playing its audio with ExoPlayer and showing one subtitle line at
 * a time, with a "current/total" counter. The preview data comes through a static field that
 * createIntent sets, so createIntent must run before the activity starts, because onCreate reads
 * its audioPath at once. A 500 ms timer maps the playback position to a subtitle index.
 * Pull-to-refresh steps back one line and load-more steps forward one line, and both seek the
 * player to that line's start. Publishing is handed to the view model, and its publish and error
 * states either hide the loading overlay or open the result screen.
 */
package com.prilavex.genius.pages.dubbing.preview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.lib.logger.FZLogger;
import com.fz.lib.ui.refreshview.base.RefreshListener;
import com.fz.lib.utils.FZUtils;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.hjq.toast.ToastUtils;
import com.prilavex.base.FZGBaseActivity;
import com.prilavex.base.config.ConfigUtils;
import com.prilavex.dubbing.MainActivity;
import com.prilavex.dubbing.databinding.ModuleDubbingActivityPreviewBinding;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.common.state.PublishState;
import com.prilavex.genius.pages.dubbing.course.vh.CourseOneSrtVH;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingSrt;
import com.prilavex.genius.pages.dubbing.result.DubResultActivity;
import com.prilavex.genius.pages.dubbing.volume.VolumeChangeActivity;
import com.prilavex.genius.pages.login.LoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhl.commonadapter.BaseViewHolder;
import com.zhl.commonadapter.CommonRecyclerAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 作品预览
 */
public class DubbingPreviewActivity extends FZGBaseActivity implements View.OnClickListener {

    /**
     * 配音数据
     */
    public static DubbingPreview dubbingPreview;

    /**
     * Holds mSrtList, which every index in this class points into, so currentIndex must stay
     * within its bounds.
     */
    private DubPreviewViewModel viewModel;
    private SimpleExoPlayer player;

    /**
     * Stores the preview in a static field instead of an intent extra; onCreate and onResume both
     * read that field.
     */
    public static Intent createIntent(Context context, DubbingPreview dubbingPreview) {
        DubbingPreviewActivity.dubbingPreview = dubbingPreview;
        return new Intent(context, DubbingPreviewActivity.class);
    }

    private ModuleDubbingActivityPreviewBinding binding;

    /**
     * Backing list for the adapter; it holds only the subtitle at currentIndex, so it has one
     * entry after each change.
     */
    private List<DubbingSrt> srtList = new ArrayList<>();
    private CommonRecyclerAdapter<DubbingSrt> adapter;
    /**
     * Zero-based index into viewModel.mSrtList, shown one-based in the counter: index 2 of 10
     * lines reads "3/10".
     */
    private int currentIndex = 0;

    /**
     * Refreshes the counter, seeks to the current line's beginTime and resumes playback, so the
     * audio matches the line just chosen by a manual step.
     */
    private void updateCurrentSrt() {
        String text = currentIndex + 1 + "/" + viewModel.mSrtList.size();
        binding.tvProgress.setText(text);
        player.seekTo(viewModel.mSrtList.get(currentIndex).beginTime);
        FZLogger.error("aaa", "当前语句--->" + currentIndex + "-开始播放的时间:" + viewModel.mSrtList.get(currentIndex).beginTime);
        player.setPlayWhenReady(true);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, but the click is still reported to the tracking helper,
        // as on the normal exit below.
        if (FZUtils.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (binding.btnPublish == v) {
            // 点击发布
            if (FZLoginManager.getInstance().isGuider2()) {
                Log.i("test", "test：进入登陆页");
                // Playback is paused before the login screen opens. onDestroy checks for null
                // and releases the player.
                if (player != null) {
                    player.setPlayWhenReady(false);
                }
                // With ConfigUtils.enabled set, MainActivity opens; otherwise LoginActivity opens
                // with an extra marking that it came from publishing.
                if (ConfigUtils.enabled) {
                    startActivity(new Intent(activity, MainActivity.class));
                } else
                    startActivity(new Intent(activity, LoginActivity.class)
                            .putExtra("KEY_IS_FROM_PUBLISH", true));
            } else {
                // The overlay stays visible until handlePublishState reports failure or showError
                // runs, which blocks further taps while the request is pending.
                binding.loadingMask.setVisibility(View.VISIBLE);
                binding.loadingView.setVisibility(View.VISIBLE);
                viewModel.publish();
                trackPublishClick("发布");
            }
        } else if (binding.btnVolume == v) {
            // 点击音量合成
            activity.startActivity(VolumeChangeActivity.newIntent(activity));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleDubbingActivityPreviewBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        binding.setClickListener(this);
        player = ExoPlayerFactory.newSimpleInstance(activity);
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(activity,
                activity.getPackageName());
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // Constant-bitrate seeking lets seekTo reach subtitle start times in progressive audio
        // that carries no seek index.
        extractorsFactory.setConstantBitrateSeekingEnabled(true);
        MediaSource mediaSource =
                new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                        .createMediaSource(Uri.parse(dubbingPreview.audioPath));
        // The two true flags reset position and state, so playback starts from the beginning of
        // the file.
        player.prepare(mediaSource, true, true);
        player.setPlayWhenReady(true);

        // setupRecyclerView and the counter read mSrtList, so they run only after setDubPreview.
        viewModel = new ViewModelProvider(this).get(DubPreviewViewModel.class);
        viewModel.setDubPreview(dubbingPreview);
        viewModel.publishState.observe(this, this::handlePublishState);
        viewModel.errorState.observe(this, this::showError);
        setupRecyclerView();
        // The timer starts after the player exists because each tick reads the player's position.
        startProgressTimer();
        String text = currentIndex + 1 + "/" + viewModel.mSrtList.size();
        binding.tvProgress.setText(text);
    }

    private void setupRecyclerView() {
        adapter = new CommonRecyclerAdapter<DubbingSrt>() {
            @Override
            public BaseViewHolder<DubbingSrt> createViewHolder(int viewType) {
                return new CourseOneSrtVH();
            }
        };
        binding.refreshView.setAdapter(adapter);
        binding.refreshView.setLayoutManager(new LinearLayoutManager(activity));
        // Refresh and load-more gestures are reused as "previous line" and "next line" rather than
        // as data loading.
        binding.refreshView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                showPreviousSrt();
                FZLogger.error("aaa", "onRefresh");
            }

            @Override
            public void onLoadMore() {
                showNextSrt();
                FZLogger.error("aaa", "onLoadMore");
            }
        });
        srtList.clear();
        // mSrtList must hold at least one entry here, because get(0) on an empty list throws.
        srtList.add(viewModel.mSrtList.get(currentIndex));
        adapter.setDataList(srtList);
        adapter.notifyDataSetChanged();
    }

    private void handlePublishState(PublishState state) {
        switch (state) {
            // On success, the result screen gets the show id from the view model and the title,
            // cover and course id from the preview, and finish() keeps Back from returning to this
            // screen.
            case TYPE_PUBLISH_SUCCESS:
                ToastUtils.show("发布成功");
                activity.startActivity(DubResultActivity.createIntent(activity,
                        viewModel.mShowId,
                        dubbingPreview.courseTitle,
                        dubbingPreview.cover,
                        dubbingPreview.courseId));
                activity.finish();
                break;
            // Failure only hides the overlay, so the user can tap publish again; any other state
            // is ignored.
            case TYPE_PUBLISH_FAIL:
                ToastUtils.show("发布失败");
                binding.loadingMask.setVisibility(View.GONE);
                binding.loadingView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @SensorsDataInstrumented
    private void showError(String msg) {
        ToastUtils.show(msg);
        binding.loadingMask.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackTabHost(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the player, then disposes the timer, so no later tick reads a
        // released player.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.release();
        }
        if (subscriptions != null) {
            subscriptions.dispose();
        }
    }

    /**
     * Holds the progress timer subscription so onDestroy can cancel it.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    private void startProgressTimer() {
        // Emits first at 0 ms, then every 500 ms on the computation scheduler, and delivers on the
        // main thread because onProgressTick touches the player and views.
        Disposable subscription = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onProgressTick)
                .subscribe();

        subscriptions.add(subscription);
    }

    private void onProgressTick(Long tick) throws Exception {
        int index = findSrtIndex(player.getCurrentPosition());
        if (index != -1 && index != currentIndex) {
            FZLogger.error("aaa", "mCurrent---->" + currentIndex);
            currentIndex = index;
            srtList.clear();
            srtList.add(viewModel.mSrtList.get(currentIndex));
            binding.refreshView.setLoadMoreEnable(true);
            String text = currentIndex + 1 + "/" + viewModel.mSrtList.size();
            binding.tvProgress.setText(text);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.setDubPreview(dubbingPreview);
    }

    /**
     * Linear scan with inclusive bounds that returns the first match; if one line ends at the same
     * time the next begins, the earlier line wins, and a gap returns -1.
     */
    public int findSrtIndex(long currentPosition) {
        for (int i = 0; i < viewModel.mSrtList.size(); i++) {
            DubbingSrt srt = viewModel.mSrtList.get(i);
            if (currentPosition >= srt.beginTime && currentPosition <= srt.endTime) {
                return i;
            }
        }
        return -1;
    }

    public void showPreviousSrt() {
        if (currentIndex >= 1) {
            currentIndex--;
            srtList.clear();
            srtList.add(viewModel.mSrtList.get(currentIndex));
        }
        binding.refreshView.setLoadMoreEnable(true);
        updateCurrentSrt();
    }

    public void showNextSrt() {
        // On the last line, load-more is disabled and nothing is seeked or replayed.
        if (currentIndex == viewModel.mSrtList.size() - 1) {
            binding.refreshView.setLoadMoreEnable(false);
            return;
        }
        if (currentIndex < viewModel.mSrtList.size()) {
            currentIndex++;
            srtList.clear();
            srtList.add(viewModel.mSrtList.get(currentIndex));
        }
        // Load-more stays enabled only while a later line exists, so reaching the last line stops
        // further forward gestures.
        if (currentIndex == viewModel.mSrtList.size() - 1) {
            binding.refreshView.setLoadMoreEnable(false);
        } else {
            binding.refreshView.setLoadMoreEnable(true);
        }
        updateCurrentSrt();
        // Scrolls back to the top so the single new row is in view after the load-more gesture.
        binding.refreshView.getRecyclerView().scrollToPosition(0);
    }

    /**
     * Sends a page-click event for the preview page; any exception is swallowed, so tracking never
     * interrupts publishing.
     */
    private void trackPublishClick(String content) {
        try {
            Map<String, Object> properties = new HashMap<>();
            properties.put("type", "配音专辑");
            properties.put("video_id", dubbingPreview.courseId);
            properties.put("page", "合成预览");
            properties.put("elements_type", "按钮");
            properties.put("elements_content", content);
            FZSensorsTrack.track2("app_page_click", properties);
        } catch (Exception e) {
        }
    }
}
