package com.fz.lib.base.mvp;

/**
 * Presenter contract with two no-argument hooks, subscribe3 and unsubscribe.
 */
public interface IBasePresenter {

    void subscribe3();
    void unsubscribe();
}
