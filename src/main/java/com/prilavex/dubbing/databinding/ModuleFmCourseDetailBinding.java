/*
 * Declares the typed handles for the course detail layout (five images, five text views and a
 * progress seek bar) together with the click-listener slot that a subclass implements. Both
 * inflate overloads route through inflateInternal with no parent and no attach. The
 * single-argument form supplies the default binding component.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavex.peiyin.genius.R;

public abstract class ModuleFmCourseDetailBinding extends ViewDataBinding {

    protected ModuleFmCourseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ImageView imageFirst, ImageView imageSecond, ImageView imageThird,
                                          ImageView imageFourth, ImageView imageFifth, LinearLayout layoutProgress,
                                          SeekBar seekBarProgress, TextView tvFirst, TextView tvSecond,
                                          TextView tvThird, TextView tvFourth, TextView tvFifth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.imageFifth = imageFifth;
        this.seekBarProgress = seekBarProgress;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvFourth = tvFourth;
        this.tvFifth = tvFifth;
    }

    public abstract void setClickListener(View.OnClickListener onClickListener);
    /**
     * Protected so the concrete binding can store and read it; it is null until a listener is set.
     */
    protected View.OnClickListener clickListener;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final ImageView imageFourth;
    public final ImageView imageFifth;
    public final SeekBar seekBarProgress;
    public final TextView tvFirst;
    public final TextView tvSecond;
    public final TextView tvThird;
    public final TextView tvFourth;
    public final TextView tvFifth;


    /**
     * Passes DataBindingUtil.getDefaultComponent() so callers without a component use the default
     * one; the two-argument form is deprecated in favour of this one.
     */
    public static ModuleFmCourseDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ModuleFmCourseDetailBinding inflate(LayoutInflater inflater, Object component) {
        return inflateInternal(inflater, R.layout.module_fm_course_detail, null, false, component);
    }
}
