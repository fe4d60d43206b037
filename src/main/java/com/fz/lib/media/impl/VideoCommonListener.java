/*
 * Reports player errors by player type, and state changes with the prior state.
 */
package com.fz.lib.media.impl;

public interface VideoCommonListener {
    void onError(int playerType, String message);

    void onStateChanged(int state, int previousState);
}
