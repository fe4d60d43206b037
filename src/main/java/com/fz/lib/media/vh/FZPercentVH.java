/*
 * Builds an overlay that shows a volume or brightness level as a row of ten cells, lit white in
 * steps of 10%. The constructor inflates the layout and adds the cells. show adds the overlay
 * centred at 160x80 dp in a FrameLayout, and hide removes it; both are guarded by the shown flag,
 * so repeated calls do nothing. setMode picks the icon and refreshes the cells, and setPercent
 * repaints them.
 */
package com.fz.lib.media.vh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fz.lib.media.R;
import com.fz.lib.media.utils.FZMediaUtils;
import com.fz.lib.media.utils.FZVolumeHelper;

public class FZPercentVH {

    private View rootView;

    /**
     * Only mode 1 makes setPercent switch the icon between the mute and normal images.
     */
    private int mode = 1;//1表示音量，2表示亮度

    private ImageView volumeIcon;
    private ViewGroup percentLayout;
    /**
     * Ten cells, one for each 10%.
     */
    private View[] percentViews = new View[10];
    private Context context;
    private boolean shown = false;

    public FZPercentVH(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(this.context).inflate(R.layout.fz_lib_media_volume_percent, null);
        volumeIcon = rootView.findViewById(R.id.mImageVolume);
        percentLayout = rootView.findViewById(R.id.mLayoutPercent);

        for (int i = 0; i < percentViews.length; i++) {
            View view = new View(context);
            view.setBackgroundColor(0);
            percentViews[i] = view;
            percentLayout.addView(view);
            // The LinearLayout params exist only once the cell has been added, so addView must
            // come before this cast.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width = FZMediaUtils.dp2px(context, 10);
            params.setMargins(FZMediaUtils.dp2px(context, 1), 0, 0, 0);
        }
    }

    public void show(FrameLayout parent) {
        if (!shown) {
            shown = true;
            parent.addView(rootView);
            // Read after addView for the same reason: the parent creates the FrameLayout params
            // when the view is added.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            layoutParams.width = FZMediaUtils.dp2px(context, 160);
            layoutParams.height = FZMediaUtils.dp2px(context, 80);
            layoutParams.gravity = Gravity.CENTER;

        }
    }

    public void hide(ViewGroup parent) {
        if (shown) {
            shown = false;
            parent.removeView(rootView);
        }
    }

    public void setPercent(int percent) {
        // Example: 47 lights 4 cells and 100 lights all 10. Values under 10 light none and, in
        // volume mode, show the mute icon; values over 100 still light only ten.
        int cell = percent / 10;//0-10

        if (mode == 1) {
            volumeIcon.setBackgroundResource(cell == 0 ? R.drawable.fz_lib_media_volume_mute : R.drawable.fz_lib_media_volume_normal);
        }

        for (int i = 0; i < percentViews.length; i++) {
            if (i < cell) {
                percentViews[i].setBackgroundColor(Color.WHITE);
            } else {
                percentViews[i].setBackgroundColor(0);
            }
        }

    }

    /**
     * 设置模式
     *
     * @param mode 1表示音量，2表示亮度
     */
    public void setMode(int mode) {
        this.mode = mode;

        // Any mode other than 1 or 2 is stored without refreshing the display.
        if (mode == 1) {
            setPercent(FZVolumeHelper.getInstance(context).getVolumePercent());
        } else if (mode == 2) {
            volumeIcon.setBackgroundResource(R.drawable.fz_lib_media_brightness);
            setPercent(FZVolumeHelper.getInstance(context).getVolumePercent());
        }
    }

}
