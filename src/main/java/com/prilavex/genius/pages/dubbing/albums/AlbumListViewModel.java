/*
 * Loads a module's albums twenty at a time. Each page is appended to datas after a one-time String
 * header, and an impression event is logged for each album. The start offset grows with each
 * non-empty page, and an empty or missing page reports NO_MORE.
 */
package com.prilavex.genius.pages.dubbing.albums;

import com.fz.lib.net.base.FZNetBaseSubscriber;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.net.bean.FZResponse;
import com.fz.lib.ui.refreshview.LoadingState;
import com.prilavex.base.FZBaseMvvmViewModel;
import com.prilavex.base.net.FZNetManager;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.pages.dubbing.data.AlbumDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumListViewModel extends FZBaseMvvmViewModel {
    public List<Object> datas = new ArrayList<>();
    /**
     * This offset is sent with each request and advances only on a non-empty page, for example 0,
     * then 20, then 40.
     */
    public int start = 0;

    /**
     * This flag guards setTitle so the header is added at most once, even though onSuccess calls
     * it for every page.
     */
    public boolean isAddTitle;
    public String mTitle;

    public void fetchData(String moduleId) {
        // Each request, load-more included, first marks the state LOADING.
        loadingStateLiveData.setValue(LoadingState.LOADING);
        mCompositeDisposable.add(FZNetBaseSubscription.subscribe2(FZNetManager.getInstance().getNetApi().getModuleAlbums(moduleId, start, 20), new FZNetBaseSubscriber<FZResponse<List<AlbumDetail>>>() {
            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                loadingStateLiveData.setValue(LoadingState.ERROR);
            }

            @Override
            public void onSuccess(FZResponse<List<AlbumDetail>> response) {
                super.onSuccess(response);
                if (response.data != null && response.data.size() > 0) {
                    // mTitle here is the title set from the activity. If that was null or empty,
                    // mTitle stays null and no header is ever added.
                    setTitle(mTitle);
                    for (AlbumDetail albumDetail : response.data) {
                        try {
                            // Each album is tagged with the module title, which the activity later
                            // sends as the module of a click event. A failure on one album is
                            // swallowed and the loop moves on to the next.
                            albumDetail.setTag(mTitle);
                            Map<String, Object> params = new HashMap<>();
                            params.put("type", "配音专辑");
                            params.put("title", albumDetail.title);
                            params.put("album_id", albumDetail.id);
                            params.put("page", "配音列表");
                            params.put("module", mTitle);
                            FZSensorsTrack.track2("app_video_impression", params);
                        } catch (Exception e) {
                        }
                    }
                    datas.addAll(response.data);
                    start += 20;
                    loadingStateLiveData.setValue(LoadingState.HAVE_MORE);
                } else {
                    loadingStateLiveData.setValue(LoadingState.NO_MORE);
                }
            }
        }));
    }

    public void setTitle(String t) {
        if (isAddTitle) {
            return;
        }
        if (t != null && !"".equals(t)) {
            isAddTitle = true;
            mTitle = t;
            datas.add(t);
        }
    }
}
