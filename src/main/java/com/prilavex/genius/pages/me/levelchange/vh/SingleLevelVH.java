/*
 * Binds one level row, showing its title and switching the background and check icon according to
 * the selected flag.
 */
package com.prilavex.genius.pages.me.levelchange.vh;

import android.view.View;

import com.prilavex.dubbing.databinding.ModuleMeItemSingleLevelBinding;
import com.prilavex.genius.pages.me.entity.SingleLevelEntity;
import com.prilavex.peiyin.genius.R;
import com.zhl.commonadapter.BaseViewHolder;

public class SingleLevelVH extends BaseViewHolder<SingleLevelEntity> {
    private ModuleMeItemSingleLevelBinding binding;
    @Override
    public void findView(View itemView) {
        // The binding is created once per item view and reused by every updateView call on it.
        binding = ModuleMeItemSingleLevelBinding.bind(itemView);
    }

    @Override
    public void updateView(SingleLevelEntity itemData, int position) {
        binding.tvTitle.setText(itemData.title);
        // Both branches set the background and the icon visibility, because a reused row view
        // would otherwise keep the look of the item it showed before.
        if (itemData.selected){
            binding.selectBg.setBackgroundResource(R.drawable.module_me_bg_level_select);
            binding.ivSelect.setVisibility(View.VISIBLE);
        }else {
            binding.selectBg.setBackgroundResource(R.drawable.module_me_bg_level_select_un);
            binding.ivSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        // This layout must contain tvTitle, selectBg and ivSelect, since findView binds it through
        // the generated binding.
        return R.layout.module_me_item_single_level;
    }
}
