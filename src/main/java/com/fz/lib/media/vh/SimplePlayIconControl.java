/*
 * Supplies the default PlayIconControl: a large play or pause icon, inflated once and shown
 * centred at 50x50 dp in a parent. attach only hides the icon. showIn adds it on first use, makes
 * it visible and picks the image from the play state.
 */
package com.fz.lib.media.vh;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fz.lib.media.R;
import com.fz.lib.media.impl.PlayIconControl;
import com.fz.lib.media.utils.FZMediaUtils;

public class SimplePlayIconControl implements PlayIconControl {

    public ImageView iconView;
    private Context context;

    public SimplePlayIconControl(Context context) {
        this.context = context;
        initView();
    }

    protected void initView() {
        iconView = (ImageView) LayoutInflater.from(this.context).inflate(R.layout.fz_lib_media_vh_simple_playicon, null);
    }

    @Override
    public void attach(ViewGroup parent) {
        // Does not add the icon to the parent; that happens in showIn.
        iconView.setVisibility(View.GONE);
    }

    @Override
    public View getIconView() {
        return iconView;
    }

    @Override
    public void showIn(ViewGroup parent, int playState) {
        // Added only while detached, so repeated calls reuse the same placement; the cast assumes
        // a FrameLayout parent.
        if (iconView.getParent() == null) {
            parent.addView(iconView);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
            layoutParams.width = FZMediaUtils.dp2px(context, 50);//这里根据自己的需求，去设置其他参数
            layoutParams.height = FZMediaUtils.dp2px(context, 50);//这里根据自己的需求，去设置其他参数
            layoutParams.gravity = Gravity.CENTER;
            iconView.setLayoutParams(layoutParams);
        }

        iconView.setVisibility(View.VISIBLE);// 显示播放图标

        // State 2 shows the suspend image and state 1 the play image; any other value keeps the
        // current image.
        if (playState == 2) {
            iconView.setImageResource(R.drawable.fz_lib_media_icon_suspend_big);
        } else if (playState == 1) {
            iconView.setImageResource(R.drawable.fz_lib_media_icon_play_big);
        }
    }

}
