/*
 * Shows a word's example sentences one at a time and lets the user hear the original clip, record
 * themselves and replay that recording. The view model loads the sentence list for the key type.
 * Once it reports content, showContent builds a one-item list and loadSubtitles downloads or
 * reuses the sentence's SRT file, parses it, and takes the first cue containing the word's text as
 * startTime and duration. playOriginalAudio then seeks ExoPlayer to startTime, and the player
 * listener stops it after duration milliseconds. Whenever playback stops, scheduleAutoAdvance
 * plays a hint sound about every eight seconds until the last sentence; index, subtitles, recorded
 * and the timer fields are shared by all of these paths.
 */
package com.prilavex.genius.pages.nwords.wordsentence;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.lib.logger.FZLogger;
import com.fz.lib.media.player.FZStaticAudioPlayer;
import com.fz.lib.permission.FZPermissionItem;
import com.fz.lib.permission.FZPermissionUtils;
import com.fz.lib.permission.FZSimplePermissionListener;
import com.fz.lib.trans.FZTransManager;
import com.fz.lib.trans.data.download2.IDownloadListener2;
import com.fz.lib.ui.refreshview.LoadingState;
import com.fz.lib.ui.refreshview.VerticalMoreViewHolder;
import com.fz.lib.ui.refreshview.base.RefreshListener;
import com.fz.lib.utils.FZUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.hjq.toast.ToastUtils;
import com.prilavex.base.FZGBaseActivity;
import com.prilavex.dubbing.databinding.ModuleWordActivitySentenceDetailBinding;
import com.prilavex.genius.common.constants.IFileConstants;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.pages.dubbing.data.state.OperateState;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingSrt;
import com.prilavex.genius.pages.dubbing.volume.VolumeChangeActivity;
import com.prilavex.genius.pages.nwords.model.bean.VideoSubtitle;
import com.prilavex.genius.pages.nwords.wordsentence.vh.SingleSentenceVH;
import com.prilavex.peiyin.genius.R;
import com.zhl.commonadapter.BaseViewHolder;
import com.zhl.commonadapter.CommonRecyclerAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class WordSentenceActivity extends FZGBaseActivity implements View.OnClickListener {
    private ModuleWordActivitySentenceDetailBinding binding;
    /**
     * Adapter data; it holds only the sentence at index and is replaced on every switch.
     */
    private List<VideoSubtitle> subtitles = new ArrayList<>();
    private WordSentenceViewModel viewModel;
    private CommonRecyclerAdapter<VideoSubtitle> adapter;
    /**
     * Position in viewModel.wordsBeanList of the sentence on screen, shown to the user as index +
     * 1.
     */
    private int index = 0;
    /**
     * True from the delayed start of recording until stopRecording; while true, showContent does
     * not load subtitles.
     */
    private boolean recording = false;
    /**
     * Picks state 3 over 1 in playOriginalAudio so the ivNext button stays enabled; cleared only
     * by showNext.
     */
    private boolean recorded = false; // 是否录音过
    /**
     * Set by showContent; until then onClick ignores every tap.
     */
    private boolean contentLoaded = false;
    private SimpleExoPlayer player;
    private String keyType;
    /**
     * Length in milliseconds of the matched cue; 0 means no cue matched, and playOriginalAudio
     * then does nothing.
     */
    private long duration;
    /**
     * Start of the matched cue in milliseconds, used as the seek position.
     */
    private long startTime;
    /**
     * Stops the player once duration has passed after playback begins; replaced on each start.
     */
    private Timer timer;
    protected SoundPool soundPool;
    private int soundId;
    /**
     * Current hint interval; it is also added to compositeDisposable.
     */
    public Disposable disposable;
    /**
     * Recreated after cancelTimers nulls it, because a disposed CompositeDisposable disposes
     * anything added to it later.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * The key_type extra is read in onCreate and passed to viewModel.fetchData.
     */
    public static Intent createIntent(Activity activity, String keyType) {
        Intent intent = new Intent(activity, WordSentenceActivity.class);
        intent.putExtra("key_type", keyType);
        return intent;
    }

    /**
     * Reads the file as UTF-8 and, only if that yields no cues, rereads it as Unicode and then as
     * ASCII, so the first charset producing at least one cue wins; the list is emitted once and
     * the stream completes.
     */
    public static Observable<List<DubbingSrt>> parseSubtitleFile(final String path) {
        return Observable.create(new ObservableOnSubscribe<List<DubbingSrt>>() {
            public void subscribe(ObservableEmitter<List<DubbingSrt>> subscriber) throws Exception {
                List<DubbingSrt> subtitleList = new ArrayList<>();
                if(FZUtils.isStringEmpty(path)){
                    subscriber.onError(new Throwable("字幕文件不存在"));
                }
                try {
                    BufferedReader inputReader = new BufferedReader(new InputStreamReader(
                            new FileInputStream(new File(path)), "UTF-8"));
                    parseSrt(inputReader, subtitleList);
                    // No cues means every block was skipped or parsing stopped on an exception, so
                    // the file is reopened from the start with the next charset.
                    if (subtitleList.size() == 0) {
                        inputReader.close();
                        inputReader = new BufferedReader(new InputStreamReader(new FileInputStream(
                                new File(path)), "Unicode"));
                        parseSrt(inputReader, subtitleList);
                        if (subtitleList.size() == 0) {
                            inputReader.close();
                            inputReader = new BufferedReader(new InputStreamReader(new FileInputStream(
                                    new File(path)), "ASCII"));
                            parseSrt(inputReader, subtitleList);
                        }
                    }
                    inputReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onNext(subtitleList);
                subscriber.onComplete();
            }
        });
    }

    /**
     * 处理加载状态
     */
    private void handleLoadingState(LoadingState loadingState) {
        // SHOW_CONTENT builds the list when content arrives; EMPTY means the word has no
        // sentences, so the page closes; other states are ignored.
        switch (loadingState) {
            case SHOW_CONTENT:
                showContent();
                break;
            case EMPTY:
                ToastUtils.show("当前单词无例句！");
                activity.finish();
        }
    }

    /**
     * On success the current sentence is removed from wordsBeanList, and the one that shifts into
     * the same index becomes the only adapter row. Example: with 3 items at index 1, item 2 moves
     * to index 1 and is shown. On the last sentence nothing is removed and the page finishes.
     */
    private void handleOperateState(OperateState state) {
        switch (state) {
            case OPERATE_SUCCESSFUL:
                ToastUtils.show("添加成功");
                subtitles.clear();
                if (index < viewModel.wordsBeanList.size() -1){
                    viewModel.wordsBeanList.remove(index);
                    subtitles.add(viewModel.wordsBeanList.get(index));
                }else {
                    finish();
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * The view model reports 1 when recording should end, which then takes the same path as a
     * second tap on the record button.
     */
    private void handleRecordState(Integer state) {
       if (state == 1) {
           stopRecording();
       }
    }

    /**
     * Locks the volume, my-recording and original-sound buttons while recording runs.
     */
    private void setButtonsEnabled(boolean isEnabled) {
        binding.ivPlay.setEnabled(isEnabled);
        binding.ivNext.setEnabled(isEnabled);
        binding.ivPrevious.setEnabled(isEnabled);
    }

    /**
     * Collects non-empty lines joined with @ and turns each block ending at a blank line into a
     * cue; at end of input, a non-empty buffer is treated as if followed by a blank line. Blocks
     * with fewer than three lines (number, time, text) are skipped. Any exception, such as a
     * malformed time line, ends parsing silently and keeps the cues already added.
     */
    private static void parseSrt(BufferedReader inputReader, List<DubbingSrt> list) {
        if (null == inputReader) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        try {
            while (true) {
                String line = inputReader.readLine(); // 每次读取一行数据
                if (line == null) {
                    if (sb.length() == 0) {
                        return;
                    }
                    // Lets the last block flush even without a trailing blank line; the next read
                    // then returns null with an empty buffer and the method returns.
                    line = "";
                }
                if (!line.equals("")) {
                    sb.append(line);
                    sb.append("@");
                } else {
                    String[] contents = sb.toString().split("@");
                    if (contents.length < 3) {
                        sb.delete(0, sb.length());
                        continue;
                    }
                    DubbingSrt s = new DubbingSrt(); // 创建字幕实体
                    // Spaces are removed so fixed offsets apply. 00:00:01,500-->00:00:04,000 gives
                    // a begin of 1*1000+500 = 1500 ms from characters 0-11 and an end of 4000 ms
                    // from characters 15-26, with the arrow filling 12-14.
                    String tmp = contents[1].trim().replace(" ", "");
                    int beginTime = Integer.parseInt(tmp.substring(0, 2)) * 60 * 60 * 1000
                            + Integer.parseInt(tmp.substring(3, 5)) * 60 * 1000
                            + Integer.parseInt(tmp.substring(6, 8)) * 1000
                            + Integer.parseInt(tmp.substring(9, 12));

                    int endTime = Integer.parseInt(tmp.substring(15, 17)) * 60 * 60 * 1000
                            + Integer.parseInt(tmp.substring(18, 20)) * 60 * 1000
                            + Integer.parseInt(tmp.substring(21, 23)) * 1000
                            + Integer.parseInt(tmp.substring(24, 27));

                    // Text lines are joined with \r\n; the substring below drops only the last
                    // character.
                    String subtitleContent = "";
                    for (int i = 2; i < contents.length; i++) {
                        subtitleContent = subtitleContent + contents[i].trim() + "\r\n";
                    }
                    if (subtitleContent.length() > 0) {
                        subtitleContent = subtitleContent.substring(0,
                                subtitleContent.length() - 1);
                    }
                    s.beginTime = beginTime;
                    s.endTime = endTime;
                    s.timeLen = endTime - beginTime;
                    // A cue whose end precedes its start gets length 0, which makes
                    // playOriginalAudio skip playback.
                    if (s.timeLen < 0) {
                        s.timeLen = 0;
                    }
                    // Encodes with the platform default charset and decodes the bytes as UTF-8.
                    s.srtBody = new String(subtitleContent.getBytes(), "UTF-8");
                    list.add(s);
                    sb.delete(0, sb.length());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Plays the current sentence's original clip from startTime, and the player listener ends it
     * after duration. Returns at once when no cue matched. The static player is released first, so
     * the two players do not sound together.
     */
    private void playOriginalAudio() {
        if (duration <= 0) return;
        cancelTimers();
        runOnUiThread(new Runnable() {
            public void run() {
                // Keeps the my-recording button enabled (3) if this sentence was recorded,
                // otherwise disabled (1).
                setPlayButtonState(recorded ? 3 : 1);
            }
        });
        if (subtitles != null) {
            if (FZUtils.isNotEmpty(subtitles)) {
                FZStaticAudioPlayer.getInstance().release();
                DataSource.Factory dataSourceFactory =
                        new DefaultDataSourceFactory(activity, activity.getPackageName());

                // Constant-bitrate seeking lets seekTo work in files that have no seek index,
                // which the startTime seek needs.
                ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                ((DefaultExtractorsFactory) extractorsFactory).setConstantBitrateSeekingEnabled(true);

                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory,
                        extractorsFactory).createMediaSource(Uri.parse(subtitles.get(0).original_audio));

                // Resets position and state so the previous clip's position does not carry over;
                // the seek to startTime follows.
                player.prepare(mediaSource, true, true);
                player.setPlayWhenReady(true);
                player.seekTo(startTime);
            } else {
                // With no sentence loaded there is nothing to play, so only the hint cycle starts.
                scheduleAutoAdvance();
            }
        } else {
            scheduleAutoAdvance();
        }
        trackClick("按钮", "播放原声", "");
    }

    /**
     * Ends recording, re-enables the buttons, marks the sentence as recorded and plays the new
     * recording back at once. onStop also calls it, whether or not a recording is running.
     */
    private void stopRecording() {
        viewModel.stopRecord();
        recording = false;
        setButtonsEnabled(true);
        binding.ivRecord.setBackgroundResource(R.drawable.module_dubbing_record_normal);
        setPlayButtonState(3);
        recorded = true;
        playUserRecord();
    }

    /**
     * Runs each time the view model reports content but builds the list only once; later calls
     * only set contentLoaded.
     */
    private void showContent() {
        contentLoaded = true;
        if (null != adapter) return;
        String progress = index + 1 + "/" + viewModel.wordsBeanList.size();
        binding.tvProgress.setText(progress);
        //针对当前要展示的一条数据做适配
        adapter = new CommonRecyclerAdapter<VideoSubtitle>() {
            @Override
            public BaseViewHolder<VideoSubtitle> createViewHolder(int viewType) {
                return new SingleSentenceVH();
            }
        };
        subtitles.clear();
        subtitles.add(viewModel.wordsBeanList.get(index));
        adapter.setDataList(subtitles);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);
        // Pull-down goes to the previous sentence and load-more to the next, so the list works as
        // a one-item pager.
        binding.recyclerView.setRefreshListener(new RefreshListener() {
            public void onRefresh() {
                showPrevious();
            }

            public void onLoadMore() {
               showNext();
            }
        });
        // Transparent colours hide the refresh spinner.
        binding.recyclerView.getXSwipeRefreshLayout().setColorSchemeResources(R.color.transparent);
        binding.recyclerView.setMoreViewHolder(new VerticalMoreViewHolder());
        /**
         * 该单词存在至少2条例句的情况下，支持上下滑动
         */
        if (viewModel.wordsBeanList.size() >= 2) {
            binding.recyclerView.setLoadMoreEnable(true);
        }
        // Skips starting playback while a recording runs.
        if (!recording) loadSubtitles(viewModel.wordsBeanList.get(index).subtitle_en);
    }

    /**
     * 定时播放提示音
     */
    private void scheduleAutoAdvance() {
        // Replaces any running cycle with a one-second interval starting at tick 0. At tick 8 it
        // plays the hint if this window has focus and then restarts itself, so the hint repeats
        // about every eight seconds until cancelTimers stops it. Nothing is scheduled on the last
        // sentence.
        if (disposable != null)
            disposable.dispose();
        if (index >= viewModel.wordsBeanList.size() - 1) {
            return;
        }
        // cancelTimers nulls this field, so a fresh container is made here.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        Disposable disposableTask = disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        FZLogger.error("aaa", "计时时间----->" + aLong);
                        if (8 == aLong) {
                            // Keeps the hint silent while this window lacks focus.
                            if(WordSentenceActivity.this.hasWindowFocus()){
                                soundPool.play(soundId, 1, 1, 0, 0, 1);
                            }
                            if (disposable != null)
                                disposable.dispose();
                            scheduleAutoAdvance();
                        }

                    }
                })
                .subscribe();
        compositeDisposable.add(disposableTask);
    }

    /**
     * Stops ExoPlayer and plays the last recording through the static player, showing the playing
     * state (2). When playback completes it returns to state 3 and resumes the hint cycle. Without
     * a recording file it only starts the hint cycle.
     */
    private void playUserRecord() {
        if (viewModel.mUserRecordFileWav != null) {
            cancelTimers();
            setPlayButtonState(2);
            player.stop();
            FZStaticAudioPlayer.getInstance().release();
            FZStaticAudioPlayer.getInstance().play(viewModel.mUserRecordFileWav.getAbsolutePath(),
                    new FZStaticAudioPlayer.AudioPlayerListener() {
                        @Override
                        public void onBuffering() {

                        }

                        @Override
                        public void onCompleted() {
                            scheduleAutoAdvance();
                            setPlayButtonState(3);
                        }

                        @Override
                        public void onError(String error) {

                        }

                        @Override
                        public void onPrepared() {

                        }
                    });
            trackClick("按钮", "播放录音", "");
        } else {
            scheduleAutoAdvance();
        }

    }

    /**
     * Stops the hint cycle and nulls both fields, so scheduleAutoAdvance starts again from an
     * empty state.
     */
    private void cancelTimers() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    /**
     * Sends a click event for this page; the three arguments fill elements_type, elements_content
     * and elements_relational_content in that order, and the page key is fixed.
     */
    private void trackClick(String page, String elementsType, String pageChineseName) {
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("page", "例句");
        jsonObject.put("elements_type", page);
        jsonObject.put("elements_content", elementsType);
        jsonObject.put("elements_relational_content", pageChineseName);
        FZSensorsTrack.track2("app_page_click", jsonObject);
    }

    /**
     * 切换句子后更新进度显示
     */
    private void updateCounter() {
        // Each switch starts with the my-recording button disabled (state 1).
        setPlayButtonState(1);
        String progress = index + 1 + "/" + viewModel.wordsBeanList.size();
        binding.tvProgress.setText(progress);
    }

    /**
     * Cancels any stop timer and zeroes startTime and duration, so playOriginalAudio does nothing
     * until a cue matches. The SRT file is cached in the temp folder under its file name,
     * downloaded if absent and parsed off the main thread. On the main thread, the first cue whose
     * text contains the word's include.en sets the range and starts playback; if no cue matches,
     * nothing plays.
     */
    public void loadSubtitles(String file) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        duration = 0;
        startTime = 0;
        String toFile = IFileConstants.tempPath + getFileName(file);
        try {
            createDownloadObservable(file, toFile).flatMap(new Function<String, ObservableSource<List<DubbingSrt>>>() {
                        public ObservableSource<List<DubbingSrt>> apply(String path) throws Exception {
                            return parseSubtitleFile(path);
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<DubbingSrt>>() {
                        public void accept(List<DubbingSrt> dubbingSrtList) throws Exception {
                            FZLogger.info("download srt", "字幕解析完成");
                            for (DubbingSrt d : dubbingSrtList) {
                                Log.i("download srt", (d.srtBody + "------" + viewModel.wordsBeanList.get(index).srt.include.en));
                                // index is read when the results arrive, so the match uses the
                                // sentence shown at that moment.
                                if (d.srtBody.contains(viewModel.wordsBeanList.get(index).srt.include.en)) {
                                    Log.i("download srt", d.endTime + "------" + d.beginTime + "------" + d.timeLen);
                                    startTime = d.beginTime;
                                    duration = d.timeLen;
                                    playOriginalAudio();
                                    break;
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        public void accept(Throwable throwable) throws Exception {
                            FZLogger.error("download srt", throwable.getMessage());
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while the chain is built land here; parse errors reach the
            // error consumer above.
            ToastUtils.show("字幕文件下载出错～ 建议在稳定网络尝试下");
        }
    }


    /**
     * Emits the local path at once if the file already exists, otherwise after FZTransManager
     * finishes downloading into filePath. On a download error it shows a toast and emits nothing,
     * so no parsing or playback follows.
     */
    public Observable<String> createDownloadObservable(final String url, final String filePath) {
        if (FZUtils.isFileExists(filePath)) {
            return new Observable<String>() {
                @Override
                protected void subscribeActual(Observer<? super String> observer) {
                    FZLogger.error(FZLogger.formatTag("download srt"), url + "已经存在本地");
                    observer.onNext(filePath);
                }
            };
        } else {
            return new Observable<String>() {
                @Override
                protected void subscribeActual(final Observer<? super String> observer) {
                    FZTransManager.getInstance().createDownloadTask(url, filePath,
                            new IDownloadListener2() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onPause() {

                                }

                                @Override
                                public void onProgress(float progress, int progress100) {
                                    FZLogger.info("download srt", url + " 已下载：(" + progress100 + "%)");
                                }

                                @Override
                                public void onBytesRead(long count) {

                                }

                                @Override
                                public void onSuccess(String path) {
                                    FZLogger.error(FZLogger.formatTag("download srt"), url + "下载完成");
                                    FZLogger.error("aaa", "下载url------------>" + url);
                                    // Emits the path reported by the download task, which the
                                    // flatMap in loadSubtitles then parses.
                                    observer.onNext(path);
                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onError(String msg) {
                                    FZLogger.info(FZLogger.formatTag("download srt"), "下载时发生错误" + url);
                                    ToastUtils.show("字幕文件下载出错～ 建议在稳定网络重新进入此页面");
                                }
                            }).start();
                }
            };
        }
    }


    /**
     * Returns the text after the last slash: a/b/c.srt gives c.srt, a string ending in a slash
     * gives an empty string, and a string with no slash is returned whole.
     */
    public String getFileName(String pathAndName) {
        if (!TextUtils.isEmpty(pathAndName)) {
            int start = pathAndName.lastIndexOf("/") + 1;
            if (start >= pathAndName.length()) {
                return "";
            }
            //结束位置
            int end = pathAndName.length();
            return pathAndName.substring(start, end);
        }
        return "";
    }

    /**
     * Moves back one sentence when possible; on the first sentence it stays put but still reloads
     * and replays it. The players are stopped after loadSubtitles is called, which does not cut
     * off the new clip, because its result is delivered later on the main thread. recorded is left
     * unchanged here.
     */
    public void showPrevious() {
        if (index >= 1) {
            index--;
            subtitles.clear();
            subtitles.add(viewModel.wordsBeanList.get(index));
        }
        loadSubtitles(viewModel.wordsBeanList.get(index).subtitle_en);
        binding.recyclerView.setLoadMoreEnable(true);
        updateCounter();
        FZStaticAudioPlayer.getInstance().release();
        player.stop();
        trackClick("手势", "切换句子", index + 1 + "");
    }

    /**
     * On the last sentence it only turns off load-more; otherwise it advances, reloads and scrolls
     * the row back to the top. recorded is cleared in both cases.
     */
    public void showNext() {
        recorded = false;
        if (index == viewModel.wordsBeanList.size() - 1) {
            binding.recyclerView.setLoadMoreEnable(false);
        } else {
            if (index < viewModel.wordsBeanList.size()) {
                index++;
                subtitles.clear();
                subtitles.add(viewModel.wordsBeanList.get(index));
            }
            loadSubtitles(viewModel.wordsBeanList.get(index).subtitle_en);
            binding.recyclerView.setLoadMoreEnable(true);
            updateCounter();
            binding.recyclerView.getRecyclerView().scrollToPosition(0);
        }
        FZStaticAudioPlayer.getInstance().release();
        player.stop();
        trackClick("手势", "切换句子", index + 1 + "");
    }

    /**
     * Sets the ivNext (my recording) button: 1 disables it with the no-audio image, 2 shows the
     * playing image and keeps its enabled state, and any other value enables it with the normal
     * image.
     */
    public void setPlayButtonState(int state) {
        if (state == 1) {
            binding.ivNext.setEnabled(false);
            binding.ivNext.setBackgroundResource(R.drawable.module_dubbing_play_myself_unaudio);
        } else if (state == 2) {
            binding.ivNext.setBackgroundResource(R.drawable.module_dubbing_play_myself_playing);
        } else {
            binding.ivNext.setEnabled(true);
            binding.ivNext.setBackgroundResource(R.drawable.module_dubbing_play_myself_normal);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps before the first content arrives are ignored, because the handlers read
        // wordsBeanList and the adapter list.
        if(!contentLoaded){
            return;
        }
        if (FZUtils.isFastDoubleClick()) {
            return;
        }
        if (v == binding.ivPrevious) { //自己原声
            playOriginalAudio();
        } else if (v == binding.ivNext) { //我的录音
            playUserRecord();
        } else if (v == binding.ivRecord) {
            // Any playback is stopped before recording starts or stops.
            player.stop();
            FZStaticAudioPlayer.getInstance().release();
            if (recording) {
                stopRecording();
            } else {
                List<FZPermissionItem> list = new ArrayList<>();
                list.add(new FZPermissionItem("android.permission.RECORD_AUDIO"));
                FZPermissionUtils.getInstance().requestPermissions(list, new FZSimplePermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        viewModel.resetRecordPath();
                        trackClick("按钮", "录音", "");
                        // Recording starts 500 ms after permission is granted; the finishing check
                        // covers the activity closing during that delay.
                        binding.recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (activity == null || activity.isFinishing()) {
                                    return;
                                }
                                // Cancelling the hint cycle keeps its sound from playing during
                                // recording.
                                cancelTimers();
                                recording = true;
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        setPlayButtonState(1);
                                    }
                                });
                                player.stop();
                                FZStaticAudioPlayer.getInstance().release();
                                setButtonsEnabled(false);
                                viewModel.startRecord();
                                binding.ivRecord.setBackgroundResource(R.drawable.module_dubbing_record_dubbing);
                            }
                        }, 500);
                    }

                    @Override
                    public void onPermissionDenied() {

                    }
                });
            }
        } else if (binding.ivPlay == v) {
            activity.startActivity(VolumeChangeActivity.newIntent(activity));
            trackClick("按钮", "音量", "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ten streams on the music stream; the hint sound is loaded once here and played by
        // scheduleAutoAdvance.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 10);
        soundId = soundPool.load(activity, R.raw.module_dubbing_dub_next_hint, 0);
        binding = ModuleWordActivitySentenceDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        player = ExoPlayerFactory.newSimpleInstance(activity);
        // Each change to not playing, including the stop from the timer below, restarts the hint
        // cycle. Each start cancels the cycle and schedules a stop after duration ms. Example: a
        // cue from 1500 to 4000 ms seeks to 1500 and stops 2500 ms after playback begins.
        player.addListener(new Player.EventListener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                FZLogger.error("aaa", "isPlaying---->" + isPlaying);
                if (!isPlaying) {
                    scheduleAutoAdvance();
                } else {
                    cancelTimers();
                    FZLogger.error("aaa", "isPlaying---->" + index + "-开始播放的时间:" + startTime + "---duration:" + duration);
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            FZLogger.error("aaa", "isPlaying---->停止播放");
                            // Timer runs on its own thread, so the stop is posted to the UI
                            // thread.
                            runOnUiThread(() -> player.stop());
                            timer = null;
                        }
                    }, duration);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                FZLogger.error("onPlayerError: ", error.getMessage());
            }
        });
        viewModel = new ViewModelProvider(this).get(WordSentenceViewModel.class);
        keyType = getIntent().getStringExtra("key_type");
        viewModel.loadingState.observe(this, loadingState -> handleLoadingState(loadingState));
        // Results arrive through loadingState, whose SHOW_CONTENT state triggers showContent.
        viewModel.fetchData(keyType);
        binding.setClickHandler(this);
        viewModel.operateState.observe(this, state -> handleOperateState(state));
        // No recording exists yet, so the my-recording button starts disabled.
        setPlayButtonState(1);
        viewModel.recordState.observe(this, state -> handleRecordState(state));

    }

    @Override
    protected void onDestroy() {
        // Releases the player, the stop timer and the sound pool; the pool release is wrapped so a
        // failure there does not skip super.onDestroy.
        if (player != null) {
            player.release();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        try {
            soundPool.release();
        }catch (Exception e){}
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // stopRecording runs in every case and starts playback of the recording, which the release
        // below then ends. The hint cycle is disposed last, because stopRecording may have
        // scheduled it.
        stopRecording();
        if (null != player) {
            player.stop();
        }
        FZStaticAudioPlayer.getInstance().release();
        if (disposable != null) disposable.dispose();
        if (compositeDisposable != null) compositeDisposable.dispose();
    }
}
