/*
 * Abstract holder for the audio detail screen's views. The generated Impl finds the views by id
 * and hands them to the constructor, so each field is set once and never changes.
 */
package com.prilavex.dubbing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for fz_fragment_fm_course_audio_detail: the play controls, the seek bar and the two
 * time views. It has no variables.
 */
public abstract class FzFragmentFmCourseAudioDetailBinding extends ViewDataBinding {
    public final ImageView ivPlayBg;
    public final ImageView imgPlayBack;
    public final ImageView imgPlayForward;
    public final SeekBar seekBar;
    public final TextView tvNowTime;
    public final TextView tvEndTime;

    /**
     * The argument order must match the Impl's call, which passes binding slots 1 to 6.
     * _localFieldCount is 0 there because no field is observed.
     */
    protected FzFragmentFmCourseAudioDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                   ImageView ivPlayBg, ImageView imgPlayBack, ImageView imgPlayForward,
                                                   SeekBar seekBar, TextView tvNowTime, TextView tvEndTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPlayBg = ivPlayBg;
        this.imgPlayBack = imgPlayBack;
        this.imgPlayForward = imgPlayForward;
        this.seekBar = seekBar;
        this.tvNowTime = tvNowTime;
        this.tvEndTime = tvEndTime;
    }
}
