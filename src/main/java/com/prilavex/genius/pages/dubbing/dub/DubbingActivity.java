/*
 * Hosts DubbingFragment and wires it to a DubbingPresenter built from the DubbingExtra in the
 * intent. createIntent resets the shared DubTimeHelper, so each launch starts timing from zero.
 * The presenter gets the tab source and commend type extras and is created before EventBus
 * registration. Grading is allowed only while the window has focus. The screen finishes on publish
 * or save success events, and onDestroy clears the presenter and then stops it.
 */
package com.prilavex.genius.pages.dubbing.dub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.prilavex.base.FZBaseFragmentActivity;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingExtra;
import com.prilavex.genius.pages.dubbing.event.FZEventDubbingSaveSuccess;
import com.prilavex.genius.pages.dubbing.event.FZEventPublishSuccess;
import com.prilavex.peiyin.genius.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DubbingActivity extends FZBaseFragmentActivity<DubbingFragment> {
    public static String COURSE_PAGE_FROM = "course_page_from";
    public static String ALBUM_PAGE_FROM = "album_page_from";
    DubbingExtra extra;

    public static Intent createIntent(Context context, DubbingExtra extra) {
        DubTimeHelper.getInstance().resetTimer();
        Intent intent = new Intent(context, DubbingActivity.class);
        intent.putExtra("extra", extra);
        return intent;
    }

    private DubbingPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an extra or with an empty courseId, the activity toasts and finishes before
        // creating the presenter, which is why onDestroy checks presenter for null.
        if (getIntent().getSerializableExtra("extra") != null) {
            extra = (DubbingExtra) getIntent().getSerializableExtra("extra");
        }
        if (extra == null || TextUtils.isEmpty(extra.courseId)) {
            ToastUtils.show(R.string.m_dub_course_info_error);
            finish();
            return;
        }
        // getStringExtra returns null when these extras are absent, and the presenter receives
        // them as they are.
        String fromTab = activity.getIntent().getStringExtra("key_tab_from");
        String commendType = activity.getIntent().getStringExtra("commend_type");
        presenter = new DubbingPresenter(fragment, extra, "", fromTab, commendType);
        presenter.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onCleared();
            presenter.stopAll();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * A successful publish closes the dubbing screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final FZEventPublishSuccess event) {
        finish();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (presenter != null) {
            // Losing focus, for example to a dialog, disallows grading until focus returns.
            presenter.setGradeAllowed(hasFocus);
        }
    }

    @Override
    protected DubbingFragment createFragment() {
        return new DubbingFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final FZEventDubbingSaveSuccess event) {
        finish();
    }
}
