/*
 * Activity that shows one BaseFragment in the layout_content container of its own layout. onCreate
 * sets the layout, calls the initView hook, then finds or creates the fragment, so initView runs
 * before the fragment exists.
 */
package com.fz.lib.base.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.fz.lib.base.R$id;
import com.fz.lib.base.R$layout;
import com.fz.lib.base.fragment.BaseFragment;

/**
 * <pre>
 * 只有一个Fragment的Activity
 *
 */
public abstract class SingleFragmentActivity<F extends BaseFragment> extends BaseActivity {
    protected F fragment;

    protected void initFragment() {
        // A fragment restored after recreation is reused, so a second copy is never stacked into
        // the container.
        fragment = (F) getSupportFragmentManager().findFragmentById(R$id.layout_content);
        if(null == fragment) {
            fragment = createFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R$id.layout_content, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.base_activity_single_fragment);
        initView();
        initFragment();
    }

    /**
     * This is an empty hook for subclasses, and views from the layout can already be found here.
     */
    protected void initView() {

    }

    protected abstract F createFragment();

}
