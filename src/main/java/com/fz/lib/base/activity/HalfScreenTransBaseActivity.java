/*
 * Base activity that shows a layout with left and right panes and puts the view returned by
 * getContentView into the right pane.
 */
package com.fz.lib.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fz.lib.base.databinding.BaseActivityHalfScreenTransBinding;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 *
 * <p>
 * 半透明Activity
 *
 */
public abstract class HalfScreenTransBaseActivity extends RxAppCompatActivity {
    protected BaseActivityHalfScreenTransBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BaseActivityHalfScreenTransBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // This runs inside onCreate, before any subclass code that follows its super.onCreate
        // call, so the returned view must not depend on that code.
        binding.layoutRight.addView(getContentView());
    }

    public abstract View getContentView();
}
