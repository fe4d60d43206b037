/*
 * Binds one audio row: the title text comes from getAudioName, and the status background is chosen
 * from getAudioPosition.
 */
package com.prilavex.genius.pages.fmaudio.audiolist.vh;

import android.view.View;

import com.prilavex.dubbing.databinding.ModuleFmItemSingleAudioBinding;
import com.prilavex.genius.common.audioPlay.FZIAudio;
import com.prilavex.peiyin.genius.R;
import com.zhl.commonadapter.BaseViewHolder;

public class FmSingleAudioVH extends BaseViewHolder<FZIAudio> {

    private ModuleFmItemSingleAudioBinding binding;

    @Override
    public void findView(View itemView) {
        // updateView reads the binding stored here, so findView must run first.
        binding = ModuleFmItemSingleAudioBinding.bind(itemView);
    }


    @Override
    public void updateView(FZIAudio fzIAudio, int position) {
        binding.title.setText(fzIAudio.getAudioName());
        // Only a position of exactly 100 gets the playing drawable. Every other value, including
        // 0, gets the pause drawable.
        if(fzIAudio.getAudioPosition()==100){
            binding.status.setBackgroundResource( R.drawable.module_fm_iv_audio_status_playing );
        }else{
            binding.status.setBackgroundResource(R.drawable.module_fm_iv_audio_status_pause);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.module_fm_item_single_audio;
    }
}
