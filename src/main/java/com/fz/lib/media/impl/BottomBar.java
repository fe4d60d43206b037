/*
 * Gives callers the views of a bottom control bar and its padding values.
 */
package com.fz.lib.media.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public interface BottomBar {

    View getContainer();

    ImageView getPlayButton();

    SeekBar getSeekBar();

    TextView getTitleView();

    int[] getPadding();

    TextView getDurationView();

}
