/*
 * Holds the inflated views of activity_main as final fields, so callers reach them without
 * lookups. The concrete subclass made by the data-binding library fills these fields and applies
 * the listener. Creation goes through inflate, which builds the view tree and the binding
 * together.
 */
package com.prilavex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilavex.peiyin.genius.R;

/**
 * Binding for activity_main (the test menu): the buttons share one click listener set through
 * setListener.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final Button btnAlbum;
    @NonNull
    public final Button btnCourseDetail;
    @NonNull
    public final Button btnDubbing;
    @NonNull
    public final Button btnDubbingShow;
    @NonNull
    public final Button btnFmAudioList;
    @NonNull
    public final Button btnFmCourse;
    @NonNull
    public final Button btnFmPlay;
    @NonNull
    public final Button btnHome;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final Button btnLoginPage;
    @NonNull
    public final Button btnLogout;
    @NonNull
    public final Button btnMyWork;
    @NonNull
    public final Button btnPersonal;
    @NonNull
    public final Button btnSearchWord;
    @NonNull
    public final Button btnShare;
    @NonNull
    public final Button btnVolumeChange;
    @NonNull
    public final Button btnWordDetail;
    @NonNull
    public final Button btnWordMain;
    /**
     * editAccount and editPassword are plain EditText fields. This class declares no binding
     * variable for their text, so their text is read from the views.
     */
    @NonNull
    public final EditText editAccount;
    @NonNull
    public final EditText editPassword;
    @NonNull
    public final TextView tvName;

    /**
     * Holds the last value passed to setListener, kept here for the subclass to use. It starts as
     * null.
     */
    protected View.OnClickListener mListener;

    /**
     * Called only by the subclass, which passes each view of the layout in exactly this order.
     * Reordering the parameters means changing that call too. _localFieldCount is handed on to
     * ViewDataBinding unchanged.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnAlbum, Button btnCourseDetail, Button btnDubbing, Button btnDubbingShow,
            Button btnFmAudioList, Button btnFmCourse, Button btnFmPlay, Button btnHome,
            Button btnLogin, Button btnLoginPage, Button btnLogout, Button btnMyWork,
            Button btnPersonal, Button btnSearchWord, Button btnShare, Button btnVolumeChange,
            Button btnWordDetail, Button btnWordMain, EditText editAccount, EditText editPassword,
            TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAlbum = btnAlbum;
        this.btnCourseDetail = btnCourseDetail;
        this.btnDubbing = btnDubbing;
        this.btnDubbingShow = btnDubbingShow;
        this.btnFmAudioList = btnFmAudioList;
        this.btnFmCourse = btnFmCourse;
        this.btnFmPlay = btnFmPlay;
        this.btnHome = btnHome;
        this.btnLogin = btnLogin;
        this.btnLoginPage = btnLoginPage;
        this.btnLogout = btnLogout;
        this.btnMyWork = btnMyWork;
        this.btnPersonal = btnPersonal;
        this.btnSearchWord = btnSearchWord;
        this.btnShare = btnShare;
        this.btnVolumeChange = btnVolumeChange;
        this.btnWordDetail = btnWordDetail;
        this.btnWordMain = btnWordMain;
        this.editAccount = editAccount;
        this.editPassword = editPassword;
        this.tvName = tvName;
    }

    /**
     * Accepts null, so a caller can clear the listener. The generated subclass decides how the
     * listener reaches the buttons.
     */
    public abstract void setListener(@Nullable View.OnClickListener listener);

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent; the caller adds binding.getRoot() itself. It uses the default binding component from
     * DataBindingUtil.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, DataBindingUtil.getDefaultComponent());
    }
}
