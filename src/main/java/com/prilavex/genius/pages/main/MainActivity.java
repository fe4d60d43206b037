/*
 * Hosts MainFragment and, on creation, refreshes the user, checks the third-party switch, may open
 * the weekly report, deletes two draft directories and registers a screen receiver. Screen-off
 * schedules this activity, as a Runnable, to run two hours later, and onResume cancels any pending
 * run. When it runs, the process exits unless audio is playing; while audio plays it checks again
 * every two hours. A purchase event triggers a new user refresh.
 */
package com.prilavex.genius.pages.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.ViewModelProvider;

import com.fz.lib.logger.FZLogger;
import com.fz.lib.utils.FZUtils;
import com.prilavex.base.FZBaseFragmentActivity;
import com.prilavex.base.sp.FZPreferenceHelper;
import com.prilavex.genius.common.audioPlay.FZAudioPlayManager;
import com.prilavex.genius.common.constants.IFileConstants;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.data.event.FZEventBuySucess;
import com.prilavex.genius.pages.home.reportqr.FZReportQrActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends FZBaseFragmentActivity<MainFragment> implements Runnable {

    private MainViewModel viewModel;
    private Handler handler = new Handler(); // set alarm to finish app
    /**
     * Only SCREEN_OFF acts; each screen-off posts another delayed run, and onResume's
     * removeCallbacks drops every pending one at once.
     */
    protected BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_SCREEN_ON)) {
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                // 1000 * 3600 * 2 = 7,200,000 ms, two hours, well within int range.
                handler.postDelayed(MainActivity.this, 1000 * 3600 * 2);
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            }
        }
    };
    /**
     * Static, so it is shared by every MainActivity instance in the process; once set, later
     * instances skip registration.
     */
    private static boolean receiverRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        EventBus.getDefault().register(this);

        viewModel.refreshUserInfo();
        viewModel.checkThirdSdkOnOff();
        // Guests never see the weekly report.
        if (!FZLoginManager.getInstance().isGuider2()) {
            showWeeklyReport();
        }
        // Both draft folders are deleted each time the activity is created.
        FZUtils.deleteFile(IFileConstants.draftBoxPath + File.separator);
        FZUtils.deleteFile(IFileConstants.insDraftBoxPath + File.separator);
        try {
            // Registration is the last step, so this return skips nothing else in onCreate.
            if (receiverRegistered) {
                return;
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            registerReceiver(screenReceiver, filter);
            receiverRegistered = true;
        } catch (Exception e) {

        }
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FZEventBuySucess buySucess) {
        if (viewModel != null) {
            viewModel.refreshUserInfo();
        }
    }

    @Override
    protected MainFragment createFragment() {
        return new MainFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the activity cancels any pending exit.
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // Exits only when nothing is playing; otherwise it reschedules itself for another two
        // hours.
        if (!FZAudioPlayManager.getInstance().isPlayingSafe()) {
            finishAffinity();
            System.exit(0);
        } else {
            handler.postDelayed(this, 1000 * 3600 * 2);
        }
    }


    /**
     * Runs only when the default-locale weekday name equals the literal; the yyyy/MM/dd string
     * keys a stored per-day flag, which is turned off before the report opens, so later creations
     * on the same day skip it.
     */
    public void showWeeklyReport() {
        long millis = System.currentTimeMillis();
        java.util.Date date = new java.util.Date(millis);
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat dayName = new SimpleDateFormat("E");
        String dayforget = dataFormat.format(date);
        String dayforget2 = dayName.format(date);
        FZLogger.error("aaa", "日期:----->" + dayforget);
        FZLogger.error("aaa", "周几:----->" + dayforget2);
        if ("周日".equals(dayforget2)) {
            if (FZPreferenceHelper.getInstance().isFmAudioEnabled(dayforget)) {
                FZPreferenceHelper.getInstance().disableFmAudio(dayforget);
                startActivity(new Intent(activity, FZReportQrActivity.class));
            }
        }
    }
}
