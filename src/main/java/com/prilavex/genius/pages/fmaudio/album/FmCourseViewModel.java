/*
 * Loads the FM course list through the network layer and exposes it to FmCourseActivity. fetchData
 * subscribes to the course request, appends the returned courses to albumDetailList and posts
 * SHOW_CONTENT. The activity observes loadingState and reads the list directly, and the
 * subscription is kept in mSubscriptions.
 */
package com.prilavex.genius.pages.fmaudio.album;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fz.lib.net.base.FZNetBaseSubscriber;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.net.bean.FZResponse;
import com.fz.lib.ui.refreshview.LoadingState;
import com.prilavex.base.net.FZNetManager;
import com.prilavex.genius.pages.fmaudio.data.FZFmCourse;
import com.prilavex.genius.pages.fmaudio.net.FmAudioModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class FmCourseViewModel extends ViewModel {
    /**
     * model
     */
    protected FmAudioModel mModel = new FmAudioModel();
    /**
     * loading
     */
    public final MutableLiveData<LoadingState> loadingState = new MutableLiveData<>();
    private final CompositeDisposable mSubscriptions = new CompositeDisposable();
    /**
     * 课程列表
     */
    public List<FZFmCourse> albumDetailList = new ArrayList<>();

    /**
     * 获取数据
     */
    public void fetchData() {
        // Every call appends to albumDetailList, which is why FmCourseActivity calls this only
        // while the list is empty.
        mSubscriptions.add(FZNetBaseSubscription.subscribe2(FZNetManager.getInstance().getFmCourses(), new FZNetBaseSubscriber<FZResponse<List<FZFmCourse>>>() {
            @Override
            public void showToast(String msg) {
                super.showToast(msg);
            }

            @Override
            public void onSuccess(FZResponse<List<FZFmCourse>> listFZResponse) {
                super.onSuccess(listFZResponse);
                // Only success posts a state; no loading or error state is posted from here.
                loadingState.postValue(LoadingState.SHOW_CONTENT);
                albumDetailList.addAll(listFZResponse.data);
            }
        }));
    }


}
