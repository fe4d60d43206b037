/*
 * Shows the result after a successful publish, reading the show id, title, cover id and course id
 * from the extras that createIntent writes. "Finish" closes the screen, and "view work" opens
 * DubbingShowActivity for the show and then finishes. The share buttons use the view model's
 * violation LiveData: true blocks sharing, false shares, and no value starts a status query. The
 * observer registered in onCreate then shares or blocks once that query posts a result. View-work
 * and share taps send page-click events.
 */
package com.prilavex.genius.pages.dubbing.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.fz.lib.utils.FZUtils;
import com.hjq.toast.ToastUtils;
import com.prilavex.base.FZGBaseActivity;
import com.prilavex.dubbing.databinding.ModuleDubbingActivityResultBinding;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.pages.dubbing.show.DubbingShowActivity;
import com.prilavex.genius.utils.GeniusUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class DubResultActivity extends FZGBaseActivity implements View.OnClickListener {

    /**
     * Overwritten in onCreate by the extra, which becomes null if the caller omitted it.
     */
    private String showId = "";
    private String titleId;
    private String picId = "";
    private ModuleDubbingActivityResultBinding binding;
    private DubResultViewModel viewModel;

    /**
     * The extra keys must match the ones read in onCreate and onClick; videoId is read only for
     * tracking events.
     */
    public static Intent createIntent(Context context, String showId, String title, String picId, String videoId) {
        Intent intent = new Intent(context, DubResultActivity.class);
        intent.putExtra("key_show_id", showId);
        intent.putExtra("key_title_id", title);
        intent.putExtra("key_pic_id", picId);
        intent.putExtra("key_course_id", videoId);
        return intent;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (FZUtils.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (binding.btnFinish == v) {
            // 完成
            activity.finish();
        } else if (binding.btnViewWork == v) {
            // 查看我的作品
            try {
                Intent intent = getIntent();
                Map<String, Object> properties = new HashMap<>();
                properties.put("type", "配音专辑");
                properties.put("video_id", intent.getStringExtra("key_course_id"));
                properties.put("page", "发布成功");
                properties.put("elements_type", "按钮");
                properties.put("elements_content", "查看我的作品");
                FZSensorsTrack.track2("app_page_click", properties);
            } catch (Exception e) {
            }

            activity.startActivity(DubbingShowActivity.newIntent(activity, showId));
            activity.finish();
        } else if (v == binding.btnShareWechat || v == binding.btnShareMoments) {
            // 点击微信或朋友圈
            if (Objects.equals(Boolean.TRUE, viewModel.mViolationLiveData.getValue())) {
                ToastUtils.show("违规作品，无法分享");
            } else if (Objects.equals(Boolean.FALSE, viewModel.mViolationLiveData.getValue())) {
                GeniusUtils.share(activity, 3, picId, titleId);
            } else {
                viewModel.queryShowShareEnable(showId);
            }

            try {
                Intent intent = getIntent();
                Map<String, Object> properties = new HashMap<>();
                properties.put("type", "配音专辑");
                properties.put("video_id", intent.getStringExtra("key_course_id"));
                properties.put("page", "发布成功");
                properties.put("elements_type", "按钮");
                // One branch serves both share buttons, so the button identity selects the tracked
                // element text.
                properties.put("elements_content", v == binding.btnShareWechat ? "分享微聊" : "分享朋友圈");
                FZSensorsTrack.track2("app_page_click", properties);
            } catch (Exception e) {
            }
        }
        // Reached on every path except the double-click early return, which reports the click
        // itself.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleDubbingActivityResultBinding.inflate(LayoutInflater.from(this));
        binding.setClickListener(this);
        setContentView(binding.getRoot());
        showId = getIntent().getStringExtra("key_show_id");
        picId = getIntent().getStringExtra("key_pic_id");
        titleId = getIntent().getStringExtra("key_title_id");
        viewModel = new ViewModelProvider(this).get(DubResultViewModel.class);
        // Reacts to each posted status; only this observer and the cached branches in onClick lead
        // to sharing.
        viewModel.mViolationLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isViolation) {
                // The Boolean is unboxed here; the view model posts only true or false, never
                // null.
                if (isViolation) {
                    ToastUtils.show("违规作品，无法分享");
                } else {
                    GeniusUtils.share(activity, 3, picId, titleId);
                }
            }
        });
    }
}
