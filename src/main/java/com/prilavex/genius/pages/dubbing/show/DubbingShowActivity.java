/*
 * Plays back a dubbed work one subtitle at a time. The screen asks DubbingShowViewModel to load
 * the work by the show id from its intent, then watches its loading state. When content is ready,
 * it prepares an ExoPlayer on the work's audio and seeks to the current subtitle. A 500 ms timer
 * maps the play position back to a subtitle index to update the progress label. Pull-to-refresh
 * and load-more on the subtitle list step back and forward through the subtitles. Sharing uses a
 * three-state violation flag that the view model fills from the server on first use.
 */
package com.prilavex.genius.pages.dubbing.show;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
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
import com.prilavex.dubbing.databinding.ModuleDubbingActivityShowDetailBinding;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.pages.dubbing.course.CourseDetailActivity;
import com.prilavex.genius.pages.dubbing.course.vh.CourseOneSrtVH;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingSrt;
import com.prilavex.genius.pages.dubbing.volume.VolumeChangeActivity;
import com.prilavex.genius.utils.GeniusUtils;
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
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class DubbingShowActivity extends FZGBaseActivity implements View.OnClickListener{

    /**
     * Set in onCreate before any other member touches a view.
     */
    private ModuleDubbingActivityShowDetailBinding binding;
    /**
     * Created in onCreate but given a media source only in showContent, so seeks before then have
     * no audio to act on.
     */
    private SimpleExoPlayer player;
    private CommonRecyclerAdapter<DubbingSrt> srtAdapter;
    private DubbingShowViewModel viewModel;

    /**
     * Holds the progress timer; it is disposed in onDestroy so the 500 ms polling stops with the
     * screen.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Index into viewModel.mSrtList of the subtitle being shown and played, starting at the first
     * one.
     */
    private int currentIndex=0;

    /**
     * Handed to the adapter in showContent; after that it is cleared and refilled so it always
     * holds exactly one subtitle.
     */
    private List<DubbingSrt> displaySrtList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleDubbingActivityShowDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        binding.setClickListener(this);

        viewModel = new ViewModelProvider(this).get(DubbingShowViewModel.class);
        // Reads the same extra key that newIntent writes; without that extra the id is null.
        final String showId = getIntent().getStringExtra("key_show_id");
        viewModel.fetchData(showId);
        // The load can finish only after this observer is attached, because LiveData delivers the
        // latest value to a new observer anyway.
        viewModel.loadingState.observe(this, this::handleLoadingState);


        // Retry tap: it reloads with the same id and swaps the error text for the spinner until
        // handleLoadingState reacts again.
        binding.tvError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.fetchData(showId);
                binding.tvError.setVisibility(View.GONE);
                binding.progressLoading.setVisibility(View.VISIBLE);
            }
        });

        srtAdapter= new CommonRecyclerAdapter<DubbingSrt>(){
            @Override
            public BaseViewHolder<DubbingSrt> createViewHolder(int viewType) {
                return new CourseOneSrtVH();
            }
        };

        binding.recyclerSrt.setAdapter(srtAdapter);
        binding.recyclerSrt.setLayoutManager(new LinearLayoutManager(this.activity));
        // The pull gestures act as subtitle paging: pulling down steps back and pulling up steps
        // forward, instead of reloading data.
        binding.recyclerSrt.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                showPrevSrt();
                FZLogger.error("aaa","onRefresh");
            }

            @Override
            public void onLoadMore() {
                showNextSrt();
                FZLogger.error("aaa","onLoadMore");
            }
        });

        binding.recyclerSrt.setMoreViewHolder(new VerticalMoreViewHolder());

        player = ExoPlayerFactory.newSimpleInstance(this.activity);
        // Fires only after queryShowShareEnable posts a result, which happens when the share
        // button was tapped while the flag was still unknown. That first tap therefore completes
        // here: a true value shows the refusal toast and a false value opens sharing.
        viewModel.mViolationLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    ToastUtils.show("违规作品，无法分享");
                } else {
                    //分享
                    GeniusUtils.share(activity, 3, viewModel.mCourse.pic, viewModel.mCourse.course_title);
                }
            }
        });
    }


    /**
     * Updates the label to a 1-based "position/total" text and seeks the audio to the subtitle's
     * begin time, then plays. For example, index 2 of 5 shows "3/5" and plays from that subtitle's
     * begin time.
     */
    private void playCurrentSrt(){

        String progress=""+(currentIndex+1)+"/"+viewModel.mSrtList.size();
        binding.tvProgress.setText(progress);
        player.seekTo(viewModel.mSrtList.get(currentIndex).beginTime);
        FZLogger.error("aaa","当前语句--->"+currentIndex+"-开始播放的时间:"+viewModel.mSrtList.get(currentIndex).beginTime);

        player.setPlayWhenReady(true);
    }


    /**
     * Polls from time 0 every 500 ms and observes on the main thread, so updateCurrentPosition
     * reads the player on the thread it is driven from.
     */
    private void startProgressTimer() {
        disposables.add(Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::updateCurrentPosition)
                .subscribe());
    }

    /**
     * Sends one "app_page_click" analytics event with a fixed page name, a fixed element type and
     * the given button label.
     */
    private void trackElementClick(String content) {

        Map<String, Object> map = new HashMap<>();
        map.put("page", "作品详情");
        map.put("elements_type", "按钮");
        map.put("elements_content",content);
        FZSensorsTrack.track2("app_page_click",map);
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps so a double tap cannot open two screens or start two share
        // flows.
        if (FZUtils.isFastDoubleClick()) {
            return;
        }
        if(v == binding.imageFirst){
            // The course is null until the view model's load succeeds, so redubbing is ignored
            // before that.
            if(viewModel.mCourse != null){
                startActivity(CourseDetailActivity.createIntent(activity, viewModel.mCourse.course_id + ""));
                trackElementClick("重新配音");
            }
        }else if(v == binding.imageSecond){
            // 声音调节
            startActivity(VolumeChangeActivity.newIntent(activity));
            trackElementClick("音量");
        }else if(v==binding.imageThird){// 重播
            // Replay hides the play-again overlay and restarts from the first subtitle's begin
            // time.
            binding.layoutPlayAgain.setVisibility(View.GONE);
            currentIndex = 0;
            playCurrentSrt();
            trackElementClick("重播");
        }else if(v==binding.imageFourth || v==binding.viewExtra){// 分享
            if (viewModel.mCourse == null) {
                return;
            }
            // Objects.equals handles the three states without unboxing a null value. A known true
            // or false acts at once; an unknown value starts the server query, and the observer in
            // onCreate finishes the flow.
            if (Objects.equals(true, viewModel.mViolationLiveData.getValue())) {
                ToastUtils.show("违规作品，无法分享");
            } else if (Objects.equals(false, viewModel.mViolationLiveData.getValue())) {
                GeniusUtils.share(activity, 3, viewModel.mCourse.pic, viewModel.mCourse.course_title);
            } else {
                viewModel.queryShowShareEnable(viewModel.mShowId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(player!=null){
            player.setPlayWhenReady(false);
            player.release();
        }
        if(disposables!=null){
            disposables.dispose();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only pauses; the player stays prepared, and the timer keeps running until onDestroy.
        player.setPlayWhenReady(false);
    }


    /**
     * Only ERROR and SHOW_CONTENT change the UI; any other state leaves the screen as it is.
     */
    private void handleLoadingState(LoadingState state){
        switch (state){
            case ERROR:
                binding.tvError.setVisibility(View.VISIBLE);
                binding.progressLoading.setVisibility(View.GONE);
                break;
            case SHOW_CONTENT:
                binding.layoutControls.setVisibility(View.GONE);
                showContent();
                break;
            default:
                break;
        }
    }


    /**
     * Runs on each timer tick. A position outside every subtitle (-1), or still inside the current
     * one, changes nothing. Otherwise it moves currentIndex to the subtitle now playing and
     * refreshes the one-item list and the "n/total" label. Paging and playback therefore stay on
     * the same index.
     */
    private void updateCurrentPosition(Long aLong) throws Exception {
        int index=findSrtIndex(player.getCurrentPosition());

        if(index==-1){
            return;
        }

        if(index==currentIndex){
            return;
        }

        FZLogger.error("aaa","mCurrent---->"+currentIndex);
        currentIndex=index;

        displaySrtList.clear();
        displaySrtList.add(viewModel.mSrtList.get(currentIndex));

        binding.recyclerSrt.setLoadMoreEnable(true);

        String progress=""+(currentIndex+1)+"/"+viewModel.mSrtList.size();
        binding.tvProgress.setText(progress);
    }


    /**
     * Runs once per SHOW_CONTENT. It shows the current subtitle, attaches the end-of-playback
     * listener, prepares the course audio and seeks to that subtitle. It then starts the position
     * timer. With a single subtitle, load-more is turned off because there is nothing to page to.
     */
    public void showContent() {
        FZLogger.error("aaa","mViewModel.mSrtList-->"+viewModel.mSrtList.size());
        displaySrtList.clear();
        displaySrtList.add(viewModel.mSrtList.get(currentIndex));
        srtAdapter.setDataList(displaySrtList);
        srtAdapter.notifyDataSetChanged();
        binding.recyclerSrt.setLoadMoreEnable(true);

        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Playback reaching the end of the audio shows the play-again overlay, which the
                // replay button hides again.
                if(playbackState == Player.STATE_ENDED){
                    //结束,显示重新查看按钮
                    binding.layoutPlayAgain.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                FZLogger.error("onPlayerError: ", error.getMessage());
            }
        });

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(DubbingShowActivity.this, getPackageName());
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // Allows approximate seeking in constant-bitrate streams that lack seek tables, which
        // playCurrentSrt depends on to jump to each subtitle.
        extractorsFactory.setConstantBitrateSeekingEnabled(true);
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .createMediaSource(Uri.parse(viewModel.mCourse.audio));
        // Resetting position and state makes the earlier seek point irrelevant; playCurrentSrt
        // seeks right after preparation.
        player.prepare(mediaSource,true,true);
        playCurrentSrt();
        startProgressTimer();

        if(viewModel.mSrtList.size()==1){
            binding.recyclerSrt.setLoadMoreEnable(false);
        }
    }

    /**
     * Scans in list order with inclusive bounds and returns the first match. For subtitles
     * [0,2000] and [2000,4500], position 2000 gives index 0, and a position in a gap or past the
     * end gives -1.
     */
    public int findSrtIndex(long time){
        for (int i=0;i<viewModel.mSrtList.size();i++){
            DubbingSrt srt=viewModel.mSrtList.get(i);
            if(time>=srt.beginTime&&time<=srt.endTime){
                return i;
            }
        }
        return -1;
    }

    /**
     * At the first subtitle the index stays at 0, so a pull-down just replays it from its start.
     * Load-more is re-enabled because stepping back always leaves a next subtitle.
     */
    public void showPrevSrt() {
        if (currentIndex >= 1) {
            currentIndex--;
            displaySrtList.clear();
            displaySrtList.add(viewModel.mSrtList.get(currentIndex));
        }
        binding.recyclerSrt.setLoadMoreEnable(true);
        playCurrentSrt();
    }

    /**
     * On the last subtitle it returns at once without replaying. Otherwise it advances and
     * disables load-more once the new index is the last. For example, with 3 subtitles, index 1
     * becomes 2 and paging forward turns off.
     */
    public void showNextSrt() {
        if (this.currentIndex == viewModel.mSrtList.size()-1) {
            return;
        }
        if(currentIndex<viewModel.mSrtList.size()){
            currentIndex++;
            displaySrtList.clear();
            displaySrtList.add(viewModel.mSrtList.get(currentIndex));
        }

        if(this.currentIndex==viewModel.mSrtList.size()-1){ //播放到最后一个字幕了
            binding.recyclerSrt.setLoadMoreEnable(false);
        }else{
            binding.recyclerSrt.setLoadMoreEnable(true);
        }


        playCurrentSrt();
        // Scrolls back to the single item so the newly shown subtitle is in view after the pull-up
        // gesture.
        binding.recyclerSrt.getRecyclerView().scrollToPosition(0);
    }

    /**
     * The caller must supply the show id; onCreate reads it back under the same key.
     */
    public static Intent newIntent(Context context, String showId) {
        Intent intent = new Intent(context, DubbingShowActivity.class);
        intent.putExtra("key_show_id", showId);
        return intent;
    }
}
