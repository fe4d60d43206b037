/*
 * Shows a home-module header: updateView puts the title on screen and keeps the HomeModuleTitle. A
 * tap on the more area hands that stored object to the listener.
 */
package com.prilavex.genius.pages.main.view;

import android.view.View;

import com.prilavex.base.view.FZBaseViewHolder;
import com.prilavex.dubbing.databinding.FzItemHomeModuleTitleBinding;
import com.prilavex.genius.pages.main.data.HomeModuleTitle;
import com.prilavex.peiyin.genius.R;

public class FZHomeModuleTitleVH extends FZBaseViewHolder<Object> {

    FzItemHomeModuleTitleBinding binding;
    HomeModuleTitle moduleTitle;
    FZHomeModuleTitleMoreListener moreListener;

    public FZHomeModuleTitleVH(FZHomeModuleTitleMoreListener moreListener) {
        this.moreListener = moreListener;
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        binding = FzItemHomeModuleTitleBinding.bind(itemView);
        // Before the first bind moduleTitle is still null, so a tap then passes null; a null
        // listener simply ignores taps.
        binding.layoutMore.setOnClickListener(v -> {
            if (moreListener != null) {
                moreListener.onMoreClick(moduleTitle);
            }
        });
    }

    @Override
    public void updateView(Object item, int position) {
        if (item instanceof HomeModuleTitle) {
            moduleTitle = (HomeModuleTitle) item;
            binding.tvTitle.setText(moduleTitle.title);
        } else {
            // Any non-title item hides the whole row instead of drawing a header.
            mItemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fz_item_home_module_title;
    }

    public interface FZHomeModuleTitleMoreListener {
        void onMoreClick(HomeModuleTitle moduleTitle);
    }
}
