/*
 * ViewModel base that exposes a loading-state LiveData and gathers RxJava 1 subscriptions and
 * RxJava 2 disposables. Both are released in onCleared when the ViewModel is discarded.
 */
package com.prilavex.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fz.lib.ui.refreshview.LoadingState;
import com.prilavex.genius.common.manager.FZLoginManager;

import io.reactivex.disposables.CompositeDisposable;

import rx.subscriptions.CompositeSubscription;

public class FZBaseMvvmViewModel extends ViewModel {
    protected String TAG = "FZBaseMvvmViewModel";
    public MutableLiveData<LoadingState> loadingStateLiveData = new MutableLiveData();
    public final CompositeSubscription mSubscriptions = new CompositeSubscription();
    public final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public FZBaseMvvmViewModel() {
        TAG = getClass().getSimpleName();
    }

    @Override
    protected void onCleared() {
        mSubscriptions.unsubscribe();
        mCompositeDisposable.dispose();
        super.onCleared();
    }

    /**
     * Reads the uid from the login manager's current user and expects a user object to be present.
     */
    public int getUid(){
        return FZLoginManager.getInstance().getUser().uid;
    }

}
