/*
 * Draws a "last played" audio card from the saved preference array: index 0 is passed to the
 * detail page and index 2 is shown as the title. The play button talks to the shared audio
 * manager, while the cover always opens the detail page. updateView and updatePlayState redraw the
 * card the same way.
 */
package com.prilavex.genius.pages.main.view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fz.lib.utils.FZUtils;
import com.prilavex.base.sp.FZPreferenceHelper;
import com.prilavex.base.view.FZBaseViewHolder;
import com.prilavex.dubbing.databinding.ItemFmHomePlayVhBinding;
import com.prilavex.genius.common.audioPlay.FZAudioPlayManager;
import com.prilavex.genius.pages.fmaudio.detail.FmCourseDetailPlayActivity;
import com.prilavex.peiyin.genius.R;

public class FmHomePlayVH extends FZBaseViewHolder<Object> {

    ItemFmHomePlayVhBinding binding;

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        binding = ItemFmHomePlayVhBinding.bind(itemView);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.layoutCover.getLayoutParams();
        // Cover height is (screen width minus 12dp) times 89/148, truncated; a 1044 px base gives
        // 627 px.
        lp.height = (FZUtils.getScreenWidth(mItemView.getContext()) - FZUtils.dp2px(mItemView.getContext(), 12)) * 89 / 148;
        binding.layoutCover.setLayoutParams(lp);

        binding.imgPlay.setOnClickListener(v -> {
            // With an empty playlist there is nothing to pause or resume, so it opens the last
            // played item's page instead.
            if (FZUtils.isEmpty(FZAudioPlayManager.getInstance().getPlaylist())) {
                String[] lastPlayInfo = FZPreferenceHelper.getInstance().getLastPlayfm();
                FmCourseDetailPlayActivity.launch(mItemView.getContext(), lastPlayInfo[0]);
            } else if (FZAudioPlayManager.getInstance().isPlayingSafe()) {
                // The icon shows the next action: play after pausing, pause after resuming.
                FZAudioPlayManager.getInstance().pausePlayback();
                binding.imgPlay.setImageResource(R.drawable.icon_big_play);
            } else {
                FZAudioPlayManager.getInstance().resumePlayback();
                binding.imgPlay.setImageResource(R.drawable.icon_big_pause);
            }
        });
        binding.layoutCover.setOnClickListener(v -> {
            String[] lastPlayInfo = FZPreferenceHelper.getInstance().getLastPlayfm();
            FmCourseDetailPlayActivity.launch(mItemView.getContext(), lastPlayInfo[0]);
        });
    }

    @Override
    public void updateView(Object item, int position) {
        String[] lastPlayInfo = FZPreferenceHelper.getInstance().getLastPlayfm();
        // At least three entries are needed because index 2 is read for the title.
        if (lastPlayInfo != null && lastPlayInfo.length >= 3) {
            // A large cap undoes the zero height set when no last play exists, so a recycled card
            // can show again.
            binding.layoutContent.setMaxHeight(1000);
            binding.tvTitle.setText(lastPlayInfo[2]);
            if (FZAudioPlayManager.getInstance().isPlayingSafe()) {
                binding.imgPlay.setImageResource(R.drawable.icon_big_pause);
            } else {
                binding.imgPlay.setImageResource(R.drawable.icon_big_play);
            }
        } else {
            // collapse the item when there is no last played audio
            binding.layoutContent.setMaxHeight(0);
        }
    }

    /**
     * Called on play state events: the card is redrawn from the saved last-play info.
     */
    public void updatePlayState(Object item, int position) {
        updateView(item, position);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_fm_home_play_vh;
    }
}
