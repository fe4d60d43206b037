/*
 * Integer codes shared by the media players and the audio service: play modes, player states, play
 * actions, control clicks, internal player states, error kinds and callback message types. Every
 * field is public static but not final, so any code can reassign a value and none can serve as a
 * switch case label. Some codes reuse a number: STATE_BUFFER_START and STATE_INITIALIZED are both
 * 102, and STATE_BUFFER_END and STATE_IDLE are both 101, so a check by value cannot tell the pair
 * apart.
 */
package com.fz.lib.media;

public class FZMediaConstants {

    /** 定义播放模式 */
    /**
     * 单集循环
     */
    public static int PLAY_MODE_SINGLE_LOOP = 200;
    /**
     * FZAudioPlaysevice.playNext steps to the next item and wraps to the first under this mode;
     * any mode other than this and single loop makes it pick a random item.
     */
    public static int PLAY_MODE_LIST_LOOP = 201;

    /** 播放器状态 */
    /**
     * 空闲
     */
    public static int STATE_IDLE = 101;
    /**
     * 播放器初使化
     */
    public static int STATE_INITIALIZED = 102;
    /**
     * 准备中
     */
    public static int STATE_PREPARING = 109;
    /**
     * 开始缓冲
     */
    public static int STATE_BUFFER_START = 102;
    /**
     * 缓冲结束
     */
    public static int STATE_BUFFER_END = 101;
    /**
     * 准备就绪
     */
    public static int STATE_PREPARED = 108;
    /**
     * 当前正在播放
     */
    public static int STATE_RESUMED = 201;
    /**
     * 当前暂停了
     */
    public static int STATE_PAUSED = 202;
    /**
     * 当前停止了
     */
    public static int STATE_STOPPED = 203;

    /** 播放动作 */
    /** 播放 */
    public static int ACTION_PLAY = 1;
    /** 暂停 */
    public static int ACTION_PAUSE = 2;
    /**
     * The audio service also sends this value through onStateChanged as its error state, alongside
     * the MSG_ codes.
     */
    public static int ACTION_ERROR = -1;
    public static int ACTION_NONE = 0;

    /** 控件点击动作 */
    public static int ACTION_BACK = 101;
    public static int ACTION_RIGHT1 = 102;
    public static int ACTION_PLAY_CONTROL = 201;
    public static int ACTION_WHOLE_SCREEN = 202;
    public static int ACTION_PLAY_CENTER = 203;
    public static int ACTION_RIGHT_CENTER = 204;

    /** 播放器内部状态 */
    public static int PLAYER_STATE_ERROR = -1;
    public static int PLAYER_STATE_IDLE = 0;
    public static int PLAYER_STATE_PREPARING = 1;
    public static int PLAYER_STATE_PREPARED = 2;
    public static int PLAYER_STATE_PLAYING = 3;
    public static int PLAYER_STATE_COMPLETED = 5;

    /** 错误分类 */
    public static int STATE_ERROR_GENERIC = 103;
    public static int STATE_ERROR_OPEN = 104;
    public static int STATE_ERROR_PLAY = 105;
    /**
     * Shares 105 with STATE_ERROR_PLAY, so the audio service's error branch handles an interrupt
     * the same way as a play error.
     */
    public static int STATE_ERROR_INTERRUPT = 105;
    /**
     * FZAudioPlaysevice.onPlayerEvent treats this code as the end of a track: it reports
     * MSG_COMPLETE and moves on to the next item.
     */
    public static int STATE_ERROR_RETRY = 106;
    public static int STATE_ERROR_TIMEOUT = 107;

    /**定义回调类型 */
    public static int MSG_INIT = 1;
    public static int MSG_PREPARE = 2;
    public static int MSG_START = 3;
    public static int MSG_PAUSE = 4;
    public static int MSG_WAIT_PAY = 5;
    public static int MSG_BUFFER_WAIT = 6;
    public static int MSG_BUFFER_START = 7;
    public static int MSG_NEXT = 8;
    public static int MSG_SEEK = 9;
    public static int MSG_COMPLETE = 10;
    /**
     * When the service sends this code it also reads the player's position and duration, calls
     * onProgress and saves play history.
     */
    public static int MSG_PROGRESS = 11;
    public static int MSG_CHANGE_DEFINITION = 12;
    /**
     * Sent in list-loop mode when the last item has finished and stop-at-end is set, instead of
     * wrapping to the first.
     */
    public static int MSG_COMPLETE_LAST = 15;

}
