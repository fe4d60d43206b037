/*
 * Overlay built in code: a centred spinner and a centred text on a white background. show()
 * switches between the two, and showContent hides the whole overlay. errorShown records whether
 * the current text is the error, so only then do taps retry. The Msg methods store text for the
 * next showError or showEmpty without changing what is on screen.
 */
package com.fz.lib.ui.refreshview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Placeholder with a spinner for loading and a text for error and empty. Tapping the error text
 * calls the retry listener.
 */
public class PlaceHolderView extends FrameLayout implements IPlaceHolderView {
    private final ProgressBar progressBar;
    private final TextView textView;
    private String errorMsg = "加载失败，点击重试";
    private String emptyMsg = "暂无数据";
    private View.OnClickListener retryClickListener;
    private boolean errorShown;

    public PlaceHolderView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        // Clickable, so taps on the overlay don't reach the content beneath it.
        setClickable(true);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        textView.setOnClickListener(v -> {
            // Taps during the empty state are ignored, because show() clears errorShown.
            if (retryClickListener != null && errorShown) {
                retryClickListener.onClick(v);
            }
        });
        // Starts hidden until a state is shown.
        showContent();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void showLoading() {
        show(true, null);
    }

    @Override
    public void showError() {
        show(false, errorMsg);
        // Set after show(), which resets the flag on every call.
        errorShown = true;
    }

    @Override
    public void showErrorMsg(String msg) {
        errorMsg = msg;
    }

    @Override
    public void showEmpty() {
        show(false, emptyMsg);
    }

    @Override
    public void showEmptyMsg(String msg) {
        emptyMsg = msg;
    }

    @Override
    public void showContent() {
        setVisibility(GONE);
    }

    @Override
    public void setOnRetryClickListener(View.OnClickListener listener) {
        retryClickListener = listener;
    }

    private void show(boolean loading, String text) {
        errorShown = false;
        setVisibility(VISIBLE);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        textView.setVisibility(loading ? GONE : VISIBLE);
        textView.setText(text);
    }
}
