/*
 * Home page fragment that lists dubbing content from DubHomeModel in a RecyclerView with three row
 * kinds: module titles, ad blocks and albums. The model's datas list is handed to the adapter
 * once, when the view is built. onViewCreated then asks the model to fetch, and the whole list is
 * redrawn each time the loading state becomes SHOW_CONTENT. Row clicks open album lists, albums or
 * web pages, and album and ad clicks also send a tracking event.
 */
package com.prilavex.genius.pages.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.lib.ui.refreshview.LoadingState;
import com.prilavex.base.FZBaseFragment;
import com.prilavex.base.view.FZErrorViewHolder;
import com.prilavex.base.view.FZHomeCommonAdVH;
import com.prilavex.base.webview.WebViewActivity;
import com.prilavex.dubbing.databinding.FragmentDubHomeBinding;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.data.base.port.FZICourseVideo;
import com.prilavex.genius.pages.dubbing.album.AlbumActivity;
import com.prilavex.genius.pages.dubbing.albums.AlbumListActivity;
import com.prilavex.genius.pages.dubbing.data.AlbumDetail;
import com.prilavex.genius.pages.main.data.AdvertBean;
import com.prilavex.genius.pages.main.data.HomeCommonAD;
import com.prilavex.genius.pages.main.data.HomeModuleTitle;
import com.prilavex.genius.pages.main.view.CourseItemVH;
import com.prilavex.genius.pages.main.view.FZHomeModuleTitleVH;
import com.zhl.commonadapter.BaseViewHolder;
import com.zhl.commonadapter.CommonRecyclerAdapter;

import java.util.HashMap;
import java.util.Map;

public class DubHomeFrament extends FZBaseFragment {

    DubHomeModel viewModel;
    FragmentDubHomeBinding binding;
    CommonRecyclerAdapter<Object> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the model and its datas list outlive re-creation of the
        // fragment's view.
        viewModel = new ViewModelProvider(this).get(DubHomeModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDubHomeBinding.inflate(inflater, container, false);
        adapter = new CommonRecyclerAdapter<Object>() {
            @Override
            public int getItemViewType(int position) {
                // These type codes must match the ones tested in createViewHolder: title 3, ad 2,
                // album 1. Any other item falls back to the base adapter's type.
                Object data = getItem(position);
                if (data instanceof HomeModuleTitle) {
                    return 3;
                }
                if (data instanceof HomeCommonAD) {
                    return 2;
                }
                if (data instanceof AlbumDetail) {
                    return 1;
                }

                return super.getItemViewType(position);
            }

            @Override
            public BaseViewHolder<Object> createViewHolder(int viewType) {
                // Type 3 rows show a module title whose more action opens AlbumListActivity with
                // the module title and id that DubHomeModel copied from the response.
                if (viewType == 3) {
                    return new FZHomeModuleTitleVH(new FZHomeModuleTitleVH.FZHomeModuleTitleMoreListener() {
                        @Override
                        public void onMoreClick(HomeModuleTitle data) {
                            AlbumListActivity.launch(activity2, data.title, data.moduleId);
                        }
                    });
                }
        
                if (viewType == 2) {
                    return new FZHomeCommonAdVH(new FZHomeCommonAdVH.Callback() {
                        @Override
                        public void onAdClick(AdvertBean data) {
                            // The page opens before tracking, and any exception from building or
                            // sending the event is swallowed, so it cannot block the click.
                            WebViewActivity.openUrl(activity2, data.url);
                            try {
                                Map<String, Object> track = new HashMap<>();
                                track.put("type", "广告");
                                track.put("title", data.title);
                                track.put("ad_id", data.id);
                                track.put("page", "配音首页");
                                FZSensorsTrack.track2("ad_click", track);
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onAdButtonClick(HomeCommonAD data, AdvertBean subData) {

                        }
                    });
                }
                if (viewType == 1) {
                    // item.getTag() carries the module title that DubHomeModel set on each album,
                    // and it is sent as the module field.
                    return new CourseItemVH(new CourseItemVH.CourseItemListener() {
                        @Override
                        public void onCourseClick(FZICourseVideo item) {
                            AlbumActivity.launch(activity2, item.getTitle(), item.getId());
                            try {
                                Map<String, Object> track = new HashMap<>();
                                track.put("type", "配音专辑");
                                track.put("title", item.getTitle());
                                track.put("album_id", item.getId());
                                track.put("page", "配音首页");
                                track.put("module", item.getTag());
                                FZSensorsTrack.track2("app_video_click", track);
                            } catch (Exception e) {
                            }
                        }
                    });
                }
                // Any view type not handled above, including the base adapter's default, gets an
                // error row.
                return new FZErrorViewHolder<>();
            }
        };

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity2));
        binding.recyclerView.setAdapter(adapter);
        // The list is given only here; later updates depend on the notifyDataSetChanged call below
        // rather than on passing the list again.
        adapter.setDataList(viewModel.datas);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // fetchData runs before the observer is added. LiveData still delivers the latest value to
        // the new observer once the view lifecycle is active, so a state set early is not lost.
        viewModel.fetchData();
        viewModel.loadingStateLiveData.observe(getViewLifecycleOwner(), new Observer<LoadingState>() {
            @Override
            public void onChanged(LoadingState state) {
                // LOADING and ERROR states change nothing here; only SHOW_CONTENT redraws all
                // rows.
                if (state == LoadingState.SHOW_CONTENT) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
