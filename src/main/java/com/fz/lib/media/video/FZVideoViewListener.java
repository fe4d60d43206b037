/*
 * Callbacks a video view uses to report control clicks, errors, double taps and state changes.
 */
package com.fz.lib.media.video;

import android.view.View;

public interface FZVideoViewListener {
    void onActionClick(View v, int idx);
    void onError(String error);
    void onDoubleTap();
    void onStateChanged(int state);
}
