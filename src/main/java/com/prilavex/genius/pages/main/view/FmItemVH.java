/*
 * Draws one row of two album cards from an FmHomeWrapper. findView sizes both covers once and
 * shares one set of image options and one placeholder. updateView binds the left and right albums
 * in turn, and each cover's click reports whichever album is bound on its side at tap time.
 */
package com.prilavex.genius.pages.main.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.fz.lib.imageloader.ImageLoader;
import com.fz.lib.imageloader.LoaderOptions;
import com.fz.lib.utils.FZUtils;
import com.prilavex.base.view.FZBaseViewHolder;
import com.prilavex.base.view.FZCourseTag;
import com.prilavex.dubbing.databinding.ItemFmVhBinding;
import com.prilavex.genius.data.base.port.FZICourseVideo;
import com.prilavex.genius.pages.main.data.FmHomeWrapper;
import com.prilavex.peiyin.genius.R;
import com.noober.background.drawable.DrawableCreator;

public class FmItemVH extends FZBaseViewHolder<Object> {
    ItemFmVhBinding binding;
    LoaderOptions loaderOptions;

    FZICourseVideo leftCourse;
    FZICourseVideo rightCourse;

    FmItemListener listener;

    public FmItemVH(FmItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        binding = ItemFmVhBinding.bind(itemView);

        // Each cover's height is half of (screen width minus 18dp), truncated. With 1080 px and
        // 18dp being 54 px, that is 1026/2 = 513 px.
        int h = (FZUtils.getScreenWidth(mContext) - FZUtils.dp2px(mContext, 18)) / 2;

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.imgLeftCover.getLayoutParams();
        lp.height = h;
        binding.imgLeftCover.setLayoutParams(lp);

        lp = (ConstraintLayout.LayoutParams) binding.imgRightCover.getLayoutParams();
        lp.height = h;
        binding.imgRightCover.setLayoutParams(lp);

        // The same drawable acts as placeholder and error image for both sides.
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(FZUtils.dp2px(mContext, 6))
                .setSolidColor(ContextCompat.getColor(mContext, R.color.c7))
                .build();

        loaderOptions = new LoaderOptions();
        loaderOptions.setCornerRadius(FZUtils.dp2px(mContext, 6));
        loaderOptions.setCrossFade(false);
        loaderOptions.setTransformations(LoaderOptions.Transformation.CENTER_CROP, LoaderOptions.Transformation.ROUND);
        loaderOptions.setPlaceholder(drawable);
        loaderOptions.setError(drawable);

        // The album is read from the field on tap, not captured at bind time.
        binding.imgLeftCover.setOnClickListener(v -> listener.onFmItemClick(leftCourse));

        binding.imgRightCover.setOnClickListener(v -> listener.onFmItemClick(rightCourse));
    }

    @Override
    public void updateView(Object item, int position) {
        // Other item types leave the row and both stored albums unchanged.
        if (item instanceof FmHomeWrapper) {
            FmHomeWrapper fmHomeWrapper = (FmHomeWrapper) item;
            leftCourse = fmHomeWrapper.leftAlbum;
            rightCourse = fmHomeWrapper.rightAlbum;

            ImageLoader leftLoader = ImageLoader.getInstance();
            // One options object serves both sides; its URL is set just before each side's load
            // call.
            loaderOptions.setUrl(leftCourse.getCover());
            leftLoader.load(binding.imgLeftCover, loaderOptions);
            binding.tvLeftTitle.setText(leftCourse.getTitle());

            binding.tvLeftTag.setVisibility(View.VISIBLE);
            FZCourseTag.setTag(leftCourse, binding.tvLeftTag);

            ImageLoader rightLoader = ImageLoader.getInstance();
            loaderOptions.setUrl(rightCourse.getCover());
            rightLoader.load(binding.imgRightCover, loaderOptions);
            binding.tvRightTitle.setText(rightCourse.getTitle());

            binding.tvRightTag.setVisibility(View.VISIBLE);
            FZCourseTag.setTag(rightCourse, binding.tvRightTag);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_fm_vh;
    }

    public interface FmItemListener {
        void onFmItemClick(FZICourseVideo courseVideo);
    }

}
