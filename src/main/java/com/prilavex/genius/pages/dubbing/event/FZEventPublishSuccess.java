/*
 * An event carrying publish-result details.
 */
package com.prilavex.genius.pages.dubbing.event;

/**
 * 作品发布成功后的事件广播
 */
public class FZEventPublishSuccess {

    /**
     * The arguments are accepted but not stored.
     */
    public FZEventPublishSuccess(String path, String url, String desc, String zipname, String id, boolean isBQB, String audioId){
    }
}
