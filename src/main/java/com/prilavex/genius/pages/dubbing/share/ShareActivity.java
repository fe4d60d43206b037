/*
 * Hosts an empty share screen: on creation it inflates the share layout binding and shows its root
 * view, and it registers as a click listener without acting on any click.
 */
package com.prilavex.genius.pages.dubbing.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.prilavex.base.FZGBaseActivity;
import com.prilavex.dubbing.databinding.ModuleDubbingActivityShareMainBinding;

public class ShareActivity extends FZGBaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is not kept in a field, so its views can be reached only through the
        // layout's own wiring.
        setContentView(ModuleDubbingActivityShareMainBinding.inflate(LayoutInflater.from(this)).getRoot());
    }

    @Override
    public void onClick(View v) {

    }
}
