/*
 * Supplies the default BottomBar by inflating a bottom-bar layout and exposing its play button,
 * seek bar, text views and root container through the interface getters. The padding array holds
 * the play and suspend icon resources, in that order.
 */
package com.fz.lib.media.vh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fz.lib.media.R;
import com.fz.lib.media.impl.BottomBar;

public class SimpleBottomBar implements BottomBar {


    public ImageView playButton;
    public TextView titleView;
    public TextView durationView;
    public SeekBar seekBar;
    /**
     * Index 0 is the play icon and index 1 the suspend icon.
     */
    public int[] padding = new int[]{R.drawable.fz_lib_media_icon_play, R.drawable.fz_lib_media_icon_suspend};
    public View container;
    private Context context;

    public SimpleBottomBar(Context context) {
        this.context = context;
        initView();
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public ImageView getPlayButton() {
        return playButton;
    }

    @Override
    public SeekBar getSeekBar() {
        return seekBar;
    }

    @Override
    public int[] getPadding() {
        return padding;
    }

    @Override
    public TextView getDurationView() {
        return durationView;
    }

    @Override
    public View getContainer() {
        return container;
    }

    protected void initView() {
        // Inflated without a parent, so the container appears only once a caller adds it to a view
        // group.
        container = LayoutInflater.from(this.context).inflate(R.layout.fz_lib_media_vh_simple_bottom_bar, null);
        playButton = container.findViewById(R.id.video_play_control);

        durationView = container.findViewById(R.id.video_played_time);
        seekBar = container.findViewById(R.id.video_hSeekBar);

        // The definition, full-screen and speed views are kept only in locals, so none of the
        // getters returns them.
        TextView definitionTextView = container.findViewById(R.id.video_definition);//清晰度按钮
        // getTitleView returns this view, the one with the total-time id.
        titleView = container.findViewById(R.id.video_total_time);
        ImageView fullScreenButton = container.findViewById(R.id.video_whole_screen);//全屏按钮
        TextView speedView = container.findViewById(R.id.video_speed);//速度按钮
    }

}
