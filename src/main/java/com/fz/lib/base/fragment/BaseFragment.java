/*
 * Fragment base that logs lifecycle steps and forwards lifecycle and visibility events to the
 * SensorsData auto-track helper. onCreate caches the host activity in a field for subclasses, and
 * each subclass can turn off logging by overriding isLogEnabled. Every override calls super first,
 * so the Fragment framework sees each event before the logging and tracking calls.
 */
package com.fz.lib.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fz.lib.logger.FZLogger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * <pre>
 * Fragment基类
 *
 */

public class BaseFragment extends Fragment {
    /**
     * This is set once in onCreate and never cleared, so after detach it still refers to the
     * earlier host.
     */
    protected Activity activity;

    public BaseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(isLogEnabled()) {
            FZLogger.info(getClass().getSimpleName(), "onCreate");
        }
        // getActivity is non-null here because onCreate runs while the fragment is attached.
        activity = getActivity();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(isLogEnabled()) {
            FZLogger.info(getClass().getSimpleName(), "onDestroyView");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(isLogEnabled()) {
            FZLogger.info(getClass().getSimpleName(), "onViewCreated");
        }
        // This reports the created view and saved state to the tracker for page tracking.
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Returns true by default, so every subclass logs its lifecycle unless it overrides this.
     */
    protected boolean isLogEnabled() {
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show changes are reported so the tracker knows when this page becomes visible
        // or hidden.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints are forwarded too, which covers fragments whose visibility is driven
        // through setUserVisibleHint rather than hide and show.
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
