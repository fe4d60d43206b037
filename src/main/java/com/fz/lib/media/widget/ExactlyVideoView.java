/*
 * A VideoView whose measure pass takes the size its layout grants instead of shaping itself to the
 * loaded video, so it fills a fixed or bounded slot.
 */
package com.fz.lib.media.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class ExactlyVideoView extends VideoView {
    public ExactlyVideoView(Context context) {
        super(context);
    }

    public ExactlyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExactlyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 不按视频宽高比测量，直接使用父布局给定的尺寸
        int width = getDefaultSize(0, widthMeasureSpec);
        // With a default of 0, getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0
        // for UNSPECIFIED; for example, AT_MOST 1080 measures 1080 wide.
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
