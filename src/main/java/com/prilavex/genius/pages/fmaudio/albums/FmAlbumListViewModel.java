/*
 * Loads one module's FM albums in pages of 40 and turns them into rows for FmAlbumListActivity: a
 * title string once, then FmHomeWrapper pairs of two albums. fetchData posts LOADING and requests
 * from the current start offset. A non-empty page appends rows, advances start and posts
 * HAVE_MORE; an empty page posts NO_MORE and a failure posts ERROR. An impression event is sent
 * for each album as it is loaded.
 */
package com.prilavex.genius.pages.fmaudio.albums;

import com.fz.lib.net.base.FZNetBaseSubscriber;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.net.bean.FZResponse;
import com.fz.lib.ui.refreshview.LoadingState;
import com.prilavex.base.FZBaseMvvmViewModel;
import com.prilavex.base.net.FZNetManager;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.pages.dubbing.data.AlbumDetail;
import com.prilavex.genius.pages.main.data.FmHomeWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FmAlbumListViewModel extends FZBaseMvvmViewModel {


    public String mTitle;
    /**
     * Ensures the title string is added to datas at most once.
     */
    public boolean isAddTitle;
    public List<Object> datas = new ArrayList<>();
    /**
     * Offset of the next page. It grows by 40 only after a non-empty page, so a failed request
     * asks for the same offset again.
     */
    public int start = 0;

    public void fetchData(String moduleId) {
        loadingStateLiveData.postValue(LoadingState.LOADING);
        mCompositeDisposable.add(
                FZNetBaseSubscription.subscribe2(FZNetManager.getInstance().getNetApi().getFmAlbums(moduleId, start, 40), new FZNetBaseSubscriber<FZResponse<List<AlbumDetail>>>() {
                    @Override
                    public void showToast(String msg) {
                        // A failure, of the first page or a later one, shows the list's error view,
                        // which retries when tapped.
                        super.showToast(msg);
                        loadingStateLiveData.postValue(LoadingState.ERROR);
                    }

                    @Override
                    public void onSuccess(FZResponse<List<AlbumDetail>> listFZResponse) {
                        super.onSuccess(listFZResponse);

                        if (listFZResponse.data != null && listFZResponse.data.size() > 0) {
                            setTitle(mTitle);
                            // 奇数个时补齐最后一项，保证每行两个
                            if (listFZResponse.data.size() % 2 > 0) {
                                listFZResponse.data.add(listFZResponse.data.get( listFZResponse.data.size() - 1));
                            }

                            // Steps by two over the now even-length list, so get(i + 1) always
                            // exists. Both albums are tagged with the module title, which the
                            // activity later sends as the module in click tracking.
                            for (int i = 0; i < listFZResponse.data.size(); i += 2) {
                                listFZResponse.data.get(i).setTag(mTitle);
                                listFZResponse.data.get(i + 1).setTag(mTitle);
                                datas.add(new FmHomeWrapper(listFZResponse.data.get(i), listFZResponse.data.get(i + 1)));
                                // Each impression is sent in its own try, so a failure in one does
                                // not stop the other or the paging.
                                try {
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("type", "听力专辑");
                                    params.put("title", listFZResponse.data.get(i).title);
                                    params.put("album_id", listFZResponse.data.get(i).id);
                                    params.put("page", "听力列表");//当前容器页面名称
                                    params.put("module", mTitle);
                                    FZSensorsTrack.track2("app_video_impression", params);
                                } catch (Exception e) {
                                }
                                try {
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("type", "听力专辑");
                                    params.put("title", listFZResponse.data.get(i + 1).title);
                                    params.put("album_id", listFZResponse.data.get(i + 1).id);
                                    params.put("page", "听力列表");//当前容器页面名称
                                    params.put("module", mTitle);
                                    FZSensorsTrack.track2("app_video_impression", params);
                                } catch (Exception e) {
                                }
                            }

                            // Advances by the requested page size, not the number of albums
                            // received; for example, after two pages start is 80.
                            start += 40;
                            loadingStateLiveData.postValue(LoadingState.HAVE_MORE);
                        } else {
                            // A null or empty page ends paging.
                            loadingStateLiveData.postValue(LoadingState.NO_MORE);
                        }
                    }
                })
        );

    }

    public void setTitle(String name) {
        if (isAddTitle) {
            return;
        }
        // Null or empty names are ignored and leave isAddTitle false, so a later call can still
        // add a title.
        if (name == null || "".equals(name)) {
            return;
        }
        mTitle = name;
        isAddTitle = true;
        datas.add(name);//标题
    }
}
