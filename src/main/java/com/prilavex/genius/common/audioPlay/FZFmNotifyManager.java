/*
 * Lazily created singleton that owns the app's NotificationManager and removes the audio
 * notification. cancelNotify calls pausePlayback on FZAudioPlayManager, disposes the subscriptions
 * held in its CompositeDisposable while keeping the container reusable, and cancels the
 * notification posted under the fixed id used here.
 */
package com.prilavex.genius.common.audioPlay;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.prilavex.dubbing.GeniusApplication;

import io.reactivex.disposables.CompositeDisposable;

public class FZFmNotifyManager {
    private static FZFmNotifyManager instance;
    private NotificationManager notificationManager = null;
    private CompositeDisposable disposables = new CompositeDisposable();
    private Application application = GeniusApplication.getInstance();

    private FZFmNotifyManager() {
        notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static FZFmNotifyManager getInstance() {
        if (instance == null) {
            synchronized (FZFmNotifyManager.class) {
                instance = new FZFmNotifyManager();
            }
        }
        return instance;
    }

    public void cancelNotify() {
        FZAudioPlayManager.getInstance().pausePlayback();
        disposables.clear();
        notificationManager.cancel(20220125);
    }
}
