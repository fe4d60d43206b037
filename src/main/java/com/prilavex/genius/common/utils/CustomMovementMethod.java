/*
 * A link-clicking movement method, shared as one lazily created instance. If touch handling throws
 * IndexOutOfBoundsException, it returns false instead of letting the exception propagate.
 */
package com.prilavex.genius.common.utils;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class CustomMovementMethod extends LinkMovementMethod {
    private static CustomMovementMethod instance;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new CustomMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

        try {
            // When the exception occurs, false is returned, the same value as a touch that was not
            // handled.
            return super.onTouchEvent(widget, buffer, event);
        } catch (IndexOutOfBoundsException e) {
            return false;
        }

    }
}
