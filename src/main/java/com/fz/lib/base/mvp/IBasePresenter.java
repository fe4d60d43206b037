package com.fz.lib.base.mvp;

/**
 * Presenter contract with two no-argument hooks, subscribe and unsubscribe.
 */
public interface IBasePresenter {

    void subscribe();
    void unsubscribe();
}
