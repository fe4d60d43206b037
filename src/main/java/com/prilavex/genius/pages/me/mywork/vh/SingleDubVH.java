/*
 * Binds one dubbing work row through data binding, with image options set when the view is found,
 * and reports the row's first exposure. updateView relies on the binding made in findView. It
 * clears the work's first flag before measuring, so each work goes through this exposure check at
 * most once.
 */
package com.prilavex.genius.pages.me.mywork.vh;

import android.graphics.Rect;
import android.view.View;

import com.fz.lib.imageloader.LoaderOptions;
import com.fz.lib.ui.refreshview.base.OnItemExposeListener;
import com.prilavex.dubbing.databinding.ModuleDubbingActivityMyWorkBinding;
import com.prilavex.genius.pages.me.entity.FZDubWork;
import com.prilavex.peiyin.genius.R;
import com.zhl.commonadapter.BaseViewHolder;

public class SingleDubVH extends BaseViewHolder<FZDubWork> {

    private ModuleDubbingActivityMyWorkBinding binding;

    private LoaderOptions loaderOptions;

    private OnItemExposeListener exposeListener;

    public SingleDubVH(OnItemExposeListener exposeListener) {
        this.exposeListener = exposeListener;
    }

    @Override
    public void findView(View view) {
        binding  = ModuleDubbingActivityMyWorkBinding.bind(view);
        // Placeholder and error both use the same color resource, and images are center-cropped
        // and then rounded.
        LoaderOptions loaderOptions = new LoaderOptions();
        loaderOptions.setPlaceholderResId(R.color.c7);
        loaderOptions.setErrorResId(R.color.c7);
        loaderOptions.setTransformations(LoaderOptions.Transformation.CENTER_CROP, LoaderOptions.Transformation.ROUND);
        this.loaderOptions = loaderOptions;
        binding.setLoaderOptions(loaderOptions);
    }

    @Override
    public void updateView(FZDubWork work, int position) {
        binding.setWork(work);
        if(exposeListener != null && work.isFirst()){
            // The flag is cleared before the visibility test, so a work that is only partly on
            // screen at its first bind is never reported from here. Example: a 200px-high row
            // showing 120px, and not its full width, fails both checks.
            work.setFirst(false);
            // Report the first exposure only when the item is fully visible in height or width
            Rect visiableRect = new Rect();
            // getGlobalVisibleRect returns false when no part of the row is visible, which blocks
            // the report even if the sizes happen to match.
            boolean isVisiable = this.mItemView.getGlobalVisibleRect(visiableRect);
            boolean hIsNeedExpose = visiableRect.height() == this.mItemView.getMeasuredHeight();
            boolean wIsNeedExpose = visiableRect.width() == this.mItemView.getMeasuredWidth();
            if (isVisiable && (hIsNeedExpose || wIsNeedExpose)) {
                exposeListener.onItemViewVisible(true, position);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.module_dubbing_activity_my_work;
    }
}
