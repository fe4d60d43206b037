/*
 * Stand-in for the ShengTong (stkouyu) SDK's evaluation listener; see SkEgnManager.
 */
package com.stkouyu.listener;

public interface OnRecordListener {
    void onRecordStart();

    /** Volume (0-100) of each block of audio as it is evaluated, with the block's number. */
    void onRecording(int vol, int index);

    /** The evaluation result as JSON (or an error JSON with errId/error and no "result"). */
    void onRecordEnd(String result);
}
