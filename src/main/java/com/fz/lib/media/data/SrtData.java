/*
 * Exposes one timed text entry: its start and end values and its text.
 */
package com.fz.lib.media.data;

public interface SrtData {
    long getStart();

    long getEnd();

    String getText();
}
