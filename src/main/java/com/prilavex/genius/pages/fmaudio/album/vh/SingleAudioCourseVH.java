/*
 * Binds one FZFmCourse row through data binding. On the first binding of each course, it reports
 * the row to the expose listener if the row is already on screen. findView creates one
 * LoaderOptions per holder, for rounded, center-cropped covers with a colour placeholder, and
 * hands it to the binding. updateView sets the course and performs the one-time visibility check.
 */
package com.prilavex.genius.pages.fmaudio.album.vh;

import android.graphics.Rect;
import android.view.View;

import com.fz.lib.imageloader.LoaderOptions;
import com.fz.lib.ui.refreshview.base.OnItemExposeListener;
import com.fz.lib.utils.FZUtils;
import com.prilavex.dubbing.databinding.ModuleFmItemAudioAlbumBinding;
import com.prilavex.genius.pages.fmaudio.data.FZFmCourse;
import com.prilavex.peiyin.genius.R;
import com.zhl.commonadapter.BaseViewHolder;

public class SingleAudioCourseVH extends BaseViewHolder<FZFmCourse> {
    private ModuleFmItemAudioAlbumBinding binding;
    private OnItemExposeListener exposeListener;
    private LoaderOptions loaderOptions;

    public SingleAudioCourseVH(OnItemExposeListener exposeListener) {
        this.exposeListener = exposeListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.module_fm_item_audio_album;
    }

    @Override
    public void findView(View view) {
        binding = ModuleFmItemAudioAlbumBinding.bind(view);
        LoaderOptions options = new LoaderOptions();
        options.setPlaceholderResId(R.color.c7);
        options.setErrorResId(R.color.c7);
        options.setCornerRadius(FZUtils.dp2px(mContext, 6));
        options.setTransformations(LoaderOptions.Transformation.CENTER_CROP,
                LoaderOptions.Transformation.ROUND);
        loaderOptions = options;
        binding.setLoaderOptions(options);
    }

    @Override
    public void updateView(FZFmCourse item, int position) {
        binding.setCourse(item);
        // isFirst is cleared on the item itself, so the check runs once per course object rather
        // than once per binding.
        if (exposeListener != null && item.isFirst()) {
            item.setFirst(false);
            Rect rect = new Rect();
            boolean hasGlobal = mItemView.getGlobalVisibleRect(rect);
            boolean heightEqual = rect.height() == mItemView.getMeasuredHeight();
            boolean widthEqual = rect.width() == mItemView.getMeasuredWidth();
            // A row counts as visible when part of it is on screen and either its full height or
            // its full width is shown. For example, a 200 px tall, partly cut-off row showing only
            // 120 px of height and part of its width is not reported.
            boolean visible = hasGlobal && (heightEqual || widthEqual);
            if (visible) {
                exposeListener.onItemViewVisible(true, position);
            }
        }
    }
}
