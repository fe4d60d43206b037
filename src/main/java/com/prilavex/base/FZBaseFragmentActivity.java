/*
 * Hosts one fragment in the layout_content container of a fixed layout. onCreate sets the layout,
 * calls the initView hook, then initFragment. initFragment reuses any fragment the FragmentManager
 * already holds in that container, for example after recreation. Otherwise it creates one with
 * createFragment and adds it.
 */
package com.prilavex.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fz.lib.base.activity.BaseActivity;
import com.fz.lib.logger.FZLogger;
import com.prilavex.peiyin.genius.R;

public abstract class FZBaseFragmentActivity<T extends Fragment> extends BaseActivity {
    protected T fragment;
    protected Activity activity;

    protected abstract T createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.lib_childbase_fz_childcompat_activity_base_fragment);
        initView();
        initFragment();
    }

    protected void initView() {

    }

    protected void initFragment() {
        // After recreation, the FragmentManager restores fragments itself, so this lookup finds
        // the existing one and avoids adding a second copy. The cast to T is unchecked.
        fragment = (T) getSupportFragmentManager().findFragmentById(R.id.layout_content);
        if (fragment != null) {
            FZLogger.error(this.getClass().getSimpleName(), "mFragment is: " + fragment.getClass().getSimpleName());
        }
        if (fragment == null) {
            fragment = createFragment();
            addFragment(getSupportFragmentManager(), fragment, R.id.layout_content);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragment = null;
    }

    /**
     * commit() schedules the transaction, so the fragment is attached after this method returns,
     * not during it.
     */
    public void addFragment(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        transaction.commit();
    }
}
