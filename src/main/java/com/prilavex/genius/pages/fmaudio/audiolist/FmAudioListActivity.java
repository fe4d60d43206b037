/*
 * Shows a list of audio items handed over in the launching intent and lets the user pick one.
 * onCreate inflates the layout, gets the view model, copies the intent's list into it, and only
 * then builds the adapter, so the adapter and the view model share one list instance. A tap does
 * three things in order: it records an analytics event, posts the tapped index as an
 * FmAudioDetailEvent on the default EventBus, and closes this screen.
 */
package com.prilavex.genius.pages.fmaudio.audiolist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.lib.logger.FZLogger;
import com.prilavex.base.FZGBaseActivity;
import com.prilavex.dubbing.databinding.ModuleFmActivityAlbumListBinding;
import com.prilavex.genius.common.audioPlay.FZIAudio;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.pages.fmaudio.audiolist.vh.FmSingleAudioVH;
import com.prilavex.genius.pages.fmaudio.event.FmAudioDetailEvent;
import com.zhl.commonadapter.BaseViewHolder;
import com.zhl.commonadapter.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FmAudioListActivity extends FZGBaseActivity {

    private ModuleFmActivityAlbumListBinding binding;
    private FmAudioListViewModel viewModel;
    private CommonRecyclerAdapter<FZIAudio> adapter;

    /**
     * The list is stored under KEY_AUDIO_IDS as a Serializable extra. onCreate reads the same key
     * back, so both must change together.
     */
    public static Intent newIntent(Context context, ArrayList<FZIAudio> fmCourseList) {
        Intent intent = new Intent(context, FmAudioListActivity.class);
        intent.putExtra("KEY_AUDIO_IDS", fmCourseList);
        return intent;
    }

    private void setupRecyclerView() {
        // The adapter is given the view model's list itself, not a copy. It must therefore be
        // built after setFmCourseList, or it would hold the empty default list.
        adapter = new CommonRecyclerAdapter<FZIAudio>(viewModel.fmCourseList) {
            @Override
            public BaseViewHolder<FZIAudio> createViewHolder(int viewType) {
                return new FmSingleAudioVH();
            }
        };
        binding.rvAudioList.setAdapter(adapter);
        binding.rvAudioList.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                FZLogger.error("aaa","点击");
                // The same position is used to look up the item for tracking and as the index
                // carried by the event. The index only points to the right item in a list with
                // this same order.
                trackAudioClick(viewModel.fmCourseList.get(position));
                EventBus.getDefault().post(new FmAudioDetailEvent(position));
                activity.finish();
            }
        });
    }

    private void trackAudioClick(FZIAudio fzIAudio) {
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", fzIAudio.getAlbumId());
        params.put("title", fzIAudio.getAudioName());
        params.put("album_id", fzIAudio.getAudioId());
        params.put("page" , "听力列表");
        params.put("type" , "听力音频");
        FZSensorsTrack.track2("app_video_click", params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleFmActivityAlbumListBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(FmAudioListViewModel.class);
        viewModel.setFmCourseList((ArrayList<FZIAudio>) getIntent().getSerializableExtra("KEY_AUDIO_IDS"));
        setupRecyclerView();
    }

}
