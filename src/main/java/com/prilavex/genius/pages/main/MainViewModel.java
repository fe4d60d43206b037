/*
 * Runs two background requests whose subscriptions go into mCompositeDisposable, and both silence
 * error toasts. checkThirdSdkOnOff stores the tencent_cos value and starts upload setup, passing
 * true only when that value is 1. refreshUserInfo skips guests, replaces the stored user and posts
 * FZEventRefreshUserInfo so listeners can update. MainActivity calls both on creation and calls
 * refreshUserInfo again after a purchase.
 */
package com.prilavex.genius.pages.main;

import com.fz.lib.net.base.FZNetBaseSubscriber;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.net.bean.FZResponse;
import com.prilavex.base.FZBaseMvvmViewModel;
import com.prilavex.base.data.FZAdvertOnOff;
import com.prilavex.base.net.FZNetManager;
import com.prilavex.base.sp.FZPreferenceHelper;
import com.prilavex.dubbing.GeniusApplication;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.data.event.FZEventRefreshUserInfo;
import com.prilavex.genius.data.source.local.db.user.FZUser;

import org.greenrobot.eventbus.EventBus;

public class MainViewModel extends FZBaseMvvmViewModel {


    public void checkThirdSdkOnOff() {
        mCompositeDisposable.add(FZNetBaseSubscription.subscribe2(
                FZNetManager.getInstance().getNetApi().getThirdSdkOnOff(),
                new FZNetBaseSubscriber<FZResponse<FZAdvertOnOff>>() {

                    @Override
                    public void showToast(String msg) {

                    }

                    @Override
                    public void onSuccess(FZResponse<FZAdvertOnOff> fzAdvertOnOffFZResponse) {
                        super.onSuccess(fzAdvertOnOffFZResponse);
                        // The value is stored before upload setup runs.
                        FZPreferenceHelper.getInstance().setQcloudState(fzAdvertOnOffFZResponse.data.tencent_cos);
                        GeniusApplication.initUploadQcloud(fzAdvertOnOffFZResponse.data.tencent_cos == 1);
                    }
                }
        ));
    }


    public void refreshUserInfo() {
        // Guests have no account to fetch.
        if (FZLoginManager.getInstance().isGuider2()) {
            return;
        }
        mCompositeDisposable.add(FZNetBaseSubscription.subscribe2(FZNetManager.getInstance().getNetApi().getUserInfo(), new FZNetBaseSubscriber<FZResponse<FZUser>>() {
            @Override
            public void showToast(String msg) {
            }

            @Override
            public void onSuccess(FZResponse<FZUser> fzResponse) {
                super.onSuccess(fzResponse);
                // A response without data leaves the current user and sends no event.
                if (fzResponse.data != null) {
                    FZLoginManager.getInstance().setUser(fzResponse.data);
                    EventBus.getDefault().post(new FZEventRefreshUserInfo());
                }
            }
        }));
    }
}
