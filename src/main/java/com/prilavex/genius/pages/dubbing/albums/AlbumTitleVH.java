/*
 * Binds a String item into the txtTitle view of item_album_title_vh and ignores any other item,
 * serving as the header row of both album lists.
 */
package com.prilavex.genius.pages.dubbing.albums;

import android.widget.TextView;

import com.prilavex.base.view.FZBaseViewHolder;
import com.prilavex.peiyin.genius.R;

public class AlbumTitleVH extends FZBaseViewHolder<Object> {
    @Override
    public void updateView(Object data, int position) {
        if (data != null && data instanceof String) {
            ((TextView) mItemView.findViewById(R.id.txtTitle)).setText(data.toString());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_album_title_vh;
    }
}
