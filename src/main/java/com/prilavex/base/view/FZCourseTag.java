/*
 * Styles a course tag TextView by price class, checking free first, then VIP or SVIP, then album,
 * and hiding the tag when none applies.
 */
package com.prilavex.base.view;

import android.view.View;
import android.widget.TextView;

import com.prilavex.genius.data.base.port.FZICourseVideo;
import com.prilavex.peiyin.genius.R;

public class FZCourseTag {

    public static void setTag(FZICourseVideo fzicourseVideo, TextView tvTag) {
        // Order matters: a video that is both free and VIP shows the free tag.
        if (fzicourseVideo.isFree()) {
            tvTag.setText("免费");
            tvTag.setBackgroundResource(R.drawable.bg_tag_free_purchased);
        } else if (fzicourseVideo.isVip() || fzicourseVideo.isSvip()) {
            tvTag.setBackgroundResource(R.drawable.bg_tag_vip);
            tvTag.setText("SVIP");
        } else if (fzicourseVideo.isAlbum()) {
            tvTag.setBackgroundResource(R.drawable.bg_tag_album);
            tvTag.setText("专辑");
        } else {
            tvTag.setVisibility(View.GONE);
        }
    }
}
