/*
 * Declares the callback through which a player reports numbered events.
 */
package com.prilavex.genius.common.audioPlay;

/**
 * 播放器接口
 */
public interface FZIPlayer {

    interface PlayerCallBack {
        boolean onCallBack(String key, int what, String mesg, FZIPlayer player);
    }

}
