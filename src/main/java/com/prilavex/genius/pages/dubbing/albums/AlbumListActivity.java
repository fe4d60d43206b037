/*
 * Lists the albums of one module, named by the title and moduleId extras, in pages that
 * AlbumListViewModel loads as a String header followed by AlbumDetail rows. Tapping an album opens
 * AlbumActivity with that album's title and id, and reaching the end of the list asks the view
 * model for the next page. The view model's start offset carries the paging from one fetch to the
 * next, and its loading state switches the list between showing more, showing no more and showing
 * an error.
 */
package com.prilavex.genius.pages.dubbing.albums;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.lib.base.activity.BaseActivity;
import com.fz.lib.ui.refreshview.LoadingState;
import com.fz.lib.ui.refreshview.VerticalMoreViewHolder;
import com.fz.lib.ui.refreshview.base.RefreshListener;
import com.prilavex.base.FZGBaseActivity;
import com.prilavex.base.view.FZErrorViewHolder;
import com.prilavex.dubbing.databinding.ActivityAlbumListBinding;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.data.base.port.FZICourseVideo;
import com.prilavex.genius.pages.dubbing.album.AlbumActivity;
import com.prilavex.genius.pages.dubbing.data.AlbumDetail;
import com.prilavex.genius.pages.main.view.CourseItemVH;
import com.zhl.commonadapter.BaseViewHolder;
import com.zhl.commonadapter.CommonRecyclerAdapter;

import java.util.HashMap;
import java.util.Map;

public class AlbumListActivity extends FZGBaseActivity {

    AlbumListViewModel viewModel;
    ActivityAlbumListBinding binding;
    CommonRecyclerAdapter<Object> adapter;

    /**
     * The title becomes the list header. moduleId is read again for the first fetch and for each
     * load-more.
     */
    public static void launch(Context context, String title, String moduleId) {
        Intent starter = new Intent(context, AlbumListActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("moduleId", moduleId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAlbumListBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(AlbumListViewModel.class);
        // Setting the title before the first fetch lets the view model add the header once and tag
        // each album with it for tracking.
        viewModel.setTitle(getIntent().getStringExtra("title"));
        adapter = new CommonRecyclerAdapter<Object>() {
            // 1: module title header, 2: album item
            @Override
            public int getItemViewType(int position) {
                Object o = getItem(position);
                if (o instanceof String) {
                    return 1;
                } else if (o instanceof AlbumDetail) {
                    return 2;
                }
                return super.getItemViewType(position);
            }

            @Override
            public BaseViewHolder<Object> createViewHolder(int viewType) {
                if (viewType == 1) {
                    return new AlbumTitleVH();
                } else if (viewType == 2) {
                    return new CourseItemVH(new CourseItemVH.CourseItemListener() {
                        @Override
                        public void onCourseClick(FZICourseVideo courseVideo) {
                            // The album's title and id go to AlbumActivity, which shows the title
                            // as its header and fetches that album's courses.
                            AlbumActivity.launch(activity, courseVideo.getTitle(), courseVideo.getId());
                            try {
                                Map<String, Object> params = new HashMap<>();
                                params.put("type", "配音专辑");
                                params.put("title", courseVideo.getTitle());
                                params.put("album_id", courseVideo.getId());
                                params.put("page", "配音列表");
                                // The module value is read from getTag. The view model calls
                                // setTag with the module title on each album it loads.
                                params.put("module", courseVideo.getTag());
                                // The try block keeps a tracking failure from escaping the click
                                // handler once navigation has already started.
                                FZSensorsTrack.track2("app_video_click", params);
                            } catch (Exception e) {
                            }
                        }
                    });
                }
                return new FZErrorViewHolder<>();
            }
        };
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the view model's datas list, which each successful page extends.
        adapter.setDataList(viewModel.datas);
        // A load-more footer is set because this list pages, unlike the album screen.
        binding.recyclerView.setMoreViewHolder(new VerticalMoreViewHolder());
        binding.recyclerView.setRefreshEnable(false);
        binding.recyclerView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Load-more calls fetchData with the same moduleId, and the view model's start
                // offset selects the next page.
                viewModel.fetchData(getIntent().getStringExtra("moduleId"));
            }
        });
        viewModel.fetchData(getIntent().getStringExtra("moduleId"));
        viewModel.loadingStateLiveData.observe((BaseActivity) activity, new Observer<LoadingState>() {
            @Override
            public void onChanged(LoadingState loadingState) {
                if (loadingState == LoadingState.LOADING) {
                    // nothing to update while loading
                } else if (loadingState == LoadingState.NO_MORE) {
                    binding.recyclerView.showList(false);
                } else if (loadingState == LoadingState.HAVE_MORE) {
                    binding.recyclerView.showList(true);
                } else if (loadingState == LoadingState.ERROR) {
                    // A failed page switches the list to its error view.
                    binding.recyclerView.showError();
                }
            }
        });
    }
}
