/*
 * Runs audio playback as a bound, sticky Android service. A client binds, gets the instance
 * through AudioBinder, and calls play with an item and its list, then pause, resume or
 * seekByProgress. Player events arrive in onCallBack as numeric codes, which become state codes
 * sent both to registered listeners and as an EventBus event. While playing, a self-reposting
 * runnable reports progress once a second; buffering, pausing, errors and completion stop it. On
 * completion the next list item plays if it is free, bought or an audition, and the last played
 * item is saved to preferences along the way. The service also holds wake and Wi-Fi locks for its
 * lifetime and can show a rest screen after 40 minutes.
 */
package com.prilavex.genius.common.audioPlay;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;

import com.fz.lib.utils.FZUtils;
import com.prilavex.base.sp.FZPreferenceHelper;
import com.prilavex.dubbing.GeniusApplication;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.common.utils.FZLog;
import com.prilavex.genius.pages.login.rest.RestActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FZAudioPlaysevice extends Service implements FZIPlayer.PlayerCallBack, Runnable {

    /**
     * Callbacks told of every state change; duplicates are allowed, so a listener added twice is
     * called twice, and null entries are skipped when notifying.
     */
    private List<AudioPlayListener> listeners = new ArrayList<>();

    /**
     * The item being played. playNext finds it in playList with indexOf; if it is not in a
     * non-empty list, the index is -1 and the first item plays next.
     */
    FZIAudio currentAudio;

    List<FZIAudio> playList = new ArrayList<>();

    Handler handler = new Handler();
    /**
     * Created in onCreate; until then scheduleProgress returns without posting anything.
     */
    UpdateProgressRunnable progressRunnable;
    /**
     * Created lazily by the first playCurrent call and reused afterwards; pause, resume and
     * seeking do nothing while it is null.
     */
    FZAudioPlayer player;

    private int duration;
    PowerManager.WakeLock wakeLock;
    WifiManager.WifiLock wifiLock;
    /**
     * Wi-Fi sleep policy read before it is overwritten, so releaseWakeLocks can put it back.
     */
    int wifiSleepPolicy;

    /**
     * Stops the old stream and its progress ticks before opening the new URL at position 0, so no
     * progress for the previous item is reported. The item is saved as last played with position
     * 0, and with no network an error (state 0) is reported right after opening.
     */
    private void playCurrent() {
        if (player == null) {
            player = new FZAudioPlayer(getApplicationContext(), "ZYPlayService");
            player.setWakeLockEnabled(true);
            player.setCallBack(this);
        }
        player.stop();
        cancelProgress();
        notifyListeners(1, "播放器初使化中");
        player.open(currentAudio.getAudioUrl(), 0);
        FZPreferenceHelper.getInstance().savePlayfm(currentAudio.getAlbumId(), currentAudio.getAudioId());
        FZPreferenceHelper.getInstance().saveLastPlayfm(currentAudio.getAlbumId(), currentAudio.getAudioId(), currentAudio.getAudioName(), 0l);
        reportPlayIds();
        if (!FZUtils.isNetworkConnected(this)) {
            cancelProgress();
            notifyListeners(0, "播放出错");
        }

        // Analytics failures are swallowed so they cannot interrupt playback.
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("type", "听力专辑");
            params.put("title", currentAudio.getAudioName());
            params.put("album_id", currentAudio.getAlbumId());
            params.put("video_id", currentAudio.getAudioId());
            params.put("page", "听力播放");
            FZSensorsTrack.track2("video_play", params);
        } catch (Exception ex) {
        }
    }

    /**
     * Example with three items: at index 0, the item at index 1 plays if it needs no purchase and
     * is bought or an audition, otherwise the player stops with state 5. At index 2 the list is
     * finished, the first item is saved as the resume point and state 9 is sent.
     */
    private void playNext() {
        int index = playList.indexOf(currentAudio);
        checkPurchase(currentAudio, true);
        if (index < playList.size() - 1) {
            notifyListeners(8, "准备播放下一集");
            currentAudio = playList.get(index + 1);
            if (!currentAudio.needBuy() && (currentAudio.isBuy() || currentAudio.isAudition())) {
                playCurrent();
            } else {
                player.stop();
                notifyListeners(5, "暂停播放,收费视频");
            }
        } else {
            FZPreferenceHelper.getInstance().savePlayfm(currentAudio.getAlbumId(), playList.get(0).getAudioId());
            FZPreferenceHelper.getInstance().saveLastPlayfm(currentAudio.getAlbumId(), playList.get(0).getAudioId(), playList.get(0).getAudioName(), 0l);
            notifyListeners(9, "列表播放完成");
        }
    }

    private void reportPlayIds() {
        Map<String, Object> params = new HashMap<>();
        params.put("audio_id", currentAudio.getAlbumId());
        params.put("audio_lesson_id", currentAudio.getAudioId());
    }

    /**
     * 判断是否付费
     */
    private void checkPurchase(final FZIAudio audio, boolean showTip) {
        if (audio != null) {
            audio.isBuy();
        }
    }

    /**
     * Posts an event to EventBus, then calls each listener; state 3 also sends position and
     * duration and updates the duration field. The player must already exist, because positions
     * are read from it.
     */
    private void notifyListeners(int state, String msg) {
        FZAudionPlayEvent event = new FZAudionPlayEvent(currentAudio, state, msg, player.getCurrentPosition(), player.getCurrentPosition());
        EventBus.getDefault().post(event);
        for (AudioPlayListener listener : listeners) {
            if (listener != null) {
                listener.onStateChanged(currentAudio, state, msg);
                // 3: 正在播放，同时回调进度
                if (state == 3) {
                    int position = player.getCurrentPosition();
                    duration = player.getDuration();
                    listener.onProgress(currentAudio, player.getCurrentPosition(), player.getDuration());
                }
            }
        }
    }

    /**
     * Cancels any pending tick first, so only one progress chain runs; a positive delay in ms
     * posts later, zero or less posts at once.
     */
    private void scheduleProgress(int quick) {
        if (progressRunnable == null) {
            return;
        }
        cancelProgress();
        if (quick > 0) {
            handler.postDelayed(progressRunnable, quick);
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
     * Reports state 3 and reposts itself every 1000 ms until cancelProgress removes it or the
     * service is destroyed.
     */
    class UpdateProgressRunnable implements Runnable {
        @Override
        public void run() {
            if (player != null) {
                notifyListeners(3, "正在播放");
                handler.postDelayed(progressRunnable, 1000);
            }
        }
    }

    /**
     * Maps player codes to listener states: 108 prepared starts progress (2); 106 completion stops
     * it (10) and moves on; 103 to 105 are errors (0); 102 buffering start pauses progress (6);
     * 101 buffering end restarts it (7). Other codes, such as 107 seek complete, are ignored, and
     * the result is always true.
     */
    @Override
    public boolean onCallBack(String key, int what, String mesg, FZIPlayer player) {
        FZLog.logError(getClass().getSimpleName(), "FZAudioPlaysevice-onCallBack: " + what + ":" + mesg);
        switch (what) {
            case 108: // 准备完成
                scheduleProgress(0);
                notifyListeners(2, "准备播放");
                break;
            case 106: // 播放完成
                notifyListeners(10, "播放完成");
                cancelProgress();
                playNext();
                break;
            case 103: // 出错
            case 104:
            case 105:
                cancelProgress();
                notifyListeners(0, "播放出错");
                break;
            case 102: // 缓冲开始
                cancelProgress();
                notifyListeners(6, "缓冲开始-等待播放");
                break;
            case 101: // 缓冲结束
                scheduleProgress(0);
                notifyListeners(7, "缓冲结束-开始播放");
                break;
            default:
                break;
        }
        return true;
    }

    public interface AudioPlayListener {
        void onStateChanged(FZIAudio audio, int state, String msg);

        void onProgress(FZIAudio audio, int progress, int duration);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new AudioBinder();
    }

    public void addListener(AudioPlayListener listener) {
        listeners.add(listener);
    }

    public List<FZIAudio> getPlayList() {
        return playList;
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    /**
     * Acts only while actually playing. It saves the current position as the resume point, stops
     * progress ticks, then pauses and reports state 4.
     */
    public void pause() {
        if (player != null && player.isPlaying()) {
            FZPreferenceHelper.getInstance().savePlayfm(currentAudio.getAlbumId(), currentAudio.getAudioId());
            FZPreferenceHelper.getInstance().saveLastPlayfm(currentAudio.getAlbumId(), currentAudio.getAudioId(), currentAudio.getAudioName(), player.getCurrentPosition());
            checkPurchase(currentAudio, false);
            cancelProgress();
            player.pause();
            notifyListeners(4, "暂停播放");
        }
    }

    /**
     * Keeps the caller's list object itself, so later changes to it affect what playNext picks.
     * Playback always restarts from the beginning of the given item.
     */
    public void play(FZIAudio audio, List<FZIAudio> fromList) {
        this.playList = fromList;
        checkPurchase(currentAudio, false);
        this.currentAudio = audio;
        checkPurchase(audio, false);
        playCurrent();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        progressRunnable = new UpdateProgressRunnable();
        FZLog.logError(getClass().getSimpleName(), "onCreate");
        acquireWakeLocks();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FZLog.logError(getClass().getSimpleName(), "onStartCommand");
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Drops pending progress ticks and any scheduled rest screen before the player and locks
        // are released.
        handler.removeCallbacksAndMessages(null);
        try {
            if (player != null) {
                player.release();
            }
            releaseWakeLocks();
        } catch (Exception ex) {
        }
        super.onDestroy();
    }

    public void removeListener(AudioPlayListener listener) {
        listeners.remove(listener);
    }

    /**
     * Does nothing when already playing or with no network connection; otherwise it restarts
     * progress and reports state 3.
     */
    public void resume() {
        if (player != null && !player.isPlaying()) {
            if (FZUtils.isNetworkConnected(this)) {
                scheduleProgress(0);
                player.start(true);
                notifyListeners(3, "正在播放");
            }
        }
    }

    /**
     * Maps a position on a bar of any scale to milliseconds: 30 of 100 on a 200000 ms track seeks
     * to 60000. With total 0 the float division gives NaN or infinity, which casts to 0 or
     * Integer.MAX_VALUE.
     */
    public void seekByProgress(int progress, int total) {
        if (player != null) {
            float portion = (float) progress / (float) total;
            int pos = (int) (portion * player.getDuration());
            player.seekTo(pos);
        }
    }

    /**
     * Removes any pending rest before posting, so repeated calls restart the 40-minute countdown
     * (2400000 ms) instead of stacking.
     */
    public void scheduleRest() {
        try {
            handler.removeCallbacks(this);
        } catch (Exception ex) {
        }
        try {
            handler.postDelayed(this, 40 * 60 * 1000);
        } catch (Exception ex) {
        }
    }

    /**
     * Fires when the rest countdown ends. The new-task flag is needed because the activity is
     * started from a non-activity context.
     */
    @Override
    public void run() {
        try {
            getApplicationContext().startActivity(new Intent(getApplicationContext(), RestActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception ex) {

        }
    }

    public void cancelRest() {
        try {
            handler.removeCallbacks(this);
        } catch (Exception ex) {
        }
    }

    /**
     * Lets a client in the same process get the service object directly and call its public
     * methods.
     */
    public class AudioBinder extends Binder {
        public FZAudioPlaysevice getService() {
            return FZAudioPlaysevice.this;
        }
    }

    /**
     * Called from onCreate, so the locks are held for the whole life of the service. Errors are
     * only logged, and any lock acquired before the failure stays held.
     */
    void acquireWakeLocks() {
        try {
            PowerManager pm = (PowerManager) GeniusApplication.getInstance().getApplicationContext()
                    .getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                    | PowerManager.ON_AFTER_RELEASE, FZAudioPlaysevice.class.getName());
            if (wakeLock != null) {
                wakeLock.acquire();
            }
            WifiManager wm = (WifiManager) GeniusApplication.getInstance().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, FZAudioPlaysevice.class.getName());
            if (wifiLock != null) {
                wifiLock.acquire();
            }
            wifiSleepPolicy = Settings.System.getInt(getContentResolver(),
                    Settings.System.WIFI_SLEEP_POLICY, 0);
            Settings.System.putInt(getContentResolver(),
                    Settings.System.WIFI_SLEEP_POLICY,
                    Settings.System.WIFI_SLEEP_POLICY_NEVER);
        } catch (Exception e) {
            FZLog.logError(getClass().getSimpleName(), "wifiLock-error: " + e.getMessage());
        }
    }

    /**
     * Releases the locks in reverse order of acquiring them and restores the saved sleep policy;
     * any exception ends the remaining steps without being reported.
     */
    void releaseWakeLocks() {
        try {
            wifiLock.release();
            wakeLock.release();
            Settings.System.putInt(getContentResolver(), Settings.System.WIFI_SLEEP_POLICY, wifiSleepPolicy);
        } catch (Exception ex) {
        }
    }

}
