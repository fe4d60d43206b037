/*
 * Loads one album's courses for the logged-in user and hands them to the activity. fetchData sends
 * a request with start, row and the user's study stage. On success it refills dubWorkList and sets
 * loadingState to SHOW_CONTENT, which the activity observes. Subscriptions are collected in one
 * CompositeDisposable, which is disposed when the view model is cleared.
 */
package com.prilavex.genius.pages.dubbing.courselist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fz.lib.net.base.FZNetBaseSubscriber;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.net.bean.FZResponse;
import com.fz.lib.ui.refreshview.LoadingState;
import com.prilavex.base.net.FZNetManager;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.genius.pages.dubbing.course.model.CourseDetail;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseListViewModel extends ViewModel {
    protected CompositeDisposable mSubscriptions = new CompositeDisposable();
    public int mStart = 0;
    /**
     * With mStart at 0, this single request asks for the first 500 courses.
     */
    public int mRow = 500;
    public final MutableLiveData<LoadingState> loadingState = new MutableLiveData<>();
    public List<CourseDetail> dubWorkList = new ArrayList<>();
    /**
     * Read once when the view model is created; fetchData dereferences it for uid and study_stage.
     */
    public FZUser mUser = FZLoginManager.getInstance().getUser();

    public void fetchData(String albumId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", mUser.uid + "");
        params.put("start", mStart + "");
        params.put("row", mRow + "");
        mSubscriptions.add(FZNetBaseSubscription.subscribe2(
                FZNetManager.getInstance().getNetApi().getCourseList(albumId, mStart + "", mRow + "", mUser.study_stage),
                new FZNetBaseSubscriber<FZResponse<List<CourseDetail>>>() {
                    @Override
                    public void showToast(String msg) {
                        super.showToast(msg);
                    }

                    @Override
                    public void onSuccess(FZResponse<List<CourseDetail>> listFZResponse) {
                        super.onSuccess(listFZResponse);
                        // A null data field leaves both the list and the loading state untouched,
                        // so the activity builds no list for that response.
                        if (listFZResponse.data != null) {
                            // Clearing first replaces the list rather than appending to it, so
                            // calling fetchData again does not duplicate courses.
                            dubWorkList.clear();
                            dubWorkList.addAll(listFZResponse.data);
                            loadingState.setValue(LoadingState.SHOW_CONTENT);
                        }
                    }
                }));
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        mSubscriptions.dispose();
    }
}
