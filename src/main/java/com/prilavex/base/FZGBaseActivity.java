/*
 * Base activity for pages without a presenter: it keeps a reference to itself for subclasses and
 * makes sure any wait dialog is dismissed and released on destroy.
 */
package com.prilavex.base;

import android.app.Activity;
import android.os.Bundle;

import com.fz.lib.base.activity.BaseActivity;
import com.fz.lib.ui.widget.WaitDialog;

/**
 * 这个是给没有写mvp架构的页面使用的，传统架构。
 */

public class FZGBaseActivity extends BaseActivity {

    private WaitDialog waitDialog;
    protected Activity activity;

    /**
     * Exceptions from dismissing are swallowed, so a dialog whose window is already gone cannot
     * crash the caller.
     */
    protected void dismissWaitDialog() {
        try {
            if (waitDialog != null)
                waitDialog.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and released before super.onDestroy runs.
        try {
            dismissWaitDialog();
            waitDialog = null;
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
