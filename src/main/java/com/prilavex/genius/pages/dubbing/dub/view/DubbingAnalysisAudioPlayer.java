/*
 * A LinearLayout that plays one audio clip, with a play button that swaps places with a stop
 * button and a seek bar measured in percent. The first play builds a MediaPlayer, hooks its
 * listeners and prepares it asynchronously. Preparation seeks to zero, and each finished seek
 * starts playback, starts progress polling and notifies the status listener. Later plays resume
 * the same player. Dragging the bar pauses, and releasing it seeks and so restarts playback.
 * Detaching releases the player, so the next play builds a new one. The shared playing flag keeps
 * the polling thread running.
 */
package com.prilavex.genius.pages.dubbing.dub.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fz.lib.logger.FZLogger;
import com.fz.lib.utils.FZUtils;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingAnalysis;
import com.prilavex.peiyin.genius.R;

/**
 * Plays analysis.explain_audio with a play/stop button pair and a 0–100 seek bar. The MediaPlayer
 * is created on the first play and reused until the view is detached.
 */
public class DubbingAnalysisAudioPlayer extends LinearLayout{

    /**
     * Log tag for FZLogger, taken from the runtime class, so a subclass logs under its own name.
     */
    protected String logTag = getClass().getSimpleName();
    private Button stopButton;
    private Button playButton;
    private SeekBar progressBar;
    private MediaPlayer mediaPlayer;
    /**
     * Loop condition of the polling thread, cleared on pause, drag, error, completion and detach.
     */
    private boolean playing;
    private DubbingAnalysis analysis;
    /**
     * Optional, so each callback site checks it for null first.
     */
    private OnAudioPlayStatusChangeListener statusListener;

    public DubbingAnalysisAudioPlayer(Context context) {
        super(context);
        initView(context);
    }

    public DubbingAnalysisAudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DubbingAnalysisAudioPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // attachToRoot is true, so the children are added to this layout and the returned view is
        // this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.m_dub_analysis_audio_player,this,true);
        stopButton = (Button) view.findViewById(R.id.btn_analysis_stop);
        playButton = (Button) view.findViewById(R.id.btn_analysis_play);
        TextView duringText = (TextView) view.findViewById(R.id.text_analysis_during);
        progressBar = (SeekBar) view.findViewById(R.id.pb_analysis_seekBar);
        // Only the play button shows at first, and the two buttons are always toggled as a pair.
        stopButton.setVisibility(View.GONE);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Before the first play there is no player, so dragging only moves the bar.
                if(mediaPlayer != null){
                    // Clearing the flag ends the polling loop, so it stops overwriting the bar
                    // while the user drags.
                    playing = false;
                    mediaPlayer.pause();
                    if(statusListener != null){
                        statusListener.onAudioPause();
                    }
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(mediaPlayer != null){
                    // Multiplying before dividing keeps integer precision, so a duration of 200000
                    // ms at progress 25 gives 5000000/100 = 50000 ms. The seek-complete listener
                    // then restarts playback.
                    mediaPlayer.seekTo(mediaPlayer.getDuration()*seekBar.getProgress()/100);
                }
            }
        });
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks for which isFastDoubleClick returns true are ignored.
                if(!FZUtils.isFastDoubleClick())
                   play();
            }
        });
        stopButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!FZUtils.isFastDoubleClick())
                  pausePlayback();
            }
        });

    }

    private void startPlayback() {
        // The flag and buttons switch at once, before the asynchronous preparation finishes.
        playing = true;
        playButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.VISIBLE);
        try {
            if(mediaPlayer == null){
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        FZLogger.log(logTag,"准备完成，开始seek："+mp.getDuration());
                        // Seeking to zero routes the first start through the seek-complete
                        // listener, which is the same path used after a drag.
                        mp.seekTo(0);
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        FZLogger.log(logTag,"播放时发生错误");
                        // Returning false makes MediaPlayer call the completion listener next,
                        // which resets the buttons and the bar.
                        playing = false;
                        return false;
                    }
                });
                mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        FZLogger.log(logTag,"seek完成，开始播放");
                        // This runs after every completed seek, including seeks made by dragging,
                        // so releasing the bar resumes audio.
                        mp.start();
                        startProgressUpdates();
                        playing = true;
                        playButton.setVisibility(View.GONE);
                        stopButton.setVisibility(View.VISIBLE);
                        if(statusListener != null){
                            statusListener.onAudioStart();
                        }
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        playing = false;
                        playButton.setVisibility(View.VISIBLE);
                        stopButton.setVisibility(View.GONE);
                        if(progressBar != null){
                            // Puts the bar back at the start so the next play begins visually from
                            // zero.
                            progressBar.setProgress(0);
                        }
                        if(statusListener != null){
                            statusListener.onAudioComplete();
                        }
                    }
                });
                mediaPlayer.setDataSource(analysis.explain_audio);
                // Returns at once; onPrepared continues the chain when the source is ready.
                mediaPlayer.prepareAsync();
            } else {
                // A prepared player resumes from its paused position with no seek.
                mediaPlayer.start();
                if(statusListener != null){
                    statusListener.onAudioStart();
                }
                startProgressUpdates();
            }
        } catch (Exception e) {
        }
    }

    private void pausePlayback(){
        playing = false;
        playButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.GONE);
        if(mediaPlayer != null){
            mediaPlayer.pause();
            if(statusListener != null){
                statusListener.onAudioPause();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        playing = false;
        playButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.GONE);
        if(mediaPlayer != null){
            // Nulling the field after release makes the next play create and prepare a fresh
            // player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }



    /**
     * Each call starts a new thread that polls the player until the playing flag is cleared.
     */
    private void startProgressUpdates() {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    while (playing) {
                        int position = mediaPlayer.getCurrentPosition();
                        int duration = mediaPlayer.getDuration();
                        FZLogger.info("AnalysisAudioPlayer", "-->" + position + "/" + duration);
                        // The 1.0F factor forces float division, so position 30000 of duration
                        // 120000 gives 25.0, which becomes progress 25. Values above 100 are
                        // clamped.
                        float progress = position * 100  / ( 1.0F * duration );
                        if(progress > 100){
                            progress = 100;
                        }
                        progressBar.setProgress((int)progress);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Public entry point; it behaves the same as tapping the play button, but without the
     * double-click check.
     */
    public void play(){
        startPlayback();
    }

    public void setOnAudioPlayStatusChangeListener(OnAudioPlayStatusChangeListener statusListener){
        this.statusListener = statusListener;
    }

    /**
     * Callbacks fired when playback starts, pauses or reaches its end.
     */
    public interface OnAudioPlayStatusChangeListener{
        void onAudioPause();//播放暂停时
        void onAudioStart();//播放开始时
        void onAudioComplete();//播放结束时
    }
}
