/*
 * Presenter base that checks its view and model are non-null, stores them, and then registers
 * itself with the view as that view's presenter.
 */
package com.prilavex.base;

import com.fz.lib.utils.FZUtils;

public class FZSimplePresenter<V extends FZIBaseView, M> extends FZBasePresenter {

    protected V view;
    protected M model;

    public FZSimplePresenter(V view, M model) {
        FZUtils.checkNotNull(view);
        this.view = view;
        FZUtils.checkNotNull(model);
        this.model = model;

        // Registration comes last, so the view gets a presenter whose fields are already set.
        this.view.setPresenter(this);
    }

}
