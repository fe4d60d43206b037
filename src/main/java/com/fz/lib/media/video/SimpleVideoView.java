/*
 * A BaseVideoView subclass typed with VideoView; its three constructors pass straight to the
 * superclass, getDuration and getCurDuration return 0, and getCoreView returns null, with no state
 * of its own.
 */
package com.fz.lib.media.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class SimpleVideoView extends BaseVideoView<VideoView> {
    public SimpleVideoView(Context context) {
        super(context);
    }

    public SimpleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getCurDuration() {
        return 0;
    }

    @Override
    public VideoView getCoreView() {
        return null;
    }


}
