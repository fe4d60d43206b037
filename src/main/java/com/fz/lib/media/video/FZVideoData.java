/*
 * One playable quality of a video: its url, size text and definition. All three fields stay public
 * and mutable after construction.
 */
package com.fz.lib.media.video;

/**
 * 一种清晰度的视频：地址、流量大小、清晰度
 */
public class FZVideoData {
    public String url;
    public String size;
    public FZVideoDefinition definition;

    /**
     * 标清
     */
    public FZVideoData(String url, String size) {
        // The two-argument form always picks FZVideoDefinition.STANDARD.
        this(url, size, FZVideoDefinition.STANDARD);
    }

    public FZVideoData(String url, String size, FZVideoDefinition definition) {
        this.url = url;
        this.size = size;
        this.definition = definition;
    }
}
