/*
 * Declares a timer contract that implementers begin with start and end with stop.
 */
package com.fz.lib.media.video;

/**
 * Description:计时器
 */

public interface AssitTimer {

    void start();

    void stop();
}
