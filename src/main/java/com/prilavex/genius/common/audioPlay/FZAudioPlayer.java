/*
 * Wraps a MediaPlayer for one audio path, with audio focus handling and a state code shared with
 * FZBasePlayer: 1 while preparing, 3 started, 4 paused, 0 released and -1 after an error. open
 * releases any earlier player, requests focus, builds a new MediaPlayer with this object as every
 * listener and prepares it asynchronously. start plays only when state is not 1, optionally
 * seeking to the stored position first. Errors in open, pause and start set state to -1 and report
 * code 104 with the tag through callBack.
 */
package com.prilavex.genius.common.audioPlay;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.prilavex.dubbing.GeniusApplication;

public class FZAudioPlayer extends FZBasePlayer {
    private boolean autoPlay = true;
    private AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener focusListener;
    private boolean wakeLockEnabled;

    public FZAudioPlayer(Context context, String tag) {
        super(context);
        // A transient loss pauses, and a full loss abandons focus and then pauses. Regaining focus
        // does nothing, so playback never resumes on its own.
        focusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        pause();
                        break;
                    case AudioManager.AUDIOFOCUS_GAIN:
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        audioManager.abandonAudioFocus(focusListener);
                        pause();
                        break;
                }
            }
        };
        this.tag = tag;
    }

    @Override
    public int getDuration() {
        // Returns 0 before open and after release, when no player exists.
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public void open(String path, int startPosition) {
        super.open(path, startPosition);
        // With a null path, only the base class open runs; any earlier player is kept.
        if (path == null) {
            return;
        }
        autoPlay = true;
        position = startPosition;
        // Releasing first leaves at most one MediaPlayer and resets state to 0 before preparing
        // starts.
        release();
        try {
            audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            mediaPlayer = new MediaPlayer();
            // Takes effect only if setWakeLockEnabled was called before open.
            if (wakeLockEnabled) {
                mediaPlayer.setWakeMode(GeniusApplication.getInstance().getApplicationContext(), android.os.PowerManager.PARTIAL_WAKE_LOCK);
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            // preparing
            state = 1;
        } catch (Exception e) {
            state = -1;
            if (callBack != null) {
                callBack.onCallBack(tag, 104, e.getMessage(), this);
            }
        }
    }

    @Override
    public void pause() {
        super.pause();
        try {
            // Only a playing player is paused, so pausing while preparing or already paused leaves
            // state unchanged.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                // paused
                state = 4;
            }
        } catch (Exception e) {
            state = -1;
            if (callBack != null) {
                callBack.onCallBack(tag, 104, e.getMessage(), this);
            }
        }
    }

    @Override
    public void release() {
        cancelTimer();
        if (mediaPlayer != null) {
            try {
                state = 0;
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                try {
                    mediaPlayer.release();
                } catch (Exception e1) {
                }
            }
        }
        if (context != null) {
            try {
                ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
            } catch (Exception e) {
            }
        }
        super.release();
    }

    @Override
    public void seekTo(int pro) {
        super.seekTo(pro);
        if (mediaPlayer != null) {
            // The position is stored only when a player exists, so a later start(true) can seek
            // back to it.
            position = pro;
            mediaPlayer.seekTo(position);
        }
    }

    @Override
    public void start(boolean autoSeek) {
        super.start(autoSeek);
        try {
            // audioManager is set only by open, so calling start before open ends in the catch
            // below with state -1.
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            if (!autoPlay) {
                return;
            }
            // State 1 means preparation has not finished, so start does nothing yet.
            if (mediaPlayer != null && state != 1 && !mediaPlayer.isPlaying()) {
                // Example: after open(path, 5000), start(true) seeks to 5000 before playing; with
                // position 0, no seek is made.
                if (autoSeek && position > 0) {
                    mediaPlayer.seekTo(position);
                }
                mediaPlayer.start();
                // started
                state = 3;
            }
        } catch (Exception e) {
            state = -1;
            if (callBack != null) {
                callBack.onCallBack(tag, 104, e.getMessage(), this);
            }
        }
    }

    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            // Refreshes the stored position so that a later start(true) resumes from here.
            position = mediaPlayer.getCurrentPosition();
        }
        return position;
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    public void setWakeLockEnabled(boolean enabled) {
        this.wakeLockEnabled = enabled;
    }
}
