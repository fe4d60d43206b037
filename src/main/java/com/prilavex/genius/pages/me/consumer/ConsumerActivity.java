/*
 * Displays the consumer screen layout and adds no behaviour of its own; both lifecycle overrides
 * only hand off to the base activity.
 */
package com.prilavex.genius.pages.me.consumer;

import android.os.Bundle;

import com.prilavex.base.FZGBaseActivity;
import com.prilavex.peiyin.genius.R;

public class ConsumerActivity extends FZGBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_me_activity_consumer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
