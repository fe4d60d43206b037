/*
 * Shows the fetched words one at a time, with currentIndex and the one-item displayList picking
 * the word on screen. The list's pull-to-refresh steps back, its load-more steps forward, and a
 * successful grasp call also steps forward. An overlay toggles between a button group and a
 * recording group. A recording is started after the microphone permission and a 500 ms delay, and
 * stopped by the record button, by the view model's recordState or by onStop. Stopping converts
 * the take, enables play-back and, for keyType 0, sends a study report.
 */
package com.prilavex.genius.pages.nwords.worddetail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.lib.logger.FZLogger;
import com.fz.lib.media.player.FZStaticAudioPlayer;
import com.fz.lib.permission.FZPermissionItem;
import com.fz.lib.permission.FZPermissionUtils;
import com.fz.lib.permission.FZSimplePermissionListener;
import com.fz.lib.ui.refreshview.LoadingState;
import com.fz.lib.ui.refreshview.VerticalMoreViewHolder;
import com.fz.lib.ui.refreshview.base.RefreshListener;
import com.fz.lib.utils.FZUtils;
import com.hjq.toast.ToastUtils;
import com.prilavex.base.FZGBaseActivity;
import com.prilavex.dubbing.databinding.ModuleWordActivityDetailBinding;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.pages.dubbing.data.state.OperateState;
import com.prilavex.genius.pages.dubbing.volume.VolumeChangeActivity;
import com.prilavex.genius.pages.nwords.model.bean.FZNewWordsBean;
import com.prilavex.genius.pages.nwords.worddetail.vh.SingleWordVH;
import com.prilavex.genius.pages.nwords.wordsentence.WordSentenceActivity;
import com.prilavex.peiyin.genius.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhl.commonadapter.BaseViewHolder;
import com.zhl.commonadapter.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单词详情
 */
public class WordDetailActivity extends FZGBaseActivity implements View.OnClickListener {

    private ModuleWordActivityDetailBinding binding;
    private WordDetailViewModel viewModel;
    private CommonRecyclerAdapter<FZNewWordsBean> adapter;
    /**
     * Read from the key_type extra. It picks the word list fetched, the grasp operation (0 and 2
     * mark grasped, 1 cancels), whether a success toast shows, and whether a study report is sent
     * (0 only).
     */
    private int keyType = 0;
    /**
     * Holds at most one bean, the word at currentIndex, and is the list handed to the adapter.
     */
    private List<FZNewWordsBean> displayList = new ArrayList<>();
    /**
     * Zero-based index into viewModel.wordsBeanList; the progress text shows it one-based.
     */
    private int currentIndex = 0;
    private int resultMode = 0;//0 按钮模式 1 配音模式

    /**
     * keyType travels as the key_type extra that onCreate reads back, with 0 when it is absent.
     */
    public static Intent getStartIntent(Activity activity, int keyType) {
        Intent intent = new Intent(activity, WordDetailActivity.class);
        intent.putExtra("key_type", keyType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleWordActivityDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(WordDetailViewModel.class);
        keyType = getIntent().getIntExtra("key_type", 0);
        // keyType 1 lists words already grasped, so the button shows the cancel-grasp image.
        if (keyType == 1) {
            binding.favoriteIcon.setBackgroundResource(R.drawable.module_word_canel_grasp);
        }
        // SHOW_CONTENT builds the adapter. The view model's startRecord also sets SHOW_CONTENT,
        // which rebuilds the adapter on the current word.
        viewModel.loadingState.observe(this, this::onLoadingState);
        viewModel.fetchData(keyType);
        binding.setClickHandler(this);
        viewModel.operateState.observe(this, this::onOperateState);
        viewModel.recordState.observe(this, this::onRecordState);
        // State 1 disables play-back until a take exists.
        updatePlayButton(1);
    }

    /**
     * Every word change goes through here, so the play-back button returns to its disabled
     * no-recording state.
     */
    private void updateProgress() {
        updatePlayButton(1);
        // Concatenation runs left to right, so the two ints add first: currentIndex 2 of 10 words
        // gives "3/10".
        String s = currentIndex + 1 + "/" + viewModel.wordsBeanList.size();
        binding.progressText.setText(s);
    }

    /**
     * Value 1 is TYPE_RECORD_DONE, set by the view model's countdown at its eighth tick, about 8 s
     * after recording starts.
     */
    private void onRecordState(int i) {
        if (i == 1) {
            stopRecording();
        }
    }

    private void onOperateState(OperateState operateState) {
        // Only OPERATE_SUCCESSFUL, which graspWord sets, is handled. Types 0 and 2 skip the toast
        // but still advance.
        switch (operateState) {
            case OPERATE_SUCCESSFUL:
                if (keyType != 0 && keyType != 2) {
                    ToastUtils.show("操作成功");
                }
                // 操作成功 切换数据
                showNext();
                break;
        }
    }

    /**
     * Creates a fresh adapter showing only the current word and wires pull-to-refresh to
     * showPrevious and load-more to showNext.
     */
    private void setupAdapter() {
        String s = currentIndex + 1 + "/" + viewModel.wordsBeanList.size();
        binding.progressText.setText(s);
        adapter = new CommonRecyclerAdapter<FZNewWordsBean>() {
            @Override
            public BaseViewHolder<FZNewWordsBean> createViewHolder(int viewType) {
                return new SingleWordVH();
            }
        };
        displayList.clear();
        if (viewModel.wordsBeanList.size() > currentIndex) {
            displayList.add(viewModel.wordsBeanList.get(currentIndex));
        }
        adapter.setDataList(displayList);
        binding.wordList.setLayoutManager(new LinearLayoutManager(activity));
        binding.wordList.setAdapter(adapter);
        binding.wordList.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                showPrevious();
            }

            @Override
            public void onLoadMore() {
                showNext();
                FZLogger.error("aaa", "loadMore");
            }
        });
        binding.wordList.setMoreViewHolder(new VerticalMoreViewHolder());
        // With one word there is nothing to move to, so load-more stays off.
        if (viewModel.wordsBeanList.size() >= 2) {
            binding.wordList.setLoadMoreEnable(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here means stopRecording sees the lifecycle below STARTED, so the take is
        // converted but not played back.
        if (recording) {
            stopRecording();
        }

    }

    /**
     * True from the delayed start in onClick until stopRecording.
     */
    private boolean recording = false;

    /**
     * The view model stops the recorder and converts pcm to wav first, so the wav exists before
     * playRecording reads it. The report arguments are fixed values.
     */
    private void stopRecording() {
        viewModel.stopRecord();
        recording = false;
        binding.playIcon.setBackgroundResource(R.drawable.module_dubbing_record_normal);
        setButtonsEnabled(true);
        updatePlayButton(3);
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            playRecording();
        }
        if (keyType == 0) {
            if (displayList.size() > 0) {
                FZNewWordsBean fzNewWordsBean = displayList.get(0);
                viewModel.setStudyReport(fzNewWordsBean.id, "5", "2", "100");
            }
        }
    }

    private void onLoadingState(LoadingState loadingState) {
        switch (loadingState) {
            case SHOW_CONTENT:
                setupAdapter();
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A fast repeat is still tracked but triggers no action.
        if (FZUtils.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Each branch is chosen by view identity; the inline comments give what each view does
        // here.
        if (v == binding.overlayView) {//切换模式
            toggleResultMode();
        } else if (v == binding.collectIcon) {//原声
            // The index check keeps an empty or short list from throwing.
            if (viewModel.wordsBeanList.size() > currentIndex) {
                String word = viewModel.wordsBeanList.get(currentIndex).word;
                FZStaticAudioPlayer.getInstance().release();
                // Releasing first stops any playing audio. The word is appended raw to the query
                // of a remote pronunciation service.
                FZStaticAudioPlayer.getInstance().play("http://dict.youdao.com/dictvoice?audio=" + word + "&amp;type=1");
            }
            trackClick("播放原声");
        } else if (v == binding.shareIcon) {//播放录音
            if (viewModel.mUserRecordFileWav != null) {
                playRecording();
                trackClick("播放录音");
            }
        } else if (v == binding.favoriteIcon) {
            if (viewModel.wordsBeanList.size() > currentIndex) {
                // Any keyType other than 0, 1 or 2 sends no request but still tracks the click.
                if (keyType == 0 || keyType == 2) {//掌握
                    viewModel.graspWord(1, viewModel.wordsBeanList.get(currentIndex).id);
                } else if (keyType == 1) {//取消掌握
                    viewModel.graspWord(2, viewModel.wordsBeanList.get(currentIndex).id);
                }
            }
            trackClick("已掌握");
        } else if (v == binding.deleteIcon) {//查看例句
            if (viewModel.wordsBeanList.size() > currentIndex) {
                startActivity(WordSentenceActivity.createIntent(activity, viewModel.wordsBeanList.get(currentIndex).word));
            }
            trackClick("查看例句");
        } else if (v == binding.playIcon) {//录音
            // The same button starts and stops a take.
            if (recording) {
                stopRecording();
            } else {
                List<FZPermissionItem> permissions = new ArrayList<>();
                permissions.add(new FZPermissionItem(Manifest.permission.RECORD_AUDIO));
                FZPermissionUtils.getInstance().requestPermissions(permissions, new FZSimplePermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        trackClick("录音");
                        // Empties the pcm and wav files. startRecord seeks to the end of the pcm,
                        // so a new take starts at offset 0 rather than after the old one.
                        viewModel.resetRecordPath();
                        binding.wordList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The delay can outlive the screen, so nothing starts once the
                                // activity is finishing.
                                if (!activity.isFinishing()) {
                                    viewModel.startRecord();
                                    // The record button stays enabled so the take can be stopped,
                                    // while the other three buttons are disabled.
                                    setButtonsEnabled(false);
                                    recording = true;
                                    binding.playIcon.setBackgroundResource(R.drawable.module_dubbing_record_dubbing);
                                }
                            }
                        }, 500);
                    }

                    @Override
                    public void onPermissionDenied() {

                    }
                });
            }
        } else if (v == binding.backIcon) {
            // The volume screen opens on top; returning resumes this page unchanged.
            activity.startActivity(VolumeChangeActivity.newIntent(activity));
            trackClick("音量");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Does not touch playIcon, which must stay usable to stop a recording.
     */
    private void setButtonsEnabled(boolean enabled) {
        binding.backIcon.setEnabled(enabled);
        binding.shareIcon.setEnabled(enabled);
        binding.collectIcon.setEnabled(enabled);
    }

    /**回显我的*/
    private void playRecording() {
        // Releasing first stops the pronunciation or an earlier play-back still running.
        FZStaticAudioPlayer.getInstance().release();
        updatePlayButton(2);
        FZStaticAudioPlayer.getInstance().play(viewModel.mUserRecordFileWav.getAbsolutePath(), new FZStaticAudioPlayer.AudioPlayerListener() {
            @Override
            public void onPrepared() {

            }

            @Override
            public void onError(String errInfo) {

            }

            // Only completion restores the playable image; the other callbacks leave the button as
            // it is.
            @Override
            public void onCompleted() {
                updatePlayButton(3);
            }

            @Override
            public void onBuffering() {

            }
        });
    }

    /**
     * Each event carries the page name, the element type and the caller's label.
     */
    private void trackClick(String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", "单词详情");
        params.put("elements_type", "按钮");
        params.put("elements_content", content);
        FZSensorsTrack.track2("app_page_click", params);
    }

    /**0 按钮模式 1 配音模式*/
    private void toggleResultMode() {
        // INVISIBLE keeps each hidden group's layout space, so swapping groups does not shift the
        // list.
        if (resultMode == 0) {
            binding.recordGroup.setVisibility(View.VISIBLE);
            binding.wordOperateGroup.setVisibility(View.INVISIBLE);
            binding.switchIcon.setBackgroundResource(R.drawable.module_dubbing_ic_result_back);
            resultMode = 1;
            trackClick("切换成配音");
        } else {
            binding.wordOperateGroup.setVisibility(View.VISIBLE);
            binding.recordGroup.setVisibility(View.INVISIBLE);
            binding.switchIcon.setBackgroundResource(R.drawable.module_dubbing_record_normal);
            resultMode = 0;
            trackClick("切换成按钮");
        }
    }

    /**上一句*/
    public void showPrevious() {
        // At index 0 nothing moves, but load-more is still re-enabled and the progress redrawn.
        if (currentIndex >= 1) {
            currentIndex--;
            displayList.clear();
            if (viewModel.wordsBeanList.size() > currentIndex) {
                displayList.add(viewModel.wordsBeanList.get(currentIndex));
            }
        }
        binding.wordList.setLoadMoreEnable(true);
        updateProgress();

    }


    /**下一句*/
    public void showNext() {
        // With 10 words, index 9 turns load-more off and changes nothing else. With an empty list,
        // size - 1 is -1, so the else branch runs, but the check below keeps the index at 0.
        if (currentIndex == viewModel.wordsBeanList.size() - 1) {
            FZLogger.error("aaa", "已经是最后一句了");
            binding.wordList.setLoadMoreEnable(false);
        } else {
            if (currentIndex < viewModel.wordsBeanList.size()) {
                currentIndex++;
                displayList.clear();
                if (viewModel.wordsBeanList.size() > currentIndex) {
                    displayList.add(viewModel.wordsBeanList.get(currentIndex));
                }
            }
            binding.wordList.setLoadMoreEnable(true);
            updateProgress();
            // Scrolls back to the top so the new word is shown from its start.
            binding.wordList.getRecyclerView().scrollToPosition(0);
        }
    }

    /**1未录音 2 播放录音 3 可播放录音*/
    public void updatePlayButton(int newState) {
        // State 2 keeps the enabled flag as it was and only swaps the image.
        if (newState == 1) {//未录音
            binding.shareIcon.setEnabled(false);
            binding.shareIcon.setBackgroundResource(R.drawable.module_dubbing_play_myself_unaudio);
        } else if (newState == 2) {//播放录音
            binding.shareIcon.setBackgroundResource(R.drawable.module_dubbing_play_myself_playing);
        } else {//可播放录音
            binding.shareIcon.setEnabled(true);
            binding.shareIcon.setBackgroundResource(R.drawable.module_dubbing_play_myself_normal);
        }
    }
}
