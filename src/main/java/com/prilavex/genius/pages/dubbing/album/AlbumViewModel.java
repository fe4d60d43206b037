/*
 * Loads one album's courses into mData, placing the album title as a String header row ahead of
 * the CourseDetail items. It reports the result through loadingStateLiveData as NO_MORE or ERROR.
 * When no title is known yet, it first fetches the album detail to get one and then chains the
 * course request.
 */
package com.prilavex.genius.pages.dubbing.album;

import com.fz.lib.net.base.FZNetBaseSubscriber;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.net.bean.FZResponse;
import com.fz.lib.ui.refreshview.LoadingState;
import com.prilavex.base.FZBaseMvvmViewModel;
import com.prilavex.base.net.FZNetManager;
import com.prilavex.genius.pages.dubbing.course.model.CourseDetail;
import com.prilavex.genius.pages.dubbing.data.AlbumDetail;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class AlbumViewModel extends FZBaseMvvmViewModel {

    /**
     * The adapter in AlbumActivity reads this list: the header String, if any, then the courses
     * from the last successful fetch.
     */
    public List<Object> mData = new ArrayList<>();
    public String mAlbumTitle;

    public void fetchData(String albumId) {
        if (mAlbumTitle == null) {
            // the album title is unknown yet: load the album detail first, then its courses
            mCompositeDisposable.add(FZNetBaseSubscription.subscribe2(FZNetManager.getInstance().getNetApi().getAlbumDetail(albumId).flatMap(new Function<FZResponse<AlbumDetail>, ObservableSource<FZResponse<List<CourseDetail>>>>() {
                @Override
                public ObservableSource<FZResponse<List<CourseDetail>>> apply(FZResponse<AlbumDetail> albumDetailFZResponse) throws Exception {
                    // The title is stored inside flatMap before the course request is made, so
                    // onSuccess can rebuild the header from it.
                    mAlbumTitle = albumDetailFZResponse.data.album_title;
                    // Both branches pass the same fixed "0" and "200" arguments, and no later page
                    // is ever requested.
                    return FZNetManager.getInstance().getNetApi().getAlbumCourseList(albumId, "0", "200");
                }
            }), new FZNetBaseSubscriber<FZResponse<List<CourseDetail>>>() {

                @Override
                public void showToast(String msg) {
                    super.showToast(msg);
                    // Besides the base class's handling of the message, this call marks the state
                    // ERROR for the activity.
                    loadingStateLiveData.setValue(LoadingState.ERROR);
                }

                @Override
                public void onSuccess(FZResponse<List<CourseDetail>> response) {
                    super.onSuccess(response);
                    // Clearing first and then re-adding the title keeps exactly one header on top.
                    // With "Songs" as the title, mData ["Songs"] set by the activity becomes
                    // ["Songs", c1, c2], not ["Songs", "Songs", c1, c2].
                    mData.clear();
                    setTitle(mAlbumTitle);
                    mData.addAll(response.data);
                    loadingStateLiveData.setValue(LoadingState.NO_MORE);
                }
            }));
        } else {
            mCompositeDisposable.add(FZNetBaseSubscription.subscribe2(FZNetManager.getInstance().getNetApi().getAlbumCourseList(albumId, "0", "200")
                    , new FZNetBaseSubscriber<FZResponse<List<CourseDetail>>>() {

                @Override
                public void showToast(String msg) {
                    super.showToast(msg);
                    loadingStateLiveData.setValue(LoadingState.ERROR);
                }

                @Override
                public void onSuccess(FZResponse<List<CourseDetail>> response) {
                    super.onSuccess(response);
                    mData.clear();
                    setTitle(mAlbumTitle);
                    mData.addAll(response.data);
                    loadingStateLiveData.setValue(LoadingState.NO_MORE);
                }
            }));
        }
    }

    public void setTitle(String t) {
        // Null or empty titles are ignored. Each accepted call appends another header, which is
        // why onSuccess clears mData before calling it.
        if (t != null && !"".equals(t)) {
            mAlbumTitle = t;
            mData.add(t);
        }
    }
}
