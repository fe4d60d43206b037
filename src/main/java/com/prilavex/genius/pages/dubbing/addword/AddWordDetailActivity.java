/*
 * Shows one word's translation and dictionary detail, and lets the user add that word to their
 * word book. The word arrives as the "key_word" extra set by createIntent. onCreate registers a
 * callback on the shared TranslateRequest, asks it to translate, has the view model fetch the word
 * detail, and plays the word's pronunciation. View model LiveData drives the add button: it is
 * hidden once the detail says the word is already added, or after an add succeeds. onDestroy
 * clears the shared callback so translation results stop reaching this screen.
 */
package com.prilavex.genius.pages.dubbing.addword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.fz.lib.media.player.FZStaticAudioPlayer;
import com.fz.lib.ui.refreshview.LoadingState;
import com.fz.lib.utils.FZUtils;
import com.hjq.toast.ToastUtils;
import com.prilavex.base.FZGBaseActivity;
import com.prilavex.base.config.ConfigUtils;
import com.prilavex.dubbing.MainActivity;
import com.prilavex.dubbing.databinding.ModuleDubbingAddWordDetailBinding;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.pages.dubbing.data.entity.SingleWord;
import com.prilavex.genius.pages.dubbing.data.state.OperateState;
import com.prilavex.genius.pages.dubbing.dub.model.translate.TranslateInfo;
import com.prilavex.genius.pages.dubbing.dub.model.translate.TranslateRequest;
import com.prilavex.genius.pages.dubbing.dub.model.translate.TranslateRequestCallBack;
import com.prilavex.genius.pages.dubbing.volume.VolumeChangeActivity;
import com.prilavex.genius.pages.login.LoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddWordDetailActivity extends FZGBaseActivity implements View.OnClickListener {

    private ModuleDubbingAddWordDetailBinding binding;
    private AddWordDetailViewModel viewModel;

    private String word;
    private TranslateRequestCallBack translateCallBack;

    public static Intent createIntent(Context context, String word) {
        Intent intent = new Intent(context, AddWordDetailActivity.class);
        intent.putExtra("key_word", word);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleDubbingAddWordDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        binding.setClickListener(this);

        word = getIntent().getStringExtra("key_word");
        viewModel = new ViewModelProvider(this).get(AddWordDetailViewModel.class);

        // A new activity always starts with a null field, so each onCreate registers its callback
        // before translate is called. Results then reach showTranslateInfo.
        if(translateCallBack == null) {
            translateCallBack = (translateInfo, word) -> {
                showTranslateInfo(translateInfo, word);
            };
            TranslateRequest.getInstance().setCallBack(translateCallBack);
        }

        TranslateRequest.getInstance().translate(word);

        // hideAddButtonIfAdded reads viewModel.mWordDetailEntity, which findWord sets before
        // posting SHOW_CONTENT, so the entity is already present when this observer runs.
        viewModel.loadingState.observe(this, loadingState -> handleLoadingState(loadingState));
        viewModel.findWord(word);

        viewModel.operateState.observe(this, operateState -> handleOperateState(operateState));

        // Plays pronunciation from a remote audio URL built by appending the raw word; the
        // explanation view's click replays the same URL.
        FZStaticAudioPlayer.getInstance().play("http://dict.youdao.com/dictvoice?audio=" + word + "&type=1");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (translateCallBack != null) {
            translateCallBack = null;
            TranslateRequest.getInstance().setCallBack(null);
        }
    }

    /**
     * tvExplanation shows translateInfo.word, tvWord shows the phonetic in brackets, and
     * tvPhonetic shows the meaning. A purely numeric phonetic leaves tvWord unchanged.
     */
    private void showTranslateInfo(final TranslateInfo translateInfo, final String word) {
        binding.tvExplanation.setText(translateInfo.word);
        if (!FZUtils.isNumeric(translateInfo.usphonetic)) {
            binding.tvWord.setText(String.format("[%s]", translateInfo.usphonetic));
        }
        binding.tvPhonetic.setText(translateInfo.meaning);
    }

    /**
     * Only SHOW_CONTENT is acted on; other loading states leave the screen as it is.
     */
    private void handleLoadingState(LoadingState state) {

        switch (state) {
            case SHOW_CONTENT:
                hideAddButtonIfAdded();
                break;
        }
    }

    /**
     * Hiding imageFirst after a successful add stops the same word being added again from this
     * screen.
     */
    private void handleOperateState(OperateState state) {
        switch (state) {
            case OPERATE_SUCCESSFUL:
                ToastUtils.show("添加成功");
                binding.imageFirst.setVisibility(View.GONE);

                break;
        }
    }

    /*------------------------------------------------------------
     * 根据 AddWord数据 来控制界面显示
     *-----------------------------------------------------------*/
    private void hideAddButtonIfAdded() {
        if (viewModel.mWordDetailEntity.isAdd()) {
            binding.imageFirst.setVisibility(View.GONE);
        }
    }

    /**
     * Sends one "app_page_click" event whose elements_content carries the button label passed in.
     */
    private void trackClick(String elementTitle) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("page", "点击查词");
        properties.put("elements_type", "按钮");
        properties.put("elements_content", elementTitle);
        FZSensorsTrack.track2("app_page_click", properties);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {

        // Clicks that arrive too fast are ignored. trackViewOnClick below still runs for every
        // click, filtered or not.
        if (!FZUtils.isFastDoubleClick()) {
            if (view == binding.tvExplanation) {
                FZStaticAudioPlayer.getInstance().play("http://dict.youdao.com/dictvoice?audio=" + word + "&type=1");
                trackClick("播放");
            } else if (view == binding.imageFirst) {//添加或登录
                // A guest is sent to MainActivity when ConfigUtils.enabled is set, otherwise to
                // LoginActivity; nothing is added for them.
                if (FZLoginManager.getInstance().isGuider2()) {
                    Log.i("test", "test：进入登陆页");
                    if (ConfigUtils.enabled) {
                        this.startActivity(new Intent(activity, MainActivity.class));
                    } else {
                        this.startActivity(new Intent(activity, LoginActivity.class));
                    }
                } else {
                    // addWordBook takes a list, so the single word is wrapped in a one-item list.
                    SingleWord singleWord = new SingleWord();
                    singleWord.word = word;

                    List<SingleWord> singleWords = new ArrayList<>();
                    singleWords.add(singleWord);

                    viewModel.addWordBook(singleWords);
                    trackClick("加入生词本");
                }
            } else if (view == binding.imageSecond) {
                this.startActivity(VolumeChangeActivity.newIntent(activity));
                trackClick("音量");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


}
