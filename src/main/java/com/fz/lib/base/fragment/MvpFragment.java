/*
 * Toolbar fragment that holds a presenter and ties its subscription to the view lifecycle. It
 * subscribes after the view is created and unsubscribes when the view is destroyed.
 */
package com.fz.lib.base.fragment;

import android.os.Bundle;
import android.view.View;

import com.fz.lib.base.mvp.IBasePresenter;
import com.fz.lib.base.mvp.IBaseView;

/**
 *
 * <p>
 * <pre>
 * 实现MVP模式的基类Fragment
 *
 */
public abstract class MvpFragment<P extends IBasePresenter> extends ToolbarFragment implements IBaseView<P> {

    protected P presenter;

    @Override
    public void setPresenter(P presenter) {
        // This must be called before onViewCreated. Otherwise startPresenter finds null and the
        // presenter is not subscribed for this view.
        this.presenter = presenter;
    }

    protected void startPresenter() {
        if (null != presenter) {
            presenter.subscribe();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != presenter) {
            // This pairs with the subscribe in onViewCreated, so each recreated view subscribes
            // again.
            presenter.unsubscribe();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startPresenter();
    }
}
