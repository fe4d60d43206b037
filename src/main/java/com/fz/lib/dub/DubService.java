/*
 * Contract with one no-argument start method that reports no result.
 */
package com.fz.lib.dub;

public interface DubService {
    void start();
}
