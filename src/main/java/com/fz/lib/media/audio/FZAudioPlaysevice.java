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
import com.fz.lib.media.player.FZAudioPlayer;
import com.fz.lib.media.player.FZIPlayer;
import com.fz.lib.media.utils.FZMediaLog;
import com.fz.lib.media.utils.FZMediaUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Background Service that plays a list of FZIAudio items through one lazily built FZAudioPlayer
 * and fans events out to AudioPlayListener instances. Player events arrive in onPlayerEvent, which
 * drives two repeating Handler tasks: a 500 ms progress tick that reports position and saves
 * history, and a 5 s counter that adds to a stored play time. When a track ends, playNext picks
 * the next item according to playMode and stopAtEnd, and starts it only if purchase rules allow. A
 * CPU wake lock and a Wi-Fi lock are held from onCreate until onDestroy.
 */
public class FZAudioPlaysevice extends Service implements FZIPlayer.PlayerListener {
    /**
     * Last position read on a progress tick; also used as the reported position for purchase-state
     * updates and the final history save.
     */
    private int position;
    /**
     * Last duration read on a progress tick; copied into position when a trial listen finishes.
     */
    private int duration;

    public class AudioBinder extends Binder {
    }

    public interface AudioPlayListener {
        void onStateChanged(FZIAudio audio, int state,String msg);

        void onProgress(FZIAudio audio, int current, int local);

        void onBuyStateChanged(FZIAudio audio, boolean isBuy, int position);
    }

    /**
     * Created on the first playCurrent and reused for every later track.
     */
    FZAudioPlayer player;

    /**
     * Must be set before playback starts, since playCurrent reads its URL without a null check.
     */
    FZIAudio currentAudio;
    /** 播放监听 */
    private List<AudioPlayListener> listeners = new ArrayList<>();
    /** 播放列表 */
    List<FZIAudio> playlist = new ArrayList<>();

    /**
     * Created on the thread that constructs the service, so both repeating tasks run there.
     */
    Handler handler = new Handler();

    WifiManager.WifiLock wifiLock;
    PowerManager.WakeLock wakeLock;


    /** 定义播放模式 */
    /**
     * 是循环播放还是下一首随机播放
     */
    public int playMode;

    /**
     * 听完最后一集停止
     */
    private boolean stopAtEnd;
    /**
     * Wi-Fi sleep policy saved by acquireLocks so releaseLocks can put it back.
     */
    int wifiSleepPolicy;
    SharedPreferences prefs;

    /**
     * Defaults: list loop, and wrap around after the last item instead of stopping.
     */
    public FZAudioPlaysevice() {
        playMode = FZMediaConstants.PLAY_MODE_LIST_LOOP;
        stopAtEnd = false;
    }

    private void startPlay() {
        // Every track starts from position 0.
        playCurrent(0);
    }

    private void playCurrent(int position) {
        // History is reset to position 0 for the new item before anything else, and any
        // purchase-state listeners get a "not finished" update.
        saveHistory(currentAudio, 0);
        notifyPlayState(currentAudio, false);
        if (player == null) {
            player = new FZAudioPlayer(FZMediaSDK.getInstance().getApplication());
            player.setWakeLock(true);
            player.setPlayerListener(this);
        }
        // The previous track is stopped and both repeating tasks are cleared so ticks from the old
        // track cannot report against the new one.
        player.stop();
        stopProgressUpdates();
        stopPlayTimer();
        notifyPlayEvent(FZMediaConstants.MSG_INIT, "\u64ad\u653e\u5668\u521d\u4f7f\u5316\u4e2d");
        // The URL goes through FZMediaSDK.getPlayUrl, so a local copy or the caching proxy is used
        // instead of the remote URL.
        player.open(FZMediaSDK.getInstance().getPlayUrl(currentAudio.getAudioUrl()), position);
        // Without a network connection the error state is sent right away, even though open was
        // already called.
        if (!FZMediaUtils.isNetworkAvailable(this)) {
            stopProgressUpdates();
            notifyPlayEvent(FZMediaConstants.ACTION_ERROR, "\u64ad\u653e\u51fa\u9519");
        }
    }

    private void playNext() {
        // An item missing from the list gives -1, which list-loop mode then treats as "before the
        // first" and moves to index 0.
        int index = playlist.indexOf(currentAudio);
        // Marks the finished item's trial listen as done before choosing the next one.
        notifyPlayState(currentAudio, true);
        if (playMode == FZMediaConstants.PLAY_MODE_SINGLE_LOOP) {
            //单集循环
            startPlay();
        } else if (playMode == FZMediaConstants.PLAY_MODE_LIST_LOOP) {
            //歌单循环
            if (index == playlist.size() - 1 && stopAtEnd) {
                notifyPlayEvent(FZMediaConstants.MSG_COMPLETE_LAST, "\u64ad\u653e\u5b8c\u6700\u540e\u4e00\u4e2a\u97f3\u9891");
            }else {
                notifyPlayEvent(FZMediaConstants.MSG_NEXT, "\u51c6\u5907\u64ad\u653e\u4e0b\u4e00\u96c6");
                if (index < playlist.size() - 1) {
                    currentAudio = playlist.get(index + 1);
                } else {
                    currentAudio = playlist.get(0);
                }

                // Plays only when no purchase is needed and the item is either bought or open for
                // audition; otherwise playback stops and listeners are told payment is awaited.
                if (!currentAudio.needBuy() && (currentAudio.isBuy() || currentAudio.isAudition())) {
                    startPlay();
                }else {
                    player.stop();
                    notifyPlayEvent(FZMediaConstants.MSG_WAIT_PAY, "\u6682\u505c\u64ad\u653e,\u6536\u8d39\u89c6\u9891");
                }
            }
        } else {
            //随机播放
            Random random = new Random();
            // nextInt(0) throws, so random mode needs a non-empty list; the same item can be
            // picked again.
            int nextPos = random.nextInt(playlist.size());
            notifyPlayEvent(FZMediaConstants.MSG_NEXT, "\u51c6\u5907\u64ad\u653e\u4e0b\u4e00\u96c6");
            currentAudio = playlist.get(nextPos);

            if (!currentAudio.needBuy() && (currentAudio.isBuy() || currentAudio.isAudition())) {
                startPlay();
            }else {
                player.stop();
                notifyPlayEvent(FZMediaConstants.MSG_WAIT_PAY, "\u6682\u505c\u64ad\u653e,\u6536\u8d39\u89c6\u9891");
            }
        }
    }

    /**
     * 保存播放历史
     */
    private void saveHistory(FZIAudio audio, int position) {
        FZAudioHistory.insertOrUpdate(FZMediaSDK.getInstance().getApplication(), audio, position);
    }

    private void notifyPlayState(FZIAudio audio, boolean tryListenFinished) {
        // Only bought items produce purchase-state callbacks; a null audio is skipped.
        if (audio != null && audio.isBuy()) {
            //更新收费音频试听状态
            if(tryListenFinished)
                position = duration;
            for (AudioPlayListener listener : listeners) {
                listener.onBuyStateChanged(audio, tryListenFinished, position);
            }
        }
    }

    private void notifyPlayEvent(int state, String msg) {
        // Every listener receives every event; null entries in the list are skipped.
        for (AudioPlayListener listener : listeners) {
            if (listener != null) {
                listener.onStateChanged(currentAudio, state, msg);
                // Progress work happens inside the listener loop, so with no listeners nothing is
                // read or saved, and with several the history is written once per listener.
                if (state == FZMediaConstants.MSG_PROGRESS) {
                    position = player.getCurrentPosition();
                    duration = player.getDuration();
                    listener.onProgress(currentAudio, player.getCurrentPosition(), player.getDuration());
                    saveHistory(currentAudio, player.getCurrentPosition());
                }
            }
        }
    }

    private void scheduleProgress(int time) {
        // The runnable exists only after onCreate; earlier calls are ignored.
        if (progressRunnable == null)
            return;
        // Removing any pending run first keeps a single progress chain alive instead of stacking
        // parallel ones.
        stopProgressUpdates();
        if (time > 0) {
            handler.postDelayed(progressRunnable, time);
        } else {
            handler.post(progressRunnable);
        }
    }

    private void stopProgressUpdates() {
        if (progressRunnable != null)
            handler.removeCallbacks(progressRunnable);
    }

    /**
     * Both runnables repost themselves, so stopping them means removing their callbacks from the
     * handler.
     */
    UpdateProgressRunnable progressRunnable;
    UpdatePlayTimeRunnable playTimeRunnable;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new AudioBinder instance.
        return new AudioBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        progressRunnable = new UpdateProgressRunnable();
        FZMediaLog.error(this.getClass().getSimpleName(), "onCreate");
        // Locks are taken once per service lifetime, not per track.
        acquireLocks();

        prefs = getSharedPreferences("audio_play_sevice", MODE_PRIVATE);
    }

    @Override
    public void onDestroy() {
        // Every cleanup step shares one try block, so the first failure skips the remaining steps;
        // super.onDestroy still always runs.
        try {
            notifyPlayState(currentAudio, false);
            // Saves the last position seen on a progress tick, so the next session can resume near
            // that point.
            saveHistory(currentAudio, position);
            if (player != null)
                player.release();
            releaseLocks();
            stopPlayTimer();
            stopProgressUpdates();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    class UpdateProgressRunnable implements Runnable {

        @Override
        public void run() {
            // Once the player exists, ticks repeat every 500 ms until stopProgressUpdates removes
            // them.
            if (player != null) {
                notifyPlayEvent(FZMediaConstants.MSG_PROGRESS, "\u6b63\u5728\u64ad\u653e");
                handler.postDelayed(progressRunnable, 500);

            }
        }
    }

    class UpdatePlayTimeRunnable implements Runnable {

        @Override
        public void run() {
            try {
                // Reposting before the write keeps the chain going even if the write throws.
                handler.postDelayed(playTimeRunnable, 5 * 1000);
                if (prefs != null)
                    prefs.edit().putInt("play_time", getSavedPlayTime() + 5).commit();
            } catch (Exception e) {
            }
        }
    }

    public int getSavedPlayTime() {
        // Before onCreate sets prefs, the saved play time reads as 0.
        if (prefs != null)
            return prefs.getInt("play_time", 0);
        return 0;
    }

    void releaseLocks() {
        // If wifiLock or wakeLock is null or a release throws, the later steps, including
        // restoring the sleep policy, are skipped.
        try {
            wifiLock.release();
            wakeLock.release();
            Settings.System.putInt(getContentResolver(), Settings.System.WIFI_SLEEP_POLICY, wifiSleepPolicy);
        } catch (Exception e) {
        }
    }

    void startPlayTimer() {
        try {
            // Clears any pending tick first so restarting the timer never runs two chains.
            stopPlayTimer();
            if (playTimeRunnable == null)
                playTimeRunnable = new UpdatePlayTimeRunnable();
            //5秒后才开统计播放时长
            handler.postDelayed(playTimeRunnable, 5 * 1000);
        } catch (Exception e) {
        }
    }

    void stopPlayTimer() {
        try {
            handler.removeCallbacks(playTimeRunnable);
        } catch (Exception e) {
        }
    }

    void acquireLocks() {
        try {

            // Request partial wake lock to keep the CPU running
            // during play-back.
            final int powerFlags = PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE;
            PowerManager pm = (PowerManager) FZMediaSDK.getInstance().getApplication().getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(powerFlags, FZAudioPlaysevice.class.getName());
            if (wakeLock != null)
                wakeLock.acquire();

            // Also request Wi-Fi lock to ensure Wi-Fi works to stream audio.
            WifiManager wm = (WifiManager) FZMediaSDK.getInstance().getApplication().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL,
                    FZAudioPlaysevice.class.getName());
            if (wifiLock != null)
                wifiLock.acquire();

            // The current policy is saved before being forced to never-sleep; a failure before
            // this line leaves wifiSleepPolicy at 0, which releaseLocks would then write back.
            wifiSleepPolicy = Settings.System.getInt(getContentResolver(),
                    Settings.System.WIFI_SLEEP_POLICY, Settings.System.WIFI_SLEEP_POLICY_DEFAULT);
            Settings.System.putInt(getContentResolver(), Settings.System.WIFI_SLEEP_POLICY,
                    Settings.System.WIFI_SLEEP_POLICY_NEVER);

        } catch (Exception e) {
            // Any failure is only logged; the locks taken before it stay held.
            FZMediaLog.error(this.getClass().getSimpleName(), "wifiLock-error: " + e.getMessage());
        }
    }

    @Override
    public boolean onPlayerEvent(int state, String msg, FZIPlayer fzPlayer) {
        FZMediaLog.error(this.getClass().getSimpleName(), "FZAudioPlaysevice-onCallBack: " + state + ":" + msg);
        // Prepared: start progress ticks immediately, start the play-time counter, then report
        // MSG_PREPARE.
        if (state == FZMediaConstants.STATE_PREPARED) {
            scheduleProgress(0);
            startPlayTimer();
            notifyPlayEvent(FZMediaConstants.MSG_PREPARE, "\u51c6\u5907\u64ad\u653e");
        } else if (state == FZMediaConstants.STATE_BUFFER_END) {
            scheduleProgress(0);
            notifyPlayEvent(FZMediaConstants.MSG_BUFFER_START, "\u7f13\u51b2\u7ed3\u675f-\u5f00\u59cb\u64ad\u653e");
        } else if (state == FZMediaConstants.STATE_BUFFER_START) {
            stopProgressUpdates();
            notifyPlayEvent(FZMediaConstants.MSG_BUFFER_WAIT, "\u7f13\u51b2\u5f00\u59cb-\u7b49\u5f85\u64ad\u653e");
        } else if (state == FZMediaConstants.STATE_ERROR_RETRY) {
            notifyPlayEvent(FZMediaConstants.MSG_COMPLETE, "\u64ad\u653e\u5b8c\u6210");
            stopProgressUpdates();
            stopPlayTimer();
            playNext();
        } else if (state == FZMediaConstants.STATE_ERROR_PLAY || state == FZMediaConstants.STATE_ERROR_OPEN || state == FZMediaConstants.STATE_ERROR_GENERIC) {
            stopProgressUpdates();
            stopPlayTimer();
            notifyPlayEvent(FZMediaConstants.ACTION_ERROR, "\u64ad\u653e\u51fa\u9519");
        }
        // Every event is reported back as handled.
        return true;
    }
}
