/*
 * Builds its footer once, on the first getView, and keeps it: a small spinner next to a text,
 * centred. Each state sets both at once; the spinner shows only while loading, while the text
 * always shows. getView must run before any state method, since those use the built views.
 */
package com.fz.lib.ui.refreshview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer under a vertical list: loading, no more data, or a load error.
 */
public class VerticalMoreViewHolder {
    private LinearLayout view;
    private ProgressBar progressBar;
    private TextView textView;

    public View getView(Context context) {
        if (view == null) {
            view = new LinearLayout(context);
            view.setGravity(Gravity.CENTER);
            // 12dp in pixels, used above, below and between spinner and text; for example, density
            // 3 gives 36 px.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            view.setPadding(0, padding, 0, padding);
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            view.addView(progressBar);
            textView = new TextView(context);
            textView.setPadding(padding, 0, 0, 0);
            view.addView(textView);
            // Hidden until a state is set.
            hide();
        }
        return view;
    }

    public void showLoading() {
        show(true, "正在加载…");
    }

    public void showNoMore() {
        show(false, "没有更多了");
    }

    public void showError() {
        show(false, "加载失败，点击重试");
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    private void show(boolean loading, String text) {
        view.setVisibility(View.VISIBLE);
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        textView.setText(text);
    }
}
