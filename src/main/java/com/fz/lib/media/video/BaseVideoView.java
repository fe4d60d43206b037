/*
 * Base for video widgets that hold a player view of type T inside a FrameLayout and report the
 * total length and the current position in milliseconds. Subclasses supply the player through
 * getCoreView.
 */
package com.fz.lib.media.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 视频控件基类，T为实际播放视频的控件
 */
public abstract class BaseVideoView<T extends View> extends FrameLayout {
    public BaseVideoView(Context context) {
        super(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 视频总时长（毫秒） */
    public abstract int getDuration();

    /** 当前播放位置（毫秒） */
    public abstract int getCurDuration();

    public abstract T getCoreView();
}
