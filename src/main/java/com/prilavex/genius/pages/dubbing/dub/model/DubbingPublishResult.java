/*
 * Reply to publishing a work, holding its show and institution ids, share texts and links, today's
 * show count, the video link and a flag for the first publish.
 */
package com.prilavex.genius.pages.dubbing.dub.model;

import androidx.annotation.Keep;

import com.prilavex.genius.data.IKeep;

/**
 * 发布作品
 */
@Keep
public class DubbingPublishResult implements IKeep {

    public int is_first;
    public String show_id;
    public String institution_id;

    public String share_title;
    public String share_desc;
    public String share_friend;
    public String share_logo;
    public String share_url;

    public int todayShowNums;
    public String video_url;
    public int shows;

    /**
     * True only when is_first is exactly 1; the default 0 and any other value give false.
     */
    public boolean isSign() {
        return is_first == 1;
    }
}
