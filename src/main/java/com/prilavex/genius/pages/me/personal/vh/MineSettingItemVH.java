/*
 * Renders one settings row. findView attaches the generated binding to the inflated item view, and
 * updateView then uses that binding to pick an icon by settingId and set the title. getLayoutResId
 * names the layout for the row view.
 */
package com.prilavex.genius.pages.me.personal.vh;

import android.view.View;

import com.prilavex.dubbing.databinding.ModuleMineSingleSettingBinding;
import com.prilavex.genius.pages.me.entity.SingleSetting;
import com.prilavex.peiyin.genius.R;
import com.zhl.commonadapter.BaseViewHolder;

public class MineSettingItemVH extends BaseViewHolder<SingleSetting> {
    private ModuleMineSingleSettingBinding binding;

    @Override
    public void findView(View itemView) {
        binding = ModuleMineSingleSettingBinding.bind(itemView);
    }

    @Override
    public void updateView(SingleSetting item, int position) {
        // Ids 0 to 3 each map to one icon. Any other id leaves headImage's current background
        // unchanged.
        switch (item.settingId) {
            case 0:
                binding.headImage.setBackgroundResource(R.drawable.module_mine_iv_dub);
                break;
            case 1:
                binding.headImage.setBackgroundResource(R.drawable.module_mine_iv_vip);
                break;
            case 2:
                binding.headImage.setBackgroundResource(R.drawable.module_mine_iv_setting);
                break;
            case 3:
                binding.headImage.setBackgroundResource(R.drawable.module_mine_iv_connect);
                break;
        }
        // The title is set for every id, including ids with no icon case.
        binding.titleText.setText(item.settingName);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.module_mine_single_setting;
    }
}
