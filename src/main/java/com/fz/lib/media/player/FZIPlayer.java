/*
 * Declares only the listener through which a player reports events as a state code and a message.
 */
package com.fz.lib.media.player;

/**
 * 播放器接口
 */
public interface FZIPlayer {

    /**
     * 播放器事件回调；返回true表示已处理（onError把它传回MediaPlayer）
     */
    interface PlayerListener {
        boolean onPlayerEvent(int state, String msg, FZIPlayer player);
    }
}
