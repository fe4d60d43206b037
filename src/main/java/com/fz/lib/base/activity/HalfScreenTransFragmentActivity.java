/*
 * Half-screen activity that hosts one fragment under a toolbar. onCreate first lets the base class
 * place the fragment layout in the right pane through getContentView. It then wires the toolbar
 * and finally finds or creates the fragment. Both lookups succeed only because that layout is
 * already attached by then. The setTitle overrides write into the toolbar, so they need
 * initToolbar to have run first.
 */
package com.fz.lib.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fz.lib.base.R$id;
import com.fz.lib.base.R$layout;
import com.fz.lib.ui.view.SimpleToolbar;

/**
 *
 * <p>
 * 相当于半透明界面的SimpleFragmentActivity
 *
 */
public abstract class HalfScreenTransFragmentActivity<F extends Fragment> extends HalfScreenTransBaseActivity {
    protected SimpleToolbar toolbar;

    protected F fragment;

    @Override
    public View getContentView() {
        View view = LayoutInflater.from(this).inflate(R$layout.base_activity_fragment, null, false);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        initFragment();
    }

    protected void initFragment() {
        // After recreation the fragment manager restores the earlier fragment, so it is reused
        // here instead of adding a second one into the same container.
        fragment = (F) getSupportFragmentManager().findFragmentById(R$id.mFragmentContainer);
        if(null == fragment) {
            fragment = createFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R$id.mFragmentContainer, fragment);
            // commitAllowingStateLoss does not throw if state was already saved, but this add is
            // then lost if the activity is recreated.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    protected SimpleToolbar.BaseOnClickListener createToolbarClickListener() {
        return new SimpleToolbar.BaseOnClickListener() {
            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onLeftClick(View view) {
                // The left toolbar button closes the activity, and the right one does nothing
                // unless a subclass overrides createToolbarClickListener.
                finish();
            }

        };
    }

    protected void initToolbar() {
        toolbar = findViewById(R$id.mSimpleToolbar);
        toolbar.setBaseOnClickListener(createToolbarClickListener());
    }

    protected abstract F createFragment();

    @Override
    public void setTitle(CharSequence title) {
        // A null title becomes an empty string, so the toolbar text is cleared rather than left
        // unchanged.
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
