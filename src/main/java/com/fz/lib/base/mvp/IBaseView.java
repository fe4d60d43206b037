package com.fz.lib.base.mvp;

/**
 * P is it's presenter
 */
public interface IBaseView<P> {

    /**
     * The view receives its presenter here; P has no bound.
     */
    void setPresenter(P presenter);
}
