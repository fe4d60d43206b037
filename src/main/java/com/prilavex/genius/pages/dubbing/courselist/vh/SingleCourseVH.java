/*
 * Binds one course row. findView inflates the data binding and sets image options for rounded,
 * center-cropped covers with a color placeholder. updateView binds the course and, the first time
 * that course object is bound, reports the row as visible if enough of it is on screen. The report
 * goes to the same expose listener that the activity's scroll listener uses.
 */
package com.prilavex.genius.pages.dubbing.courselist.vh;

import android.graphics.Rect;
import android.view.View;

import com.fz.lib.imageloader.LoaderOptions;
import com.fz.lib.ui.refreshview.base.OnItemExposeListener;
import com.prilavex.dubbing.databinding.ModuleDubbingItemSingleCourseBinding;
import com.prilavex.genius.pages.dubbing.course.model.CourseDetail;
import com.prilavex.peiyin.genius.R;
import com.zhl.commonadapter.BaseViewHolder;

public class SingleCourseVH extends BaseViewHolder<CourseDetail> {
    private ModuleDubbingItemSingleCourseBinding binding;
    private LoaderOptions options;
    private OnItemExposeListener exposeListener;

    public SingleCourseVH(
            OnItemExposeListener exposeListener
    ) {
        this.exposeListener = exposeListener;
    }

    @Override
    public void findView(View view) {
        binding = ModuleDubbingItemSingleCourseBinding.inflate(view);
        options = new LoaderOptions();
        options.setPlaceholderResId(R.color.c7);
        options.setErrorResId(R.color.c7);
        options.setTransformations(
                LoaderOptions.Transformation.CENTER_CROP,
                LoaderOptions.Transformation.ROUND
        );
        binding.setLoaderOptions(options);
    }

    @Override
    public void updateView(CourseDetail data, int position) {
        binding.setCourseDetail(data);
        if (null != exposeListener) {
            // isFirst is cleared before the check, so the visibility test runs at most once per
            // course object, even if the row is rebound.
            if (data.isFirst()) {
                data.setFirst(false);
                Rect rect = new Rect();
                boolean visible = mItemView.getGlobalVisibleRect(rect);
                // Either the full height or the full width must be on screen. For example, a 300
                // px tall row with 120 px shown still passes when its whole width is visible.
                boolean doubleWidthHeightEqualFlag = rect.height() == mItemView.getMeasuredHeight() || rect.width() == mItemView.getMeasuredWidth();
                if (visible && doubleWidthHeightEqualFlag) exposeListener.onItemViewVisible(visible, position);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.module_dubbing_item_single_course;
    }
}
