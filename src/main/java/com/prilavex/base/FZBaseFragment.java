/*
 * Base Fragment that stores a presenter set through setPresenter and subscribes it once the view
 * exists. It can also register a login and logout receiver on the host Activity. onViewCreated and
 * onDestroyView form a pair: the first subscribes and registers, the second unsubscribes and
 * unregisters. The host Activity, captured in onCreate, is the Context for the receiver, the
 * toasts and the loading dialog.
 */
package com.prilavex.base;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.fz.lib.base.fragment.BaseFragment;
import com.fz.lib.base.mvp.IBasePresenter;
import com.fz.lib.logger.FZLogger;
import com.fz.lib.ui.widget.WaitDialog;

public class FZBaseFragment<T extends IBasePresenter> extends BaseFragment implements FZIBaseView<T>, FZLoginBroadcastReceiver.LoginListener {
    /**
     * Captured in onCreate and null before it; every helper below depends on it.
     */
    protected Activity activity2;
    /**
     * Holds the subclass's simple class name, taken at construction time.
     */
    protected String tag;

    protected T presenter;
    private FZLoginBroadcastReceiver loginReceiver;

    public FZBaseFragment() {
        tag = getClass().getSimpleName();
    }

    @Override
    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    /**
     * Does nothing when no presenter is set. It runs from onViewCreated, so setPresenter must be
     * called before the view is created.
     */
    protected void startPresenter() {
        if (presenter != null) {
            presenter.subscribe();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity2 = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onDestroyView() {
        // Mirrors onViewCreated, so each subscribe and registration made for a view is undone when
        // that view is destroyed.
        if (presenter != null) {
            presenter.unsubscribe();
        }
        try {
            // Unregistering goes through activity2 because the receiver was registered on the host
            // Activity, not on the fragment. Failures are ignored.
            if (null != loginReceiver) {
                activity2.unregisterReceiver(loginReceiver);
            }
        } catch (Exception e) {

        }
        super.onDestroyView();
    }

    public boolean needLoginReceiver() {
        return false;
    }

    @Override
    public void onLoginSuccess() {

    }

    public String getPageName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FZLogger.error(getClass().getSimpleName(), "onViewCreated:");
        startPresenter();
        //广播监听登入登出
        try {
            if (needLoginReceiver()) {
                loginReceiver = new FZLoginBroadcastReceiver(this);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.prilavex.peiyin.genius.intent.action.ACTION_LOGIN_SUCCESS");
                intentFilter.addAction("com.prilavex.peiyin.genius.intent.action.ACTION_LOGOUT_SUCCESS");
                // The receiver is registered on the host Activity; if registration throws,
                // loginReceiver is set to null so onDestroyView skips it.
                activity2.registerReceiver(loginReceiver, intentFilter);
            }
        } catch (Exception e) {
            loginReceiver = null;
        }
    }

    public void finishActivity() {
        activity2.finish();
    }

    public void showToast(String message) {
        Toast.makeText(activity2, message, Toast.LENGTH_SHORT).show();
    }

    public void hideLoading() {
        try {
            dismissWaitDialog();
        } catch (Exception e) {
        }
    }

    public void showLoading() {
        try {
            showWaitDialog();
        } catch (Exception e) {
        }
    }

    protected WaitDialog waitDialog;


    /**
     * Creates the dialog lazily with a translucent, title-less theme and reuses it until
     * dismissWaitDialog clears it. A touch outside the dialog does not cancel it.
     */
    protected void showWaitDialog() {
        try {
            if (null == waitDialog) {
                waitDialog = new WaitDialog(activity2, android.R.style.Theme_Translucent_NoTitleBar);
            }
            waitDialog.setCanceledOnTouchOutside(false);
            waitDialog.show();
        } catch (Exception ex) {
        }
    }

    protected void dismissWaitDialog() {
        try {
            // The dialog is dismissed only if it is showing, but the reference is always cleared,
            // so the next show builds a fresh dialog.
            if (null != waitDialog && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            waitDialog = null;
        } catch (Exception e) {
        }
    }

}
