package com.prilavex.genius.pages.main;

import com.fz.lib.net.base.FZNetBaseSubscriber;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.net.bean.FZResponse;
import com.fz.lib.ui.refreshview.LoadingState;
import com.prilavex.base.FZBaseMvvmViewModel;
import com.prilavex.base.net.FZNetManager;

public class MeHomeModel extends FZBaseMvvmViewModel {
    public void fetchData() {

    }

    /**
     * Success posts SHOW_CONTENT. Failures arrive through showToast, which shows the message and
     * then posts ERROR.
     */
    public void logOff(){
        mCompositeDisposable.add(FZNetBaseSubscription.subscribe2(FZNetManager.getInstance().getNetApi()
                .cancelAccount(), new FZNetBaseSubscriber() {
            @Override
            public void onSuccess(FZResponse data) {
                loadingStateLiveData.postValue(LoadingState.SHOW_CONTENT);
            }

            @Override
            public void showToast(String message) {
                super.showToast(message);
                loadingStateLiveData.postValue(LoadingState.ERROR);
            }
        }));
    }
    /**
     * The overridden showToast shows nothing, so failures of this call are silent. Its result never
     * affects local logout: loggedOut runs after success, failure and a refused session (403) alike,
     * the last without the re-login path (the uid and token are read when the request goes out, so
     * the user is cleared only then).
     */
    public void logOut(Runnable loggedOut){
        mCompositeDisposable.add(FZNetBaseSubscription.subscribe2(FZNetManager.getInstance()
                .logoutThird(), new FZNetBaseSubscriber() {
            @Override
            public void onSuccess(FZResponse data) {
                loggedOut.run();
            }

            @Override
            public void showToast(String message) {
                loggedOut.run();
            }

            @Override
            public boolean isLoginHandled(String msg) {
                loggedOut.run();
                return true;
            }
        }));
    }
}
