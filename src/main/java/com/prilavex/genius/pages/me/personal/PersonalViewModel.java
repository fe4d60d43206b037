/*
 * Holds the profile screen's fixed settings entries and runs the logout request. The activity
 * reads singleSettingList once for its adapter and observes loadingState. logout subscribes to the
 * model's logoutThird call, keeps the subscription in a CompositeDisposable that is disposed when
 * the view model is cleared, and sets SHOW_CONTENT on success.
 */
package com.prilavex.genius.pages.me.personal;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fz.lib.net.base.FZNetBaseSubscriber;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.net.bean.FZResponse;
import com.fz.lib.ui.refreshview.LoadingState;
import com.prilavex.genius.pages.me.entity.FZDubWork;
import com.prilavex.genius.pages.me.entity.SingleSetting;
import com.prilavex.genius.pages.me.model.MineModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class PersonalViewModel extends ViewModel {
    public MineModel mMineModel = new MineModel();
    /**
     * Order matters: the activity sends position 0 and every later position to different screens.
     */
    public List<SingleSetting> singleSettingList = new ArrayList<>();
    public final MutableLiveData<LoadingState> loadingState = new MutableLiveData<>();
    protected CompositeDisposable mSubscriptions = new CompositeDisposable();


    public PersonalViewModel() {
        // Ids 0 and 3 select icons in MineSettingItemVH, and the names become row titles.
        singleSettingList.add(new SingleSetting(0, "我的配音"));
        singleSettingList.add(new SingleSetting(3, "联系客服"));

    }

    public void logout() {
        // The subscription is kept so onCleared can cancel it if the screen goes away before a
        // response arrives.
        mSubscriptions.add(FZNetBaseSubscription.subscribe2(mMineModel.logoutThird(), new FZNetBaseSubscriber<FZResponse<List<FZDubWork>>>() {
            @Override
            public void showToast(String message) {
                super.showToast(message);
            }

            @Override
            public void onSuccess(FZResponse<List<FZDubWork>> response) {
                super.onSuccess(response);

                // Only the success path sets a state, so a failed request leaves the activity
                // open.
                loadingState.setValue(LoadingState.SHOW_CONTENT);
            }
        }));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mSubscriptions != null) {
            mSubscriptions.dispose();
        }
    }
}
