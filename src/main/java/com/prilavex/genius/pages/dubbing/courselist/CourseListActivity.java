/*
 * Shows the course list of one album. onCreate reads the album id and tab type from the intent,
 * asks CourseListViewModel to load courses and observes its loading state. When SHOW_CONTENT
 * arrives, setupList wires a CommonRecyclerAdapter over the view model's dubWorkList, with
 * SingleCourseVH rows. One expose listener is shared by the row holders and a scroll listener, so
 * visibility reported from either source reaches the same tracking code. Clicking a row opens the
 * course detail screen and then closes this one.
 */
package com.prilavex.genius.pages.dubbing.courselist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.lib.ui.refreshview.LoadingState;
import com.fz.lib.ui.refreshview.base.OnItemExposeListener;
import com.fz.lib.ui.refreshview.base.RecyclerViewCheckVisibleScrollListener;
import com.prilavex.base.FZGBaseActivity;
import com.prilavex.dubbing.databinding.ModuleDubbingActivityCourseListBinding;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.pages.dubbing.course.CourseDetailActivity;
import com.prilavex.genius.pages.dubbing.course.model.CourseDetail;
import com.prilavex.genius.pages.dubbing.courselist.vh.SingleCourseVH;
import com.zhl.commonadapter.BaseViewHolder;
import com.zhl.commonadapter.CommonRecyclerAdapter;

import java.util.HashMap;
import java.util.Map;

public class CourseListActivity extends FZGBaseActivity {
    private ModuleDubbingActivityCourseListBinding binding;
    private CourseListViewModel viewModel;
    private String albumId = "";
    /**
     * Tab type from the intent: 0 and 1 pick the first two tab labels, and any other value picks
     * the third.
     */
    private int curType = 0;
    private CommonRecyclerAdapter<CourseDetail> adapter;
    private OnItemExposeListener exposeListener;
    private RecyclerViewCheckVisibleScrollListener checkVisibleScrollListener;
    /**
     * Tab label computed once in onCreate and sent with each impression event.
     */
    private String pageTab;

    /**
     * Runs each time the state turns SHOW_CONTENT and builds a fresh adapter and listeners. It
     * must run after fetchData has filled dubWorkList, because the adapter and click handler read
     * that list by position.
     */
    private void setupList() {
        exposeListener = new OnItemExposeListener() {
            @Override
            public void onItemViewVisible(boolean expose, int position) {
                // Items that implement ExposeItem go to dispatchExpose with the expose flag and
                // position; other items are ignored here.
                Object object = adapter.getItem(position);
                if (object instanceof ExposeItem) {
                    dispatchExpose((ExposeItem) object, expose, position);
                }
            }

            @Override
            protected void onItemExposed(boolean firstTime, int position) {
                // Only the first exposure of a position is tracked, so scrolling an item away and
                // back does not send a second impression.
                if (!firstTime) return;
                Object object = adapter.getItem(position);
                if (object instanceof CourseDetail) {
                    trackVideoImpression((CourseDetail) object);
                }
            }
        };
        // Each row gets a new SingleCourseVH that shares exposeListener, so visibility a holder
        // reports while binding joins the scroll-based reports.
        adapter = new CommonRecyclerAdapter<CourseDetail>(viewModel.dubWorkList) {

            @Override
            public BaseViewHolder<CourseDetail> createViewHolder(int i) {
                return new SingleCourseVH(exposeListener);
            }
        };
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Starts the detail screen with the course id as a string, tracks the click with
                // the tab label derived from curType, and then finishes this activity.
                startActivity(CourseDetailActivity.createIntent(activity, viewModel.dubWorkList.get(position).id + ""));
                CourseDetail courseDetail = viewModel.dubWorkList.get(position);
                String tabValue = curType == 0 ? "未学习" : (curType == 1 ? "学习中" : "已学完");
                trackVideoClick(
                        courseDetail.title, courseDetail.id + "", courseDetail.album_id + "",
                        tabValue
                );
                activity.finish();
            }
        });
        // Removes the previous scroll listener before adding the new one, so repeated SHOW_CONTENT
        // states do not stack listeners that would report each exposure more than once.
        if (checkVisibleScrollListener != null) {
            binding.recyclerView.removeOnScrollListener(checkVisibleScrollListener);
        }
        checkVisibleScrollListener = new RecyclerViewCheckVisibleScrollListener(exposeListener);
        binding.recyclerView.addOnScrollListener(checkVisibleScrollListener);
    }

    private void trackVideoClick(
            String title, String videoId, String albumId, String pageTab
    ) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "配音视频");
        params.put("title", title);
        params.put("video_id", videoId);
        params.put("album_id", albumId);
        params.put("page", "视频列表");
        params.put("page_tab", pageTab);
        FZSensorsTrack.track2("app_video_click", params);
    }

    /**
     * Builds the impression event from the course's getters and the pageTab set in onCreate, so
     * pageTab must be set before the list appears.
     */
    private void trackVideoImpression(CourseDetail courseDetail) {
        Map<String, Object> sensorData = new HashMap<>();
        sensorData.put("type", "配音视频");
        sensorData.put("video_id", courseDetail.getId());
        sensorData.put("title", courseDetail.title);
        sensorData.put("album_id", courseDetail.getAlbumId());
        sensorData.put("page", "视频列表");
        sensorData.put("page_tab", pageTab);
        FZSensorsTrack.track2("app_video_impression", sensorData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleDubbingActivityCourseListBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // The intent extras are read before fetchData so that the request uses the album id. The
        // observer is attached afterwards, and LiveData still delivers an earlier value once the
        // activity is active.
        viewModel = new ViewModelProvider(this).get(CourseListViewModel.class);
        albumId = getIntent().getStringExtra("key_album_id");
        curType = getIntent().getIntExtra("key_cur_type", 0);
        pageTab = curType == 0 ? "未学习" : (curType == 1 ? "学习中" : "已学完");
        viewModel.fetchData(albumId);
        viewModel.loadingState.observe(this, loadingState -> onLoadingStateChanged(loadingState));
    }

    /**
     * Only SHOW_CONTENT is handled; other loading states leave the screen unchanged.
     */
    private void onLoadingStateChanged(LoadingState newState) {
        switch (newState) {
            case SHOW_CONTENT:
                setupList();
                break;
        }
    }


}
