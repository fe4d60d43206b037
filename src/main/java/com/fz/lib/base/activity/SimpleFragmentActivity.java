/*
 * Full-screen activity that hosts one BaseFragment under a toolbar. onCreate sets the fragment
 * layout as content, then binds the toolbar and finds or creates the fragment. That order matters
 * because both lookups read views from that layout. The setTitle overrides write into the toolbar,
 * so calling them before initToolbar has run would find it null.
 */
package com.fz.lib.base.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.fz.lib.base.R$id;
import com.fz.lib.base.R$layout;
import com.fz.lib.base.fragment.BaseFragment;
import com.fz.lib.ui.view.SimpleToolbar;

/**
 * <pre>
 * 一个包含SimpleToolbar的Fragment作为内容的Activity
 *
 */
public abstract class SimpleFragmentActivity<F extends BaseFragment> extends BaseActivity {
    protected SimpleToolbar toolbar;

    protected F fragment;

    protected void initFragment() {
        // A fragment restored by the fragment manager after recreation is reused, so the container
        // never ends up with two copies.
        fragment = (F) getSupportFragmentManager().findFragmentById(R$id.mFragmentContainer);
        if(null == fragment) {
            fragment = createFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R$id.mFragmentContainer, fragment);
            // commitAllowingStateLoss avoids an exception when state is already saved, at the cost
            // of dropping this add if the activity is then recreated.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public SimpleFragmentActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.base_activity_fragment);
        initToolbar();
        initFragment();
    }

    protected SimpleToolbar.BaseOnClickListener createToolbarClickListener() {
        return new SimpleToolbar.BaseOnClickListener() {
            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onLeftClick(View view) {
                // The left toolbar button finishes the activity, and the right one is a no-op
                // unless a subclass supplies another listener.
                finish();
            }

        };
    }

    protected void initToolbar() {
        toolbar = (com.fz.lib.ui.view.SimpleToolbar) findViewById(R$id.mSimpleToolbar);
        toolbar.setBaseOnClickListener(createToolbarClickListener());
    }

    protected abstract F createFragment();

    @Override
    public void setTitle(CharSequence title) {
        // A null title is shown as an empty string.
        if (null != title) {
            toolbar.setTitleText(title.toString());
        } else {
            toolbar.setTitleText("");
        }
    }

    @Override
    public void setTitle(int title) {
        toolbar.setTitleText(getString(title));
    }
}
