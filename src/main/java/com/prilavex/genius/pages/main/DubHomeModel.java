/*
 * View model that loads the dubbing home page and flattens it into datas, a single list mixing
 * HomeModuleTitle, AlbumDetail and HomeCommonAD rows in response order. fetchData sets LOADING and
 * subscribes to getHomeData. On success it rebuilds datas and sets SHOW_CONTENT, which the
 * fragment uses to redraw. Impression events for each album and ad are sent while the list is
 * built.
 */
package com.prilavex.genius.pages.main;

import com.fz.lib.net.base.FZNetBaseSubscriber;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.net.bean.FZResponse;
import com.fz.lib.ui.refreshview.LoadingState;
import com.fz.lib.utils.FZUtils;
import com.prilavex.base.FZBaseMvvmViewModel;
import com.prilavex.base.net.FZNetManager;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.pages.dubbing.data.AlbumDetail;
import com.prilavex.genius.pages.main.data.AdvertBean;
import com.prilavex.genius.pages.main.data.HomeCommonAD;
import com.prilavex.genius.pages.main.data.HomeData;
import com.prilavex.genius.pages.main.data.HomeDataWrapper;
import com.prilavex.genius.pages.main.data.HomeModuleTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DubHomeModel extends FZBaseMvvmViewModel {

    /**
     * Filled only by onSuccess; the fragment's adapter is given this list.
     */
    public List<Object> datas = new ArrayList<>();

    public void fetchData() {
        loadingStateLiveData.setValue(LoadingState.LOADING);
        mCompositeDisposable.add(
                FZNetBaseSubscription.subscribe2(
                        FZNetManager.getInstance().getNetApi().getHomeData("album"),
                        new FZNetBaseSubscriber<FZResponse<HomeDataWrapper>>() {
                            // Only report the error when there is nothing to show yet
                            @Override
                            public void showToast(String message) {
                                // When rows are already shown, a failed request shows no toast and
                                // changes no state, so the old list stays on screen.
                                if (datas.size() <= 0) {
                                    super.showToast(message);
                                    loadingStateLiveData.setValue(LoadingState.ERROR);
                                }
                            }

                            @Override
                            public void onSuccess(FZResponse<HomeDataWrapper> response) {
                                super.onSuccess(response);
                                // A null or empty result returns before clear, which keeps any
                                // earlier rows, and SHOW_CONTENT is not set.
                                if (response.data == null || response.data.list.size() <= 0) return;
                                datas.clear();

                                for (HomeData homeData : response.data.list) {
                                    // Example: an album module A with 2 albums, a common_ad module
                                    // with 1 ad, and an album module B with 3 albums give 8 rows:
                                    // title A, 2 albums, the ad block, title B, 3 albums. Modules
                                    // with any other name add nothing.
                                    if (homeData.module.equals("album")) {
                                        HomeModuleTitle title = new HomeModuleTitle();
                                        title.title = homeData.title;
                                        title.moduleId = homeData.id;
                                        title.moreMsg = "更多";
                                        datas.add(title);
                                        for (AlbumDetail albumDetail : homeData.album) {
                                            try {
                                                // The module title stored as the album's tag is what
                                                // the fragment later reports as module on click.
                                                albumDetail.setTag(homeData.title);
                                                Map<String, Object> track = new HashMap<>();
                                                track.put("type", "配音专辑");
                                                track.put("title", albumDetail.getTitle());
                                                track.put("album_id", albumDetail.id);
                                                track.put("page", "配音首页");
                                                track.put("module", homeData.title);
                                                FZSensorsTrack.track2("app_video_impression", track);
                                            } catch (Exception e) {
                                            }
                                        }
                                        datas.addAll(homeData.album);
                                    }else if (homeData.module.equals("common_ad")) {
                                        // An ad module with no ads adds no row, so no empty ad
                                        // block is shown.
                                        if (FZUtils.isEmpty(homeData.common_ad)) {
                                            continue;
                                        }
                                        HomeCommonAD ad = new HomeCommonAD(homeData.title, homeData.common_ad);
                                        datas.add(ad);
                                        for (AdvertBean data : homeData.common_ad) {
                                            // Tracking errors are swallowed per item, so one
                                            // failing event does not stop the remaining events or
                                            // the list build.
                                            try {
                                                Map<String, Object> track = new HashMap<>();
                                                track.put("type", "广告");
                                                track.put("title", data.title);
                                                track.put("ad_id", data.id);
                                                track.put("page", "配音首页");
                                                FZSensorsTrack.track2("ad_impression", track);
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                }

                                // Set after the whole list is rebuilt, so the observer's
                                // notifyDataSetChanged sees the complete list.
                                loadingStateLiveData.setValue(LoadingState.SHOW_CONTENT);
                            }
                        }
                )
        );
    }
}
