/*
 * Shows one searched word and lets the user hear it, save it and record themselves saying it.
 * onCreate reads the word from the intent, asks the shared TranslateRequest for its translation
 * and the view model for its detail, then plays the pronunciation. Every tap goes through onClick,
 * which routes it to playback, the word book or login, example sentences, the volume page or
 * recording. Results come back through the view model's LiveData (loadingState, operateState,
 * recordState). The recording flag and the play-button state (1 disabled, 2 playing, 3 ready) keep
 * the controls consistent during a take.
 */
package com.prilavex.genius.pages.nwords.searchdetail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.fz.lib.logger.FZLogger;
import com.fz.lib.media.player.FZStaticAudioPlayer;
import com.fz.lib.permission.FZPermissionItem;
import com.fz.lib.permission.FZPermissionUtils;
import com.fz.lib.permission.FZSimplePermissionListener;
import com.fz.lib.ui.refreshview.LoadingState;
import com.fz.lib.utils.FZUtils;
import com.hjq.toast.ToastUtils;
import com.prilavex.base.FZGBaseActivity;
import com.prilavex.base.config.ConfigUtils;
import com.prilavex.dubbing.MainActivity;
import com.prilavex.dubbing.databinding.ModuleWordActivitySearchDetailBinding;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.pages.dubbing.data.entity.SingleWord;
import com.prilavex.genius.pages.dubbing.data.state.OperateState;
import com.prilavex.genius.pages.dubbing.dub.model.translate.TranslateInfo;
import com.prilavex.genius.pages.dubbing.dub.model.translate.TranslateRequest;
import com.prilavex.genius.pages.dubbing.dub.model.translate.TranslateRequestCallBack;
import com.prilavex.genius.pages.dubbing.volume.VolumeChangeActivity;
import com.prilavex.genius.pages.login.LoginActivity;
import com.prilavex.genius.pages.nwords.wordsentence.WordSentenceActivity;
import com.prilavex.peiyin.genius.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchWordDetailActivity extends FZGBaseActivity implements View.OnClickListener {

    /**
     * Inflated in onCreate before anything else, since every view access and the click handler
     * binding go through it.
     */
    private ModuleWordActivitySearchDetailBinding binding;

    private SearchWordDetailViewModel viewModel;
    /**
     * Read from the "key_word" extra. The same value feeds the pronunciation URL, the translation,
     * the detail lookup, the word book entry and the example sentence page.
     */
    private String word;
    /**
     * Registered on the TranslateRequest singleton only while null. onDestroy clears both the
     * field and the singleton's callback, so translation results stop reaching a finished page.
     */
    private TranslateRequestCallBack translateCallback;

    /**
     * 显示或隐藏的View
     * viewMode == 0 : 显示词性按钮
     * viewMode == 1 : 显示录音
     */
    private int viewMode = 0;
    /**
     * True only between the delayed start of a take and stopRecordAndReset. It decides whether a
     * deleteIcon tap starts or stops, and whether onStop must end the take.
     */
    private boolean recording = false; // 是否正在录音


    /**
     * Puts the word under "key_word", the key onCreate reads back.
     */
    public static Intent createIntent(Context context, String word) {
        Intent intent = new Intent(context, SearchWordDetailActivity.class);
        intent.putExtra("key_word", word);
        return intent;
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // A fast repeat tap is ignored, but it is still passed to the auto-track helper before
        // returning, as every handled tap is at the end.
        if (FZUtils.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (v == binding.overlayView) {
            toggleViewMode();

        } else if (v == binding.wordText) {
            final String word = SearchWordDetailActivity.this.word;
            // Releasing first stops any sound still playing before the word's pronunciation
            // starts. The collectIcon branch below does the same.
            FZStaticAudioPlayer.getInstance().release();
            FZStaticAudioPlayer.getInstance().play("http://dict.youdao.com/dictvoice?audio=" + word + "&amp;type=1");
            trackClick("播放原声");

        } else if (v == binding.collectIcon) {
            final String word = SearchWordDetailActivity.this.word;
            FZStaticAudioPlayer.getInstance().release();
            FZStaticAudioPlayer.getInstance().play("http://dict.youdao.com/dictvoice?audio=" + word + "&amp;type=1");
            trackClick("播放原声");
        } else if (v == binding.shareIcon) {
            // 播放录音
            playRecording();

        } else if (v == binding.playIcon) {
            // 查看是否登录过
            if (FZLoginManager.getInstance().isGuider2()) {
                Log.i("test","test：进入登陆页");
                // When the guider check is true, the tap only opens MainActivity or LoginActivity,
                // chosen by ConfigUtils.enabled, and no word is added.
                if (ConfigUtils.enabled){
                    startActivity(new Intent(activity, MainActivity.class));
                }else{
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            } else {
                // The word book request takes a list, so the single word is wrapped. Success comes
                // back as OPERATE_SUCCESSFUL on operateState, which hides this button.
                SingleWord singleWord = new SingleWord();
                singleWord.word = word;

                List<SingleWord> singleWords = new ArrayList<>();
                singleWords.add(singleWord);

                viewModel.addWordBook(singleWords);
                trackClick("加入生词本");
            }

        } else if (v == binding.favoriteIcon) {
            // 查看例句
            startActivity(WordSentenceActivity.createIntent(activity, word));
            trackClick("查看例句");

        } else if (v == binding.deleteIcon) {
            // 录音
            if (recording) {
                // A second tap during a take ends it early, before the 8-second timer does.
                stopRecordAndReset();
            } else {
                List<FZPermissionItem> items = new ArrayList<>();
                items.add(new FZPermissionItem(Manifest.permission.RECORD_AUDIO));
                FZPermissionUtils.getInstance().requestPermissions(items, new FZSimplePermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        trackClick("录音");
                        // Deleting and recreating both files gives each take an empty pcm to write
                        // into, since startRecord appends at the file's current length.
                        viewModel.resetRecordPath();

                        // Recording starts 500 ms later, and only if the page is not finishing by
                        // then. The back, share and collect buttons are disabled while it runs;
                        // deleteIcon stays enabled so the take can be stopped.
                        binding.playIcon.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                if (!activity.isFinishing()) {
                                    viewModel.startRecord();
                                    setButtonsEnabled(false);
                                    recording = true;
                                    binding.deleteIcon.setBackgroundResource(R.drawable.module_dubbing_record_dubbing);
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
            // 音量调节
            activity.startActivity(VolumeChangeActivity.newIntent(activity));
            trackClick("音量");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sets the button to state 2 while the wav plays and to state 3 when playback completes. The
     * recording it plays is the wav that stopRecord wrote from the pcm.
     */
    private void playRecording() {

        if (viewModel.mUserRecordFileWav != null) {
            setPlayButtonState(2);

            FZStaticAudioPlayer.getInstance().release();
            FZStaticAudioPlayer.getInstance().play(viewModel.mUserRecordFileWav.getAbsolutePath(), new FZStaticAudioPlayer.AudioPlayerListener() {
                @Override
                public void onPrepared() {

                }

                @Override
                public void onCompleted() {
                    setPlayButtonState(3);
                }

                @Override
                public void onBuffering() {

                }

                @Override
                public void onError(String error) {

                }
            });

            trackClick("播放录音");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setContentView and setClickHandler. The callback is
        // registered before translate(word), so the result has a receiver.
        binding = ModuleWordActivitySearchDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        word = intent.getStringExtra("key_word");

        viewModel = new ViewModelProvider(this).get(SearchWordDetailViewModel.class);

        viewModel.loadingState.observe(this, state -> {
            this.handleLoadState(state);
        });

        FZLogger.error("aaa", "搜索的单词---->" + word);
        binding.setClickHandler(this);


        viewModel.recordState.observe(this, value -> {
            handleRecordState(value);
        });

        if (translateCallback == null) {
            translateCallback = (wordsBeanList, word) -> {
                showTranslation(wordsBeanList, word);

            };
            TranslateRequest.getInstance().setCallBack(translateCallback);
        }

        TranslateRequest.getInstance().translate(word);

        viewModel.loadingState.observe(this, state -> {
            handleLoadingState(state);
        });

        // The detail result arrives as SHOW_CONTENT on loadingState. The observers above then read
        // mWordDetailEntity, which the view model sets before posting that state.
        viewModel.findWord(word);


        viewModel.operateState.observe(this, states -> {
            handleOperateState(states);
        });

        // State 1 disables the recording playback button until a take has been converted.
        setPlayButtonState(1);
        FZStaticAudioPlayer.getInstance().play("http://dict.youdao.com/dictvoice?audio=" + word + "&amp;type=1");
    }

    /**
     * Only OPERATE_SUCCESSFUL is acted on. Hiding the add button after success stops the same word
     * from being added again from this page.
     */
    private void handleOperateState(OperateState state) {
        switch (state) {
            case OPERATE_SUCCESSFUL:
                ToastUtils.show("添加成功");
                binding.playIcon.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * SHOW_CONTENT is posted only after findWord stored the detail, so updateAddButton has an
     * entity to read.
     */
    private void handleLoadingState(LoadingState state) {
        switch (state) {
            case SHOW_CONTENT:
                updateAddButton();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing the singleton's callback here pairs with its registration in onCreate.
        if (translateCallback != null) {
            translateCallback = null;
            TranslateRequest.getInstance().setCallBack(null);
        }
    }

    /**
     * A null result leaves every view unchanged. A phonetic "x" is shown as "[x]". Empty values
     * count as missing: the phonetic stays unset and the meaning shows "暂无翻译".
     */
    private void showTranslation(TranslateInfo wordsBeanList, String word) {
        if (wordsBeanList != null) {
            binding.wordText.setText(wordsBeanList.word);

            if (!FZUtils.isStringEmpty(wordsBeanList.usphonetic)) {
                binding.phoneticText.setText(String.format("[%s]", wordsBeanList.usphonetic));
            }

            if (!FZUtils.isStringEmpty(wordsBeanList.meaning)) {
                binding.explanationText.setText(wordsBeanList.meaning);
            } else {
                binding.explanationText.setText("暂无翻译");
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the page mid-take stops it and converts the recording; it is not played.
        if (recording)
            stopRecordAndReset();
    }

    /**
     * Reached from the second tap, from onStop and from the 8-second timer. stopRecord writes the
     * wav before playRecording reads it, and state 3 re-enables playback. A take ended by onStop
     * is not played while the page is in the background.
     */
    private void stopRecordAndReset() {
        viewModel.stopRecord();
        recording = false;
        setButtonsEnabled(true);
        binding.deleteIcon.setBackgroundResource(R.drawable.module_dubbing_record_normal);
        setPlayButtonState(3);
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            playRecording();
        }
    }

    /**
     * The view model posts TYPE_RECORD_DONE on interval tick 8, about 8000 ms after the take
     * began. This ends a take that no tap has stopped.
     */
    private void handleRecordState(Integer value) {
        if (value == SearchWordDetailViewModel.TYPE_RECORD_DONE) {
            stopRecordAndReset();
        }
    }


    /**
     * State 1 disables shareIcon and shows the no-audio icon. State 2 only swaps the icon and
     * keeps the current enabled flag. Any other value enables it with the normal icon. For
     * example, stopRecordAndReset passes 3, and playRecording then passes 2.
     */
    public void setPlayButtonState(int state) {
        // 三种状态 默认、播放中、禁用
        if (state == 1) {
            binding.shareIcon.setEnabled(false);
            binding.shareIcon.setBackgroundResource(R.drawable.module_dubbing_play_myself_unaudio);
        } else if (state == 2) {
            binding.shareIcon.setBackgroundResource(R.drawable.module_dubbing_play_myself_playing);
        } else {
            binding.shareIcon.setEnabled(true);
            binding.shareIcon.setBackgroundResource(R.drawable.module_dubbing_play_myself_normal);
        }
    }

    /**
     * deleteIcon is left out, so the record button stays usable to stop a take while the others
     * are locked.
     */
    private void setButtonsEnabled(boolean enabled) {
        binding.backIcon.setEnabled(enabled);
        binding.shareIcon.setEnabled(enabled);
        binding.collectIcon.setEnabled(enabled);
    }

    /**
     * Only hides the add button when the word is already in the word book; it never shows it
     * again.
     */
    private void updateAddButton() {
        if (viewModel.mWordDetailEntity.isAdd()) {
            binding.playIcon.setVisibility(View.GONE);
        }
    }


    /**
     * Sends an "app_page_click" event with a fixed page and element type; only the element content
     * varies per button.
     */
    private void trackClick(String elementsContent) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("page", "搜索查词");
        eventMap.put("elements_type", "按钮");
        eventMap.put("elements_content", elementsContent);
        FZSensorsTrack.track2("app_page_click", eventMap);
    }


    /**
     * 切换词性按钮与录音
     */
    private void toggleViewMode() {
        // viewMode flips between 0 and 1. INVISIBLE rather than GONE keeps both groups' layout
        // space, so the screen does not shift when toggling.
        if (viewMode == 0) {
            binding.recordGroup.setVisibility(View.VISIBLE);
            binding.wordOperateGroup.setVisibility(View.INVISIBLE);
            binding.switchIcon.setBackgroundResource(R.drawable.module_dubbing_ic_result_back);
            viewMode = 1;
            trackClick("切换成配音");
        } else {
            binding.wordOperateGroup.setVisibility(View.VISIBLE);
            binding.recordGroup.setVisibility(View.INVISIBLE);
            binding.switchIcon.setBackgroundResource(R.drawable.module_dubbing_record_normal);
            viewMode = 0;
            trackClick("切换成按钮");
        }
    }

    /**
     * Reacts to SHOW_CONTENT in the same way as handleLoadingState, for the first loadingState
     * observer registered in onCreate.
     */
    private void handleLoadState(LoadingState state) {
        switch (state) {
            case SHOW_CONTENT:
                updateAddButton();
                break;
        }
    }
}
