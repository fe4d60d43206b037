/*
 * Shows a hint screen inflated through data binding, and closes it when its close button is
 * tapped.
 */
package com.prilavex.genius.pages.dubbing.dubhint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.prilavex.base.FZGBaseActivity;
import com.prilavex.dubbing.databinding.ModuleDubbingActivityHintBinding;

public class DubbingHintActivity extends FZGBaseActivity implements View.OnClickListener {

    private ModuleDubbingActivityHintBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleDubbingActivityHintBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // The binding forwards clicks to this activity, and onClick acts only on the close button.
        binding.setClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == binding.closeButton)activity.finish();
    }
}
