/*
 * Stand-in for the ShengTong (stkouyu) SDK's engine-init listener; see SkEgnManager.
 */
package com.stkouyu.listener;

public interface OnInitEngineListener {
    void onStartInitEngine();

    void onInitEngineSuccess();

    void onInitEngineFailed();
}
