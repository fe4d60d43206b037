/*
 * Android service that plays a playlist of FZIAudio items through one lazily created
 * FZIJKAudioPlayer and registers itself as that player's listener. playAudio opens currentAudio,
 * and player events come back through onPlayerEvent. That method starts or stops two Handler
 * loops. The first sends a progress event every 500 ms, which records position and duration and
 * saves history. The second adds 5 to a "play_time" preference every 5 s. On a completion event,
 * playNext picks the next item according to playMode and stops at items that need payment.
 * onCreate acquires wake and Wi-Fi locks, and onDestroy saves history and releases them.
 */
package com.fz.lib.media.audio;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;

import com.fz.lib.media.FZMediaConstants;
import com.fz.lib.media.FZMediaSDK;
import com.fz.lib.media.player.FZIPlayer;
import com.fz.lib.media.utils.FZMediaLog;
import com.fz.lib.media.utils.FZMediaUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FZIjkPlaysevice extends Service implements FZIPlayer.PlayerListener {
    /**
     * Last progress values, copied from the player on each progress tick; notifyPlayState and
     * onDestroy read them.
     */
    private int position;
    private int duration;

    /**
     * It reposts itself every 500 ms while a player exists; scheduleProgress starts it and
     * cancelProgress stops it.
     */
    class UpdateProgressRunnable implements Runnable {
        @Override
        public void run() {
            if (player != null) {
                notifyEvent(FZMediaConstants.MSG_PROGRESS, "\u6b63\u5728\u64ad\u653e");
                handler.postDelayed(progressRunnable, 500);
            }

        }

    }

    @Override
    public boolean onPlayerEvent(int what, String info, FZIPlayer player) {
        FZMediaLog.error(getClass().getSimpleName(), "FZIjkPlaysevice-onCallBack: " + what + ":" + info);
        if (what == FZMediaConstants.STATE_PREPARED) {//准备好
            scheduleProgress(0);
            startPlayTimeTimer();
            notifyEvent(FZMediaConstants.MSG_PREPARE, "\u51c6\u5907\u64ad\u653e");
        } else if (what == FZMediaConstants.STATE_BUFFER_END) {//缓冲结束
            scheduleProgress(0);
            notifyEvent(FZMediaConstants.MSG_BUFFER_START, "\u7f13\u51b2\u7ed3\u675f-\u5f00\u59cb\u64ad\u653e");
        } else if (what == FZMediaConstants.STATE_BUFFER_START) {
            cancelProgress();
            notifyEvent(FZMediaConstants.MSG_BUFFER_WAIT, "\u7f13\u51b2\u5f00\u59cb-\u7b49\u5f85\u64ad\u653e");
        } else if (what == FZMediaConstants.STATE_ERROR_RETRY) {//播放完成,播放下一个
            notifyEvent(FZMediaConstants.MSG_COMPLETE, "\u64ad\u653e\u5b8c\u6210");
            cancelProgress();
            stopPlayTimeTimer();
            playNext();
        } else if (what == FZMediaConstants.STATE_ERROR_PLAY || what == FZMediaConstants.STATE_ERROR_OPEN || what == FZMediaConstants.STATE_ERROR_GENERIC) {
            cancelProgress();
            stopPlayTimeTimer();
            notifyEvent(FZMediaConstants.ACTION_ERROR, "\u64ad\u653e\u51fa\u9519");
        }
        return true;
    }


    public class AudioBinder extends Binder {
    }


    /**
     * 播放状态监听
     */
    public interface AudioPlayListener {

        void onProgress(FZIAudio audio, int progress, int duration);

        void onEvent(FZIAudio audio, int what, String msg);

        void onPlayChanged(FZIAudio playAudio, boolean buy, int time);
    }

    /**
     * Each listener receives events, progress and play-state changes in the order they were added.
     */
    private List<AudioPlayListener> listeners = new ArrayList<>();
    PowerManager.WakeLock wakeLock;
    WifiManager.WifiLock wifiLock;
    List<FZIAudio> playlist = new ArrayList<>();
    FZIJKAudioPlayer player;
    //当前播放状态的音频
    FZIAudio currentAudio;
    public int playMode = FZMediaConstants.PLAY_MODE_LIST_LOOP;
    /**
     * Only checked in list-loop mode; when true, playback stops after the last playlist item
     * instead of wrapping to the first.
     */
    private boolean loop = false;

    /**
     * The Wi-Fi sleep policy read in acquireLocks, written back by releaseLocks.
     */
    int savedWifiSleepPolicy;
    Handler handler = new Handler();
    UpdatePlayTimeRunnable playTimeRunnable;


    @Override
    public void onCreate() {
        super.onCreate();
        // Created before anything can call scheduleProgress, which does nothing while this is
        // null.
        progressRunnable = new UpdateProgressRunnable();
        FZMediaLog.error(getClass().getSimpleName(), "onCreate");
        acquireLocks();
        preferences = getSharedPreferences("audio_play_sevice", MODE_PRIVATE);
    }

    private void play() {
        playAudio(0);
    }


    /**
     * 播放音频
     *
     * @param progress 开始播放进度
     */
    private void playAudio(int progress) {
        // The stored progress for the item being opened is reset to 0 before the new play starts.
        saveHistory(currentAudio, 0);
        notifyPlayState(currentAudio, false);
        if (player == null) {
            player = new FZIJKAudioPlayer(FZMediaSDK.getInstance().getApplication());
            player.setSticky(true);
            player.setPlayerListener(this);
        }
        // Stopping first cancels the old item's delayed start, and the two cancels after it stop
        // the old progress and play-time loops.
        player.stop();
        cancelProgress();
        stopPlayTimeTimer();
        //打开新的音频
        notifyEvent(FZMediaConstants.MSG_INIT, "\u64ad\u653e\u5668\u521d\u4f7f\u5316\u4e2d");
        player.onOpen(FZMediaSDK.getInstance().getPlayUrl(currentAudio.getAudioUrl()), progress);
        // The check runs after opening, so an error event is sent but the open already issued is
        // not withdrawn.
        if (!FZMediaUtils.isNetworkAvailable(this)) {
            cancelProgress();
            notifyEvent(FZMediaConstants.ACTION_ERROR, "\u64ad\u653e\u51fa\u9519");
        }
    }

    /**
     * 播放下一个
     */
    private void playNext() {
        // indexOf returns -1 when currentAudio is not in the playlist; the list-loop branch then
        // moves to item 0.
        final int index = playlist.indexOf(currentAudio);
        //立即重置当前播放状态
        notifyPlayState(currentAudio, true);
        //播放模式
        if (playMode == FZMediaConstants.PLAY_MODE_SINGLE_LOOP) {
            play();//单个循环
        } else if (playMode == FZMediaConstants.PLAY_MODE_LIST_LOOP) {
            // With 3 items and index 2, loop true ends playback here; loop false wraps to item 0.
            if (index == playlist.size() - 1 && loop) {
                notifyEvent(FZMediaConstants.MSG_COMPLETE_LAST, "\u64ad\u653e\u5b8c\u6700\u540e\u4e00\u4e2a\u97f3\u9891");
            } else {
                notifyEvent(FZMediaConstants.MSG_NEXT, "\u51c6\u5907\u64ad\u653e\u4e0b\u4e00\u96c6");
                //循环播放
                if (index < playlist.size() - 1) {
                    currentAudio = playlist.get(index + 1);
                } else {
                    currentAudio = playlist.get(0);
                }
                //停止播放,判断下次播放的对象
                if (currentAudio.needBuy() || !currentAudio.isBuy() && !currentAudio.isAudition()) {
                    player.stop();
                    notifyEvent(FZMediaConstants.MSG_WAIT_PAY, "\u6682\u505c\u64ad\u653e,\u6536\u8d39\u89c6\u9891");
                } else {
                    play();
                }
            }
        } else {
            //随机播放
            int randomIndex = new Random().nextInt(playlist.size());
            // Random.nextInt can return the current index, so the same item may be picked again.
            notifyEvent(FZMediaConstants.MSG_NEXT, "\u51c6\u5907\u64ad\u653e\u4e0b\u4e00\u96c6");
            currentAudio = playlist.get(randomIndex);
            //停止播放,判断下次播放的对象
            if (currentAudio.needBuy() || !currentAudio.isBuy() && !currentAudio.isAudition()) {
                player.stop();
                notifyEvent(FZMediaConstants.MSG_WAIT_PAY, "\u6682\u505c\u64ad\u653e,\u6536\u8d39\u89c6\u9891");
            } else {
                play();
            }
        }
    }

    /**
     * Total counted seconds of playback, kept across restarts in the "audio_play_sevice"
     * preferences; 0 before onCreate.
     */
    public int getPlayTime() {
        if (preferences != null) {
            return preferences.getInt("play_time", 0);
        }
        return 0;
    }


    /**
     * 保存历史播放进度
     *
     * @param audio   播放的媒体对象
     * @param newTime 播放的进度
     */
    private void saveHistory(final FZIAudio audio, final int newTime) {
        FZAudioHistory.insertOrUpdate(FZMediaSDK.getInstance().getApplication(), audio, newTime);
    }

    //分发出去
    private void notifyPlayState(FZIAudio audio, boolean reset) {
        // Items that are not bought never reach onPlayChanged.
        if (audio == null || !audio.isBuy()) {
            return;
        }
        // A reset reports the cached duration as the time, so listeners see the finished item as
        // played to its end.
        if (reset) {
            position = duration;
        }
        for (AudioPlayListener listener : listeners) {
            listener.onPlayChanged(audio, reset, position);
        }
    }

    /**
     * 广播音频播放进度事件与状态
     *
     */
    private void notifyEvent(int state, String msg) {
        // With no listeners the loop body never runs, so position and duration are not refreshed
        // and no history is saved.
        for (AudioPlayListener listener : listeners) {
            if (listener != null) {
                listener.onEvent(currentAudio, state, msg);
                if (state == FZMediaConstants.MSG_PROGRESS) {
                    // These are written once for each listener, each time with the player's
                    // current values.
                    position = player.getCurrentPosition();
                    duration = player.getPlayTime();
                    listener.onProgress(currentAudio, player.getCurrentPosition(), player.getPlayTime());
                    //是否收费都统计
                    saveHistory(currentAudio, player.getCurrentPosition());
                }
            }
        }
    }

    UpdateProgressRunnable progressRunnable;

    /**
     * Cancelling first keeps only one progress tick pending, so repeated prepared or buffer-end
     * events never start parallel loops.
     */
    private void scheduleProgress(int delay) {
        if (progressRunnable == null) {
            return;
        }
        cancelProgress();
        if (delay > 0) {
            handler.postDelayed(progressRunnable, delay);
        } else {
            handler.post(progressRunnable);
        }
    }

    private void cancelProgress() {
        if (progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
        }
    }

    /**
     * One try block covers every step, so a failure in an earlier release skips the later ones,
     * including restoring the sleep policy.
     */
    void releaseLocks() {
        try {
            wifiLock.release();
            wakeLock.release();
            //恢复wifi休眠策略
            Settings.System.putInt(getContentResolver(), Settings.System.WIFI_SLEEP_POLICY, savedWifiSleepPolicy);
        } catch (Exception e) {
        }
    }

    SharedPreferences preferences;

    /**
     * 内部统计播放时长
     */
    class UpdatePlayTimeRunnable implements Runnable {
        @Override
        public void run() {
            try {
                // Rescheduling comes before the write, so the loop keeps running even when the
                // commit throws.
                handler.postDelayed(playTimeRunnable, 5000);
                if (preferences != null) {
                    // Each 5 s tick adds 5, so 60 s of playback gives 12 ticks and adds 60 to
                    // "play_time".
                    preferences.edit().putInt("play_time", 5 + getPlayTime()).commit();
                }
            } catch (Exception ex) {
                // Ignore
            }
        }
    }

    /**
     * Removing any pending run first keeps one loop even when prepared is reported twice.
     */
    void startPlayTimeTimer() {
        try {
            stopPlayTimeTimer();
            if (playTimeRunnable == null) {
                playTimeRunnable = new UpdatePlayTimeRunnable();
            }
            handler.postDelayed(playTimeRunnable, 5000);
        } catch (Exception ex) {
        }
    }

    void stopPlayTimeTimer() {
        try {
            handler.removeCallbacks(playTimeRunnable);
        } catch (Exception ex) {
        }
    }

    void acquireLocks() {
        try {
            PowerManager mgr = (PowerManager) FZMediaSDK.getInstance().getApplication().getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running with the screen off.
            wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, FZIjkPlaysevice.class.getName());
            if (wakeLock != null) {
                wakeLock.acquire();
            }
            WifiManager wifiMgr = (WifiManager) FZMediaSDK.getInstance().getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiLock = wifiMgr.createWifiLock(WifiManager.WIFI_MODE_FULL, FZIjkPlaysevice.class.getName());
            if (wifiLock != null) {
                wifiLock.acquire();
            }
            //保存原wifi休眠策略并设为永不休眠
            savedWifiSleepPolicy = Settings.System.getInt(getContentResolver(), Settings.System.WIFI_SLEEP_POLICY, Settings.System.WIFI_SLEEP_POLICY_DEFAULT);
            // Any exception in this try block is logged, and the steps after it are skipped, so a
            // failed lock may leave the policy unchanged.
            Settings.System.putInt(getContentResolver(), Settings.System.WIFI_SLEEP_POLICY, Settings.System.WIFI_SLEEP_POLICY_NEVER);
        } catch (Exception ex) {
            FZMediaLog.error(getClass().getSimpleName(), "wifiLock-error: " + ex.getMessage());
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // A new empty binder is returned on each bind; it gives access to no members of the
        // service.
        return new AudioBinder();
    }


    @Override
    public void onDestroy() {
        try {

            // History is saved with the last tick position before the player is released. One try
            // block covers all steps, so an exception at any step skips the rest.
            notifyPlayState(currentAudio, false);
            saveHistory(currentAudio, position);
            if (player != null) {
                player.release();
            }
            releaseLocks();
            stopPlayTimeTimer();
            cancelProgress();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }
}
