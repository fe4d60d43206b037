/*
 * Fetches the "audio" home feed and flattens it into datas, the list the home fragment's adapter
 * renders directly. The list starts with the "header" string, then holds a title row plus paired
 * album rows for each "audio" module and one row for each non-empty "common_ad" module. An
 * impression is logged for every album and ad added. Progress goes out through
 * loadingStateLiveData: LOADING when a request starts, SHOW_CONTENT after a rebuild, and ERROR
 * only when a failure leaves the list empty.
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
import com.prilavex.genius.pages.main.data.AdvertBean;
import com.prilavex.genius.pages.main.data.FmHomeWrapper;
import com.prilavex.genius.pages.main.data.HomeCommonAD;
import com.prilavex.genius.pages.main.data.HomeData;
import com.prilavex.genius.pages.main.data.HomeDataWrapper;
import com.prilavex.genius.pages.main.data.HomeModuleTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FmHomeModel extends FZBaseMvvmViewModel {

    /**
     * Only cleared and refilled, never reassigned, because the adapter keeps this same reference;
     * each element's class decides its row type.
     */
    public List<Object> datas = new ArrayList<>();

    public void fetchData() {
        // postValue delivers to observers on the main thread and coalesces rapid updates, so
        // observers see only the latest state.
        loadingStateLiveData.postValue(LoadingState.LOADING);
        mCompositeDisposable.add(FZNetBaseSubscription.subscribe2(
                FZNetManager.getInstance().getNetApi().getHomeData("audio"),
                new FZNetBaseSubscriber<FZResponse<HomeDataWrapper>>() {
                    @Override
                    public void showToast(String msg) {
                        // Errors surface only when there is nothing to show; after an earlier
                        // success, a failed refresh keeps the old rows and the state stays
                        // LOADING, which the fragment ignores.
                        if (datas.size() <= 0) {
                            super.showToast(msg);
                            loadingStateLiveData.postValue(LoadingState.ERROR);
                        }
                    }

                    @Override
                    public void onSuccess(FZResponse<HomeDataWrapper> homeDataFZResponse) {
                        super.onSuccess(homeDataFZResponse);
                        // A null or empty payload leaves both the old rows and the LOADING state
                        // untouched.
                        if (homeDataFZResponse.data != null && homeDataFZResponse.data.list.size() > 0) {
                            datas.clear();
                            // This string item is what the fragment maps to view type 4, the play
                            // header row.
                            datas.add("header");
                            for (HomeData homeData : homeDataFZResponse.data.list) {
                                // Modules named anything other than "audio" or "common_ad" add no
                                // rows.
                                if (homeData.module.equals("audio")) {
                                    HomeModuleTitle moduleTitle = new HomeModuleTitle();
                                    moduleTitle.title = homeData.title;
                                    moduleTitle.moreMsg = "更多";
                                    moduleTitle.moduleId = homeData.id;
                                    datas.add(moduleTitle);
                                    // 奇数个时补上第一个，保证两两成行
                                    if (((homeData.audio.size()) % 2) > 0) {
                                        homeData.audio.add(homeData.audio.get(0));
                                    }
                                    for (int i = 0; i < homeData.audio.size(); i = i + 2) {
                                        // The module title stored as the tag is read back by the
                                        // fragment's click handler as the "module" tracking
                                        // property.
                                        homeData.audio.get(i).setTag(homeData.title);
                                        homeData.audio.get(i + 1).setTag(homeData.title);
                                        datas.add(new FmHomeWrapper(homeData.audio.get(i), homeData.audio.get(i + 1)));

                                        try {
                                            Map<String, Object> properties = new HashMap<>();
                                            properties.put("type", "听力专辑");
                                            properties.put("title", homeData.audio.get(i).getTitle());
                                            properties.put("album_id", homeData.audio.get(i).id);
                                            properties.put("page", "听力首页");
                                            properties.put("module", homeData.title);
                                            FZSensorsTrack.track2("app_video_impression", properties);
                                        } catch (Exception e) {

                                        }

                                        try {
                                            Map<String, Object> properties = new HashMap<>();
                                            properties.put("type", "听力专辑");
                                            properties.put("title", homeData.audio.get(i + 1).getTitle());
                                            properties.put("album_id", homeData.audio.get(i + 1).id);
                                            properties.put("page", "听力首页");
                                            properties.put("module", homeData.title);
                                            FZSensorsTrack.track2("app_video_impression", properties);
                                        } catch (Exception e) {

                                        }

                                    }
                                } else if (homeData.module.equals("common_ad")) {
                                    // An empty or missing ad list adds no row, so the adapter
                                    // never gets an ad item without entries.
                                    if (!FZUtils.isEmpty(homeData.common_ad)) {
                                        HomeCommonAD ad = new HomeCommonAD(homeData.title, homeData.common_ad);
                                        datas.add(ad);
                                        for (AdvertBean advertBean : homeData.common_ad) {
                                            try {
                                                Map<String, Object> properties = new HashMap<>();
                                                properties.put("type", "广告");
                                                properties.put("title", advertBean.title);
                                                properties.put("ad_id", advertBean.id);
                                                properties.put("page", "听力首页");
                                                FZSensorsTrack.track2("ad_impression", properties);
                                            } catch (Exception e) {

                                            }
                                        }
                                    }
                                }
                            }
                            // Posted only after a successful non-empty rebuild, which is the only
                            // state that makes the fragment call notifyDataSetChanged.
                            loadingStateLiveData.postValue(LoadingState.SHOW_CONTENT);
                        }
                    }
                }
        ));
    }
}
