/*
 * Draws one course card: findView runs once per holder, sizing the cover, building image options
 * and wiring the click. updateView then rebinds that holder to each item. The click reads the
 * courseVideo field when tapped, so it reports whichever item was bound last.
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
import com.prilavex.dubbing.databinding.ItemCourseVhBinding;
import com.prilavex.genius.data.base.port.FZICourseVideo;
import com.prilavex.peiyin.genius.R;
import com.noober.background.drawable.DrawableCreator;

public class CourseItemVH extends FZBaseViewHolder<Object> {
    ItemCourseVhBinding binding;
    FZICourseVideo courseVideo;
    LoaderOptions loaderOptions;

    CourseItemListener listener;

    public CourseItemVH(CourseItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        binding = ItemCourseVhBinding.bind(itemView);

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.imgCover.getLayoutParams();
        // Cover height is (screen width minus 12dp) times 83/148, using integer maths. With a 1080
        // px width and 12dp being 36 px, this gives 1044*83/148 = 585 px.
        lp.height = (((FZUtils.getScreenWidth(mContext) - FZUtils.dp2px(mContext, 12)) * 83) / 148);
        binding.imgCover.setLayoutParams(lp);

        // One rounded grey drawable serves as both placeholder and error image.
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

        // The listener is called without a null check, so the constructor needs a non-null
        // listener.
        binding.imgCover.setOnClickListener(v -> listener.onCourseClick(courseVideo));
    }

    @Override
    public void updateView(Object item, int position) {
        // Items of other types leave the card and the stored courseVideo unchanged.
        if (item instanceof FZICourseVideo) {
            courseVideo = (FZICourseVideo) item;
            if (courseVideo == null) return;

            ImageLoader loader = ImageLoader.getInstance();
            // The shared options object gets the new URL right before each load call.
            loaderOptions.setUrl(courseVideo.getCover());
            loader.load(binding.imgCover, loaderOptions);
            binding.tvTitle.setText(courseVideo.getTitle());

            binding.tvTag.setVisibility(View.VISIBLE);
            FZCourseTag.setTag(courseVideo, binding.tvTag);

        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_course_vh;
    }

    public interface CourseItemListener {
        void onCourseClick(FZICourseVideo courseVideo);
    }
}
