/*
 * Shows a list of FM courses fetched by FmCourseViewModel and sends impression analytics as rows
 * become visible. Tapping a row sends click analytics and closes the screen. onCreate fetches only
 * when the view model's list is empty, so a view model kept across a configuration change reuses
 * its data. The list is built once the view model reports SHOW_CONTENT; the adapter wraps the view
 * model's list, and one expose listener is shared by the scroll listener and every row holder.
 */
package com.prilavex.genius.pages.fmaudio.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.lib.ui.refreshview.LoadingState;
import com.fz.lib.ui.refreshview.base.OnItemExposeListener;
import com.fz.lib.ui.refreshview.base.RecyclerViewCheckVisibleScrollListener;
import com.prilavex.base.FZGBaseActivity;
import com.prilavex.dubbing.databinding.ModuleFmActivityAlbumListBinding;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.pages.fmaudio.album.vh.SingleAudioCourseVH;
import com.prilavex.genius.pages.fmaudio.data.FZFmCourse;
import com.prilavex.genius.utils.Utils;
import com.zhl.commonadapter.BaseViewHolder;
import com.zhl.commonadapter.CommonRecyclerAdapter;

import java.util.HashMap;
import java.util.Map;

public class FmCourseActivity extends FZGBaseActivity {
    private ModuleFmActivityAlbumListBinding binding;
    private CommonRecyclerAdapter<FZFmCourse> adapter;
    private OnItemExposeListener exposeListener;
    private FmCourseViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleFmActivityAlbumListBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(FmCourseViewModel.class);
        // fetchData appends to the list, so fetching again with data already present would
        // duplicate the courses.
        if (viewModel.albumDetailList.isEmpty()) {
            viewModel.fetchData();
        }
        viewModel.loadingState.observe(this, loadingState -> {
            onLoadingStateChanged(loadingState);
        });
        Utils.setupActivity(this);
    }

    /**
     * Only SHOW_CONTENT is handled; other states leave the screen as it is.
     */
    private void onLoadingStateChanged(LoadingState loadingState) {
        switch (loadingState) {
            case SHOW_CONTENT:
                initRecyclerView();
                break;
        }
    }

    /**
     * Builds the expose listener, adapter and scroll listener. The adapter reads
     * viewModel.albumDetailList, so this runs only after the view model reports content.
     */
    private void initRecyclerView() {
        exposeListener = new OnItemExposeListener() {
            @Override
            public void onItemViewVisible(boolean visible, int position) {
                final Object data = adapter.getItem(position);
                if (data instanceof ExposeItem) {
                    dispatchExpose((ExposeItem) data, visible, position);
                }
            }

            @Override
            protected void onItemExposed(boolean visible, int position) {
                if (visible) {
                    final Object o = adapter.getItem(position);
                    if (o instanceof FZFmCourse) {
                        //曝光埋点
                        trackVideoImpression((FZFmCourse) o);
                    }
                }
            }
        };
        adapter = new CommonRecyclerAdapter<FZFmCourse>(viewModel.albumDetailList) {

            @Override
            public BaseViewHolder<FZFmCourse> createViewHolder(int viewType) {
                // Each row holder gets the shared expose listener, so it can report a row that is
                // already on screen when first bound, before any scroll happens.
                return new SingleAudioCourseVH(exposeListener);
            }
        };
        binding.rvAudioList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvAudioList.setAdapter(adapter);
        // A tap records the click for the course at that position, then finishes this activity and
        // returns to the previous screen.
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //埋点
                trackVideoClick(viewModel.albumDetailList.get(position));
                //关闭当前页面
                activity.finish();

            }
        });
        // Reports rows that become visible or hidden during scrolling to the same expose listener.
        RecyclerViewCheckVisibleScrollListener listener = new RecyclerViewCheckVisibleScrollListener(exposeListener);
        binding.rvAudioList.addOnScrollListener(listener);
    }

    /**
     * 点击专辑的时候进行埋点
     */
    private void trackVideoClick(FZFmCourse albumDetail) {
        // The course id and title are sent, with audio_id as the album id; page and type carry the
        // same label, including its leading space.
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", albumDetail.id);//视频id
        params.put("title", albumDetail.title);//视频名称
        params.put("album_id", albumDetail.audio_id);//专辑id
        params.put("page", " 听力专辑");
        params.put("type", " 听力专辑");
        FZSensorsTrack.track2("app_video_click", params);
    }

    private void trackVideoImpression(FZFmCourse course) {
        // Same parameters as the click event, sent under the impression event name.
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", course.id);//视频id
        params.put("title", course.title);//视频名称
        params.put("album_id", course.audio_id);//专辑id
        params.put("page", " 听力专辑");
        params.put("type", " 听力专辑");
        FZSensorsTrack.track2("app_video_impression", params);
    }
}
