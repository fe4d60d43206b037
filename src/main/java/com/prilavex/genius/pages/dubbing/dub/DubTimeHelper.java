/*
 * Process-wide timer that measures a dubbing session minus its paused time. startTimer sets the
 * start only once until resetTimer clears all fields. pauseTimer and resumeTimer are used in
 * pairs, each resume adding the gap to pausedDuration. getDuration measures up to the latest pause
 * and clamps the result to between 3 seconds and 30 minutes.
 */
package com.prilavex.genius.pages.dubbing.dub;

import android.text.format.DateUtils;

import com.fz.lib.logger.FZLogger;

public class DubTimeHelper {

    private static DubTimeHelper instance;

    final String TAG = DubTimeHelper.class.getSimpleName();

    // 开始计时时间点
    private long startTime;
    // 暂停计时时间点（配对使用）
    private long pauseTime;
    /**
     * Only cleared in resetTimer here, so it adds 0 to getDuration unless set elsewhere.
     */
    private long endTime;
    // 累计暂停时间段
    private long pausedDuration;

    private DubTimeHelper() {
    }

    public static DubTimeHelper getInstance() {
        if (instance == null) {
            synchronized (DubTimeHelper.class) {
                instance = new DubTimeHelper();
            }
        }
        return instance;
    }

    public long getDuration() {
        long dur;
        if (startTime != 0L) {
            // Start 1000, pause 61000, paused 10000 gives 50000 ms; with no pause since start,
            // pauseTime is 0 and the negative result clamps to 3 s.
            dur = (pauseTime - startTime) + endTime - pausedDuration;
        } else {
            dur = endTime - pausedDuration;
        }

        // For example, 1200 ms is recorded as 3000 ms, and 40 minutes as 1800000 ms.
        if (dur < DateUtils.SECOND_IN_MILLIS * 3) {// 时长不足3s，记录固定为3s
            dur = DateUtils.SECOND_IN_MILLIS * 3;
        } else if (dur > DateUtils.SECOND_IN_MILLIS * 30 * 60) { // 时长过长，记录为上限30min
            dur = DateUtils.SECOND_IN_MILLIS * 30 * 60;
        }

        FZLogger.debug(TAG, "getDuration .. dur == " + dur);
        return dur;
    }

    public void pauseTimer() {
        pauseTime = System.currentTimeMillis();
        FZLogger.debug(TAG, "pauseTimer .. ");
    }

    public void resetTimer() {
        FZLogger.debug(TAG, "resetTimer .. ");
        startTime = 0L;
        pauseTime = 0L;
        endTime = 0L;
        pausedDuration = 0L;
    }

    public void resumeTimer() {
        if (startTime == 0L) {
            FZLogger.debug(TAG, "resumeTimer .. 计时尚未开始");
        } else {
            // Pausing at 20000 and resuming at 25000 adds 5000 ms; a resume without a matching
            // pause subtracts from pauseTime 0.
            pausedDuration += System.currentTimeMillis() - pauseTime;
            FZLogger.debug(TAG, "resumeTimer .. mSubDuration == " + pausedDuration);
        }
    }

    public void startTimer() {
        // A second start is ignored with a warning, so startTime never moves until resetTimer.
        if (startTime != 0L) {
            FZLogger.warn("开始时间已存在，请先调用 reset 方法重置计时");
        } else {
            FZLogger.debug(TAG, "startTimer .. ");
            startTime = System.currentTimeMillis();
        }
    }
}
