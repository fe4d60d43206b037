/*
 * Contract for a placeholder over content: the show methods switch its state, the Msg methods
 * supply text, and retry clicks go to the given listener.
 */
package com.fz.lib.ui.refreshview;

import android.view.View;

/**
 * A view laid over content that shows loading, error or empty states in its place.
 */
public interface IPlaceHolderView {

    View getView();

    void showLoading();

    void showError();

    void showErrorMsg(String msg);

    void showEmpty();

    void showEmptyMsg(String msg);

    void showContent();

    void setOnRetryClickListener(View.OnClickListener listener);
}
