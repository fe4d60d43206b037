/*
 * Fetches a published show's review status and exposes it as LiveData that DubResultActivity
 * observes to decide whether sharing is allowed.
 */
package com.prilavex.genius.pages.dubbing.result;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fz.lib.net.base.FZNetBaseSubscriber;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.net.bean.FZResponse;
import com.hjq.toast.ToastUtils;
import com.prilavex.base.net.FZNetManager;
import com.prilavex.genius.pages.dubbing.dub.model.ShowJudgeStatus;

import io.reactivex.disposables.CompositeDisposable;

public class DubResultViewModel extends ViewModel {
    /**
     * Collects the status request so it is kept with this view model.
     */
    private final CompositeDisposable mSubscriptions = new CompositeDisposable();
    //作品的状态
    protected MutableLiveData<Boolean> mViolationLiveData = new MutableLiveData<>();

    /**
     * Each call sends a new request; only statuses 1 and 2 update the LiveData.
     */
    public void queryShowShareEnable(String id) {
        mSubscriptions.add(FZNetBaseSubscription.subscribe2(FZNetManager.getInstance().getNetApi().getShowJudgeStatus(id), new FZNetBaseSubscriber<FZResponse<ShowJudgeStatus>>() {
            @Override
            public void onSuccess(FZResponse<ShowJudgeStatus> response) {
                super.onSuccess(response);
                // 1-通过，2拒绝/违规
                if (response.data.status == 2) {
                    mViolationLiveData.postValue(true);
                } else if (response.data.status == 1) {
                    mViolationLiveData.postValue(false);
                } else {
                    // Any other status posts nothing, so the LiveData keeps no value and the next
                    // share tap queries again.
                    ToastUtils.show("作品正在审核中");
                }
            }

            @Override
            public void showToast(String errorMsg) {
                // 不提示错误信息
            }
        }));
    }
}
