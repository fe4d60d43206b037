/* Stand-in for the SensorsAnalytics SDK's auto-track hooks: they track nothing. */
package com.sensorsdata.analytics.android.sdk;

import android.os.Bundle;
import android.view.View;

/**
 * Every hook has an empty body, so no click, tab or fragment event is recorded, unlike the SDK.
 */
public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }

    public static void trackTabHost(String tabName) {
    }

    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle savedInstanceState) {
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void trackFragmentResume(Object fragment) {
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }
}
