/*
 * Supplies the default LoadingView: an ImageView inflated once, placed centred at 50x50 dp in the
 * given parent, and spinning with a loaded animation while shown. show attaches the view on first
 * use and restarts the animation each time. hide stops the animation and removes the view from
 * that parent, or only hides it when the view is not attached there. Errors in either call are
 * logged and swallowed.
 */
package com.fz.lib.media.vh;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fz.lib.media.R;
import com.fz.lib.media.impl.LoadingView;
import com.fz.lib.media.utils.FZMediaLog;
import com.fz.lib.media.utils.FZMediaUtils;

public class SimpleLoadingView implements LoadingView {

    public ImageView loadingView;
    private Context context;

    public SimpleLoadingView(Context context) {
        this.context = context;
        initView();
    }

    @Override
    public void hide(ViewGroup parent) {
        try {
            loadingView.clearAnimation();
            // When the view sits in a different parent, or none, it is left where it is and set
            // GONE.
            if (loadingView.getParent() != parent) {
                loadingView.setVisibility(View.GONE);
            } else {
                parent.removeView(loadingView);
            }
        } catch (Exception e) {
            FZMediaLog.error(getClass().getSimpleName(), "hideProgress-error: " + e.getMessage());
        }
    }

    @Override
    public void show(ViewGroup parent) {
        try {
            // Only a detached view is added; a view that already has a parent stays there and is
            // just made visible. The cast assumes a FrameLayout parent; with any other parent, the
            // exception is logged and the animation is not started.
            if (loadingView.getParent() == null) {
                parent.addView(loadingView);

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) loadingView.getLayoutParams();
                layoutParams.width = FZMediaUtils.dp2px(context, 50);//这里根据自己的需求，去设置其他参数
                layoutParams.height = FZMediaUtils.dp2px(context, 50);//这里根据自己的需求，去设置其他参数
                layoutParams.gravity = Gravity.CENTER;
                loadingView.setLayoutParams(layoutParams);
            }

            loadingView.setVisibility(View.VISIBLE);// 显示进度条控件

            // Each show reloads the animation and starts it from the beginning.
            loadingView.clearAnimation();
            Animation loadingAnim = AnimationUtils.loadAnimation(context, R.anim.fz_lib_media_progress);
            loadingView.startAnimation(loadingAnim);
        } catch (Exception e) {
            FZMediaLog.error(getClass().getSimpleName(), "showProgress-error: " + e.getMessage());
        }

    }

    protected void initView() {
        loadingView = (ImageView) LayoutInflater.from(this.context).inflate(R.layout.fz_lib_media_vh_simple_loadingview, null);


    }

}
