/*
 * Lazy singleton that fronts FZAudioPlaysevice. Most calls go through getAudioService, which
 * starts and binds the service when no connection is held and otherwise forwards to it. Binding is
 * asynchronous, so calls made before the connection arrives do nothing. addPlayListener is the
 * exception: it queues the listener until onServiceConnected hands the queue to the service. play
 * and resumePlayback schedule the service's rest timer, pausePlayback cancels it, and
 * stopAudioService pauses, stops and unbinds.
 */
package com.prilavex.genius.common.audioPlay;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fz.lib.logger.FZLogger;
import com.prilavex.dubbing.GeniusApplication;

import java.util.ArrayList;
import java.util.List;

public class FZAudioPlayManager {
    
    private static final Object LOCK = new Object();
    private static FZAudioPlayManager instance;
    private FZAudioPlaysevice audioService;
    // Listeners added before the service is connected; handed to it on connect.
    private final List<FZAudioPlaysevice.AudioPlayListener> pendingListeners = new ArrayList<>();

    private FZAudioPlayManager() {
    }

    /**
     * Checks a second time under LOCK, so concurrent first calls create only one instance.
     */
    public static FZAudioPlayManager getInstance() {
        if(instance == null) {
            synchronized(LOCK) {
                if(instance == null) {
                    instance = new FZAudioPlayManager();
                }
            }
        }
        return instance;
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            FZLogger.error(ServiceConnection.class.getSimpleName(), "onServiceConnected");
            try {
                FZAudioPlaysevice.AudioBinder binder = (FZAudioPlaysevice.AudioBinder) service;
                audioService = binder.getService();
                // Queued listeners are added in the order they were registered, then the queue is
                // emptied.
                for (FZAudioPlaysevice.AudioPlayListener listener : pendingListeners) {
                    audioService.addListener(listener);
                }
                pendingListeners.clear();
            } catch (Exception e) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the reference makes the next call through getAudioService bind again.
            audioService = null;
        }
    };

    public void addPlayListener(FZAudioPlaysevice.AudioPlayListener listener) {
        if(getAudioService() != null) {
            audioService.addListener(listener);
        } else {
            pendingListeners.add(listener);
        }
    }

    /**
     * Every call made while disconnected issues another start-and-bind request and returns null
     * until onServiceConnected runs.
     */
    public FZAudioPlaysevice getAudioService() {
        if(audioService == null) {
            bindAudioService();
        }
        return audioService;
    }

    public List<FZIAudio> getPlaylist() {
        if(getAudioService() != null) {
            return audioService.getPlayList();
        }
        return null;
    }

    public boolean isPlaying() {
        // Unlike isPlayingSafe, this never triggers a bind and reports false while disconnected.
        return (audioService != null && audioService.isPlaying());
    }

    public boolean isPlayingSafe() {
        if(getAudioService() == null) {
            return false;
        }
        return audioService.isPlaying();
    }

    public void pausePlayback() {
        if(getAudioService() != null) {
            audioService.pause();
            audioService.cancelRest();
        }
    }

    public void play(FZIAudio audio, List<FZIAudio> audios) {
        if(getAudioService() != null) {
            audioService.play(audio, audios);
            audioService.scheduleRest();
        }
    }

    public void removePlayListener(FZAudioPlaysevice.AudioPlayListener listener) {
        // The queue is cleared first, so a listener removed before connecting is never added by
        // onServiceConnected.
        pendingListeners.remove(listener);
        if(getAudioService() != null) {
            audioService.removeListener(listener);
        }
    }

    public void setPlayRange(int start, int end) {
        if(getAudioService() != null) {
            audioService.seekByProgress(start, end);
        }
    }

    public void resumePlayback() {
        if(getAudioService() != null) {
            audioService.resume();
            audioService.scheduleRest();
        }
    }

    public void bindAudioService() {
        try {
            Intent startService = new Intent();
            startService.setClass(GeniusApplication.getInstance(), FZAudioPlaysevice.class);
            
            // Starting the service before binding keeps it running after unbinding, until
            // stopAudioService stops it.
            GeniusApplication.getInstance().startService(startService);
            GeniusApplication.getInstance().bindService(startService, serviceConnection, Service.BIND_AUTO_CREATE);
        } catch (Exception e) {
            FZLogger.error("aaa", "startAudioSer--->" + e.toString());
        }
    }

    /**
     * Uses pausePlayback and resumePlayback so the rest timer is cancelled or scheduled along with
     * playback.
     */
    public void togglePlayback() {
        if(getAudioService() != null) {
            if(audioService.isPlaying()) {
                pausePlayback();
            } else {
                resumePlayback();
            }
        }
    }

    public void stopAudioService() {
        try {
            // Without a connected service nothing plays, and pausing would only bind it again.
            if (audioService != null) {
                pausePlayback();
            }
            Intent startService = new Intent();
            startService.setClass(GeniusApplication.getInstance(), FZAudioPlaysevice.class);
            GeniusApplication.getInstance().stopService(startService);
            // Cleared before unbinding, so later calls bind a fresh connection instead of using
            // the stopped service.
            audioService = null;
            GeniusApplication.getInstance().unbindService(serviceConnection);
        } catch (Exception e) {

        }
    }
}
