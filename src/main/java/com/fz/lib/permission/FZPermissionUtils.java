/*
 * Asks for runtime permissions on behalf of callers that hold no activity. init registers
 * lifecycle callbacks that keep a weak reference to the activity most recently created or resumed.
 * requestPermissions checks each permission against the application and answers at once when
 * nothing is missing; otherwise it adds a headless PermissionFragment to that activity. The
 * fragment asks the system, removes itself and forwards one granted or denied result to the
 * listener. init must run first, since the check uses the stored application.
 */
package com.fz.lib.permission;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions from the activity in front, through a fragment without a view
 * that receives the answer.
 */
public class FZPermissionUtils {
    private static final String FRAGMENT_TAG = "FZPermissionFragment";
    /**
     * Lets the fragment ignore results of requests it did not start.
     */
    private static final int REQUEST_CODE = 0x7a01;
    private static FZPermissionUtils instance;

    private Application application;
    /**
     * Weak, so this singleton never keeps an activity alive. It starts empty, so a request made
     * before any create or resume after init is answered as denied.
     */
    private WeakReference<Activity> topActivity = new WeakReference<>(null);

    /**
     * Lazy singleton; synchronized so two threads can't create two instances.
     */
    public static synchronized FZPermissionUtils getInstance() {
        if (instance == null) {
            instance = new FZPermissionUtils();
        }
        return instance;
    }

    void init(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Updated on both create and resume, so the activity in front is the one asked,
                // for example after going back to an earlier screen.
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is the tracked one; destroying a
                // background activity leaves the front one in place.
                if (topActivity.get() == activity) {
                    topActivity.clear();
                }
            }
        });
    }

    /**
     * Calls onPermissionGranted at once when every permission is already granted; otherwise asks
     * the user, and answers denied when there is no activity to ask from.
     */
    public void requestPermissions(List<FZPermissionItem> items, FZSimplePermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (FZPermissionItem item : items) {
            // For example, items RECORD_AUDIO and CAMERA with only CAMERA granted leave missing =
            // [RECORD_AUDIO], and only that one is asked. An empty item list leaves missing empty
            // and counts as granted.
            if (ContextCompat.checkSelfPermission(application, item.permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(item.permission);
            }
        }
        if (missing.isEmpty()) {
            // Runs synchronously on the caller's thread, before requestPermissions returns.
            listener.onPermissionGranted();
            return;
        }
        Activity activity = topActivity.get();
        // The fragment needs a FragmentActivity's support manager. A plain Activity, no activity
        // or a finishing one gets an immediate denial.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            listener.onPermissionDenied();
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        // Passed in plain fields rather than fragment arguments, so the fragment only has them
        // when it was made here.
        fragment.permissions = missing.toArray(new String[0]);
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Asks once when created and removes itself when the answer comes.
     */
    public static class PermissionFragment extends Fragment {
        String[] permissions;
        FZSimplePermissionListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // recreated after the process was killed: the caller is gone
                requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Asks once per fragment instance; the system answers through
            // onRequestPermissionsResult on this fragment.
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // Starts true only when results exist, so an empty result array, which Android gives
            // for an interrupted request, counts as denied. A single denial among several makes
            // the whole answer denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // Removed before the callback, so a listener that asks again adds a fresh fragment
            // while this one is leaving.
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // listener is null only for a fragment whose fields were never set.
            if (listener != null) {
                if (granted) {
                    listener.onPermissionGranted();
                } else {
                    listener.onPermissionDenied();
                }
            }
        }
    }
}
