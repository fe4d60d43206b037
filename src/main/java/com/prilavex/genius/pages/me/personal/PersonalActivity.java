/*
 * Shows the signed-in user's profile screen: a data-bound header (user, image options, grade
 * label) and a list built from the view model's settings entries. Header views open the
 * level-change or download-hint screens, list rows open the work list or customer contact screen,
 * and the itemSecond view starts a logout request in the view model. When the view model sets
 * SHOW_CONTENT, the activity clears the stored user, posts a logout event and finishes. It
 * registers on the default EventBus in onCreate and unregisters in onDestroy, and in between it
 * refreshes the grade label on each login event.
 */
package com.prilavex.genius.pages.me.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.lib.imageloader.LoaderOptions;
import com.fz.lib.logger.FZLogger;
import com.fz.lib.ui.refreshview.LoadingState;
import com.fz.lib.utils.FZUtils;
import com.prilavex.base.FZGBaseActivity;
import com.prilavex.dubbing.databinding.ModuleMineActivityPersonalBinding;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.common.utils.FZCommonTrackUtils;
import com.prilavex.genius.pages.login.event.FZLoginEvent;
import com.prilavex.genius.pages.login.event.FZLoginOutEvent;
import com.prilavex.genius.pages.me.consumer.ConsumerActivity;
import com.prilavex.genius.pages.me.downloadhint.DownLoadHintActivity;
import com.prilavex.genius.pages.me.entity.SingleSetting;
import com.prilavex.genius.pages.me.levelchange.LevelChangeActivity;
import com.prilavex.genius.pages.me.mywork.MyWorkActivity;
import com.prilavex.genius.pages.me.personal.vh.MineSettingItemVH;
import com.prilavex.peiyin.genius.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhl.commonadapter.BaseViewHolder;
import com.zhl.commonadapter.CommonRecyclerAdapter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalActivity extends FZGBaseActivity implements View.OnClickListener {
    private ModuleMineActivityPersonalBinding binding;

    private PersonalViewModel viewModel;

    private LoaderOptions loaderOptions;

    private CommonRecyclerAdapter<SingleSetting> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created here and read by every later click check and label update, so
        // onEvent and onClick depend on onCreate having run.
        binding = ModuleMineActivityPersonalBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // The view model is scoped to this activity, so it and its settings list outlive
        // configuration changes; the adapter below wraps that same list.
        viewModel = new ViewModelProvider(this).get(PersonalViewModel.class);
        // The adapter is handed the view model's list itself, and every row uses MineSettingItemVH
        // whatever the view type.
        adapter = new CommonRecyclerAdapter<SingleSetting>(viewModel.singleSettingList) {
            @Override
            public BaseViewHolder<SingleSetting> createViewHolder(int viewType) {
                return new MineSettingItemVH();
            }
        };
        binding.settingList.setAdapter(adapter);

        binding.settingList.setLayoutManager(new LinearLayoutManager(activity));
        // Image options go to the layout through the binding: a colour placeholder and error
        // image, a 100dp corner radius, then center-crop followed by rounding.
        LoaderOptions options = new LoaderOptions();
        options.setPlaceholderResId(R.color.c7);
        options.setErrorResId(R.color.c7);
        options.setCornerRadius(FZUtils.dp2px(activity, 100));
        options.setTransformations(LoaderOptions.Transformation.CENTER_CROP, LoaderOptions.Transformation.ROUND);
        loaderOptions = options;
        binding.setLoaderOptions(loaderOptions);
        // The user is bound once here; onEvent later updates only itemLast, not this binding.
        binding.setUser(FZLoginManager.getInstance().getUser());
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is the first entry the view model adds; any other position opens
                // customer contact and also records an ad impression.
                if (position == 0) {
                    startActivity(new Intent(activity, MyWorkActivity.class));
                    trackButtonClick("我的配音");
                } else {
                    startActivity(new Intent(activity, ConsumerActivity.class));
                    trackButtonClick("联系客服");
                    FZCommonTrackUtils.trackAdImpression("下载app-联系客服");
                }
            }
        });
        binding.setClickHandler(this);
        String[] grade = activity.getResources().getStringArray(R.array.grade_new);
        // The grade label is set only when isGuider2() is false; otherwise itemLast keeps its
        // layout text. The stored grade is an index into grade_new: with five entries, "2" shows
        // grade[2], while "7" is out of range and clears the label.
        if (!FZLoginManager.getInstance().isGuider2()) {
            int position = Integer.parseInt(FZLoginManager.getInstance().getUser().study_stage_grade);
            if (grade != null && grade.length > 0 && position < grade.length) {
                binding.itemLast.setText(grade[position]);
            } else {
                binding.itemLast.setText("");
            }
        }
        // Observing with the activity as owner stops updates once it is destroyed.
        viewModel.loadingState.observe(this, state -> handleLoadingState(state));

        // Registration lets onEvent receive login events; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * 埋点点击事件
     *
     * @param contentStr 内容
     */
    private void trackButtonClick(String contentStr) {
        // Every click event has the same page and element type; only elements_content changes with
        // the caller.
        Map<String, Object> map = new HashMap<>();
        map.put("page", "我的");
        map.put("elements_type", "按钮");
        map.put("elements_content", contentStr);
        FZSensorsTrack.track2("app_page_click", map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from keeping a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it writes to a view. It repeats the onCreate grade logic so
     * the label follows the newly logged-in user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FZLoginEvent event) {
        String[] grade = activity.getResources().getStringArray(R.array.grade_new);
        FZLogger.error("aaa", "个人哈哈--->" + FZLoginManager.getInstance().getUser().study_stage_grade);
        if (!FZLoginManager.getInstance().isGuider2()) {
            int position = Integer.parseInt(FZLoginManager.getInstance().getUser().study_stage_grade);
            if (grade != null && grade.length > 0 && position < grade.length) {
                binding.itemLast.setText(grade[position]);
            } else {
                binding.itemLast.setText("");
            }
        }
    }

    /**
     * Only SHOW_CONTENT is acted on, and the view model sets it only after logout succeeds. The
     * user is cleared before the event is posted, so handlers see the cleared state, and then the
     * screen closes.
     */
    private void handleLoadingState(LoadingState state) {
        switch (state) {
            case SHOW_CONTENT:
                FZLoginManager.getInstance().clearUser();
                EventBus.getDefault().post(new FZLoginOutEvent());
                activity.finish();
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Repeated fast taps are ignored, but the analytics call below runs for every tap because
        // it sits outside this check.
        if (!FZUtils.isFastDoubleClick()) {
            if (v == binding.itemSecond) {
                viewModel.logout();
                trackButtonClick("退出");
            } else if (v == binding.itemLast || v == binding.itemFirst || v == binding.nickname || v == binding.userNumber) {
                trackButtonClick("难度");
                activity.startActivity(new Intent(activity, LevelChangeActivity.class));
            } else if (v == binding.avatar) {
                trackButtonClick("头像");
                FZCommonTrackUtils.trackAdImpression("下载app-用户信息");
                activity.startActivity(new Intent(activity, DownLoadHintActivity.class));
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
