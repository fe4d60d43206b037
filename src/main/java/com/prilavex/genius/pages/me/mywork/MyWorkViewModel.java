/*
 * Loads the signed-in user's dubbing works page by page and deletes a work, reporting results
 * through two LiveData fields. fetchData resets the offset and replaces dubWorkList, while
 * loadMore appends the next page. deleteWork only signals success and leaves removing the item to
 * the observer. All requests go into one CompositeDisposable, which is disposed when the view
 * model is cleared.
 */
package com.prilavex.genius.pages.me.mywork;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fz.lib.net.base.FZNetBaseSubscriber;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.net.bean.FZResponse;
import com.fz.lib.ui.refreshview.LoadingState;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.genius.pages.dubbing.data.state.OperateState;
import com.prilavex.genius.pages.me.entity.FZDubWork;
import com.prilavex.genius.pages.me.model.MineModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWorkViewModel extends ViewModel {

    /**
     * Holds every request started here so that onCleared can dispose of them together.
     */
    protected CompositeDisposable mSubscriptions =  new CompositeDisposable();
    public MineModel mModel = new MineModel();

    /**
     * Offset of the last loaded page. It moves by mRow on each successful loadMore, e.g. 0, 10, 20.
     */
    public int mStart = 0;
    /**
     * Page size sent as row, and also the step by which loadMore moves the offset.
     */
    public int mRow = 10;

    public final MutableLiveData<LoadingState> loadingState = new MutableLiveData<>();

    /**
     * Shared with the activity, which reads it and removes deleted items from it directly;
     * fetchData replaces its contents and loadMore appends to it.
     */
    public List<FZDubWork> dubWorkList = new ArrayList<>();


    public final MutableLiveData<OperateState> operateState = new MutableLiveData<>();

    /**
     * Read once at construction. fetchData and loadMore both read its uid, so it must be non-null
     * when they run.
     */
    public FZUser mUser ;


    public MyWorkViewModel() {
        mUser = FZLoginManager.getInstance().getUser();
    }

    public void deleteWork(String id) {
        mSubscriptions.add(FZNetBaseSubscription.subscribe2(mModel.deleteShow(id), new FZNetBaseSubscriber<FZResponse>() {
            @Override
            public void showToast(String content) {
                super.showToast(content);
            }

            @Override
            public void onSuccess(FZResponse fzResponse) {
                super.onSuccess(fzResponse);
                // setValue dispatches even when the value has not changed, so every successful
                // delete reaches the observer again.
                operateState.setValue(OperateState.OPERATE_SUCCESSFUL);
            }
        }));
    }

    public void fetchData() {
        Map<String, String> params = new HashMap<>();
        // Resetting the offset means the next loadMore asks for start=10 again.
        mStart = 0;
        params.put("member_id", mUser.uid + "");
        params.put("start", mStart + "");
        params.put("row", mRow + "");

        mSubscriptions.add(FZNetBaseSubscription.subscribe2(mModel.getMyShowList(params), new FZNetBaseSubscriber<FZResponse<List<FZDubWork>>>() {
            @Override
            public void showToast(String content) {
                super.showToast(content);
            }

            @Override
            public void onSuccess(FZResponse<List<FZDubWork>> fzResponse) {
                super.onSuccess(fzResponse);
                // A null payload leaves both the list and the state unchanged, while an empty list
                // still replaces the list and posts SHOW_CONTENT.
                if (fzResponse.data != null) {
                    dubWorkList.clear();
                    dubWorkList.addAll(fzResponse.data);
                    loadingState.postValue(LoadingState.SHOW_CONTENT);
                }

            }
        }));
    }

    public void loadMore() {
        Map<String, String> params = new HashMap<>();
        // The offset moves once the page arrives, so the second successful call after a refresh
        // asks for start=20.
        final int start = mStart + mRow;
        params.put("member_id", mUser.uid + "");
        params.put("start", start + "");
        params.put("row", mRow + "");

        mSubscriptions.add(FZNetBaseSubscription.subscribe2(mModel.getMyShowList(params), new FZNetBaseSubscriber<FZResponse<List<FZDubWork>>>() {
            @Override
            public void showToast(String content) {
                super.showToast(content);
            }

            @Override
            public void onSuccess(FZResponse<List<FZDubWork>> listFZResponse) {
                super.onSuccess(listFZResponse);
                // The offset moves even when the page is empty. For example, if start 30 returns
                // nothing, mStart still becomes 30.
                mStart = start;
                if (listFZResponse.data != null && listFZResponse.data.size() > 0) {
                    dubWorkList.addAll(listFZResponse.data);
                    loadingState.setValue(LoadingState.HAVE_MORE);
                } else {
                    loadingState.setValue(LoadingState.NO_MORE);
                }
            }
        }));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing stops pending callbacks from touching the list or the LiveData after the view
        // model is cleared.
        mSubscriptions.dispose();
    }
}
