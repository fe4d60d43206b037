/*
 * Keeps one process-wide ExoPlayer for playing audio by URL. Each play call builds a fresh
 * SimpleExoPlayer, rewrites the URL through FZBackendRedirect, and starts playback as soon as the
 * source is ready. Ready, buffering, ended and error events go to the AudioPlayerListener given
 * with the latest play call. release frees the player and drops the listener, and the next play
 * creates a new player.
 */
package com.fz.lib.media.player;

import android.net.Uri;

import com.fz.lib.media.FZMediaSDK;
import com.fz.lib.media.utils.FZMediaLog;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class FZStaticAudioPlayer {
    private static FZStaticAudioPlayer ourInstance;

    /**
     * The instance is created on the first call, and later calls return the same object.
     */
    public static FZStaticAudioPlayer getInstance() {
        if (ourInstance == null) {
            ourInstance = new FZStaticAudioPlayer();
        }
        return ourInstance;
    }

    private SimpleExoPlayer player;
    private MediaSource mediaSource;

    private FZStaticAudioPlayer() {
    }

    /**
     * Because release runs first, player is null at the check below, so each call builds a new
     * player and clears the earlier listener; with no player, release only logs the caught
     * exception.
     */
    void initPlayer() {
        release();
        if (player == null) {
            DefaultTrackSelector trackSelector = new DefaultTrackSelector();
            player = ExoPlayerFactory.newSimpleInstance(FZMediaSDK.getInstance().getApplication(), trackSelector);

            player.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                // READY can be reported again after each rebuffer, so onPrepared may fire more
                // than once per play; IDLE is ignored, and every change is logged at error level.
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    FZMediaLog.error("onPlayerStateChanged: ", playWhenReady + ":" + playbackState);
                    if (playbackState == Player.STATE_ENDED) {
                        if (listener != null) {
                            listener.onCompleted();
                        }
                    } else if (playbackState == Player.STATE_BUFFERING) {
                        if (listener != null) {
                            listener.onBuffering();
                        }
                    } else if (playbackState == Player.STATE_READY) {
                        if (listener != null) {
                            listener.onPrepared();
                        }
                    }
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                // Forwards only the message; the player is not released here.
                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    FZMediaLog.error("onPlayerError: ", error.getMessage());
                    if (listener != null) {
                        listener.onError(error.getMessage());
                    }
                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onSeekProcessed() {

                }
            });
        }
    }

    public void play(String url) {
        play(url, null);
    }

    /**
     * The field is read at callback time, so events go to the listener of the most recent play, or
     * nowhere after play(url) or release.
     */
    AudioPlayerListener listener;

    /**
     * A null URL is ignored and leaves current playback running; any exception is only logged, and
     * no listener callback is made.
     */
    public void play(String url, AudioPlayerListener l) {
        try {
            if (url == null) return;
            initPlayer();
            listener = l;
            // The second argument is the user-agent string the factory sends with its requests.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(FZMediaSDK.getInstance().getApplication(), "audio/mpeg");
            mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).
                    createMediaSource(Uri.parse(com.fz.lib.net.FZBackendRedirect.redirect(url)));
            // playWhenReady is set before prepare so playback starts on READY; prepare then resets
            // both position and state.
            player.setPlayWhenReady(true);
            player.prepare(mediaSource, true, true);
        } catch (Exception e) {
            FZMediaLog.error("error: ", e.getMessage());
        }
    }

    /**
     * Sets player and listener to null only when player.release succeeds; when player is already
     * null, the call throws, is caught and logged, and nothing changes.
     */
    public void release() {
        try {
            player.release();
            player = null;
            listener = null;
        } catch (Exception e) {
            FZMediaLog.error("error: ", e.getMessage());
        }

    }

    public interface AudioPlayerListener {
        void onBuffering();

        void onCompleted();

        void onError(String msg);

        void onPrepared();
    }
}
