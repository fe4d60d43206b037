package com.fz.lib.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A dialog that only shows a spinner while work goes on.
 */
public class WaitDialog extends Dialog {

    public WaitDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(new ProgressBar(context));
    }
}
