/*
 * Lets the user raise or lower the media volume in steps of ten percent with two image buttons,
 * and mirrors the level on a progress bar. onCreate reads the current percentage from
 * FZVolumeHelper into volumeLevel and displays it. Each click then changes volumeLevel, pushes the
 * new value to FZVolumeHelper and updates the bar, so the field, the helper and the bar stay in
 * step.
 */
package com.prilavex.genius.pages.dubbing.volume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fz.lib.media.utils.FZVolumeHelper;
import com.prilavex.base.FZGBaseActivity;
import com.prilavex.dubbing.databinding.ModuleDubbingActivityVolumeChangeBinding;

/**
 * 调音
 */
public class VolumeChangeActivity extends FZGBaseActivity implements View.OnClickListener {

    private ModuleDubbingActivityVolumeChangeBinding binding;

    /**
     * Percentage last read from or written to FZVolumeHelper. Each click moves it by ten; for
     * example, 30 becomes 40 on imageFirst and 20 on imageSecond.
     */
    private int volumeLevel;

    public static Intent newIntent(Activity activity) {
        return new Intent(activity, VolumeChangeActivity.class);
    }

    @Override
    public void onClick(View v) {
        if(v == binding.imageFirst){
            if (volumeLevel < 100) {
                volumeLevel += 10;
                FZVolumeHelper.getInstance(activity).setVolumePercent(volumeLevel);
                binding.progressVolume.setProgress(volumeLevel);
            }
        } else if(v == binding.imageSecond){
            if (volumeLevel > 0) {
                volumeLevel -= 10;
                FZVolumeHelper.getInstance(activity).setVolumePercent(volumeLevel);
                binding.progressVolume.setProgress(volumeLevel);

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleDubbingActivityVolumeChangeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        binding.setClickListener(this);
        volumeLevel = FZVolumeHelper.getInstance(activity).getVolumePercent();
        binding.progressVolume.setProgress(volumeLevel);
    }
}
