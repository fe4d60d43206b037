/*
 * Presenter base that collects RxJava disposables in a CompositeDisposable. unsubscribe disposes
 * it and replaces it with a new one, because a disposed composite immediately disposes anything
 * added later.
 */
package com.prilavex.base;

import com.fz.lib.base.mvp.IBasePresenter;

import io.reactivex.disposables.CompositeDisposable;

public class FZBasePresenter implements IBasePresenter {
    protected String tag;
    protected CompositeDisposable disposables;
    public FZBasePresenter(){
        tag = getClass().getSimpleName();
        disposables = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        disposables.dispose();
        disposables = new CompositeDisposable();
    }
}
