/*
 * Base Activity that places each page's layout under a shared toolbar. It can also tint the status
 * bar and listen for login and logout broadcasts. Subclasses change its behavior by overriding the
 * boolean and color hooks below, and they react to broadcasts through onLoginSuccess and onLogout.
 * Work flows through the lifecycle: onCreate sets up the status bar and the receiver, and
 * setContentView(int) builds the view tree and fills backButton and titleView. onResume then reads
 * those two views, and onDestroy releases the presenter, the wait dialog and the receiver. A
 * subclass must therefore call setContentView(int) before the Activity reaches onResume.
 */
package com.prilavex.base;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fz.lib.base.activity.BaseActivity;
import com.fz.lib.base.mvp.IBasePresenter;
import com.fz.lib.ui.widget.WaitDialog;
import com.fz.lib.utils.FZSystemBarUtils;
import com.prilavex.peiyin.genius.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FZBaseActivity<T extends IBasePresenter> extends BaseActivity implements FZLoginBroadcastReceiver.LoginListener {

    /**
     * Set to this in onCreate and used as the Context for registering the receiver and for
     * measuring the status bar height.
     */
    public Activity activity;

    /**
     * Never assigned here; onDestroy unsubscribes it only if a subclass has set it.
     */
    protected T presenter;
    protected View contentView;

    /**
     * Root view built by setContentView(int); it holds the toolbar and, as its last child, the
     * page content.
     */
    public RelativeLayout toolbarLayout;
    public TextView titleView;
    public ImageView backButton;

    /**
     * Never created in this class; onDestroy dismisses it if a subclass has created it, then
     * clears the reference.
     */
    public WaitDialog waitDialog;
    /**
     * Non-null only after a successful registration, so onDestroy's null check decides whether to
     * unregister.
     */
    private FZLoginBroadcastReceiver loginReceiver;
    /**
     * Set by the first onBackPressed so that later presses, including delayed back-button clicks,
     * reach super only once.
     */
    protected boolean exiting;

    /**
     * Returns a color resource id, not a color value; onCreate resolves it with
     * ContextCompat.getColor before passing it on.
     */
    protected int getStatusBarColor() {
        return R.color.white;
    }

    /**
     * 是否设置状态栏颜色及状态栏字体模式
     *
     * @return true：设置状态栏颜色，状态栏字体为黑色
     * false：不做设置
     */
    protected boolean isStatusBarFillEnabled() {
        return true;
    }

    /**
     * 是否需要内容区域填充页面
     *
     * @return true：内容区域不位于toolbar下方，铺满页面
     * false：内容区域为toolbar + content 的布局
     */
    public boolean isContentFullScreen() {
        return false;
    }

    /**
     * 是否支持实例状态保存
     * false: 不调用super.onSaveInstanceState
     */
    protected boolean isStateSaveEnabled() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Both conditions must hold. The dark status bar text is switched on first, then the bar
        // is painted with the resolved color from getStatusBarColor.
        if (FZSystemBarUtils.isDarkIconSupported() && isStatusBarFillEnabled()) {
            setStatusBarMode(true);
            FZSystemBarUtils.setTranslucentStatusBar(this, ContextCompat.getColor(this, getStatusBarColor()), 0.0F);
        }
        //广播监听登入登出
        try {
            // Registration sits inside the try so that any failure leaves loginReceiver null, and
            // onDestroy then skips unregistering.
            if (needLoginReceiver()) {
                loginReceiver = new FZLoginBroadcastReceiver(this);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.prilavex.peiyin.genius.intent.action.ACTION_LOGIN_SUCCESS");
                intentFilter.addAction("com.prilavex.peiyin.genius.intent.action.ACTION_LOGOUT_SUCCESS");
                activity.registerReceiver(loginReceiver, intentFilter);
            }
        } catch (Exception e) {
            loginReceiver = null;
        }
    }

    public boolean needLoginReceiver() {
        return false;
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Builds the back button's accessibility description from the current title text. Both
        // views come only from setContentView(int).
        backButton.setContentDescription(activity.getString(R.string.lib_childbase_back_content, titleView.getText()));

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the dialog and receiver, while the Activity is still
        // fully alive.
        if (presenter != null) {
            presenter.unsubscribe();
        }
        // Exceptions from dismissal are swallowed so that unregistering the receiver and
        // super.onDestroy still run.
        try {
            dismissWaitDialog();
            waitDialog = null;
        } catch (Exception e) {
        }
        if (null != loginReceiver) {
            unregisterReceiver(loginReceiver);
        }
        super.onDestroy();
    }

    /**
     * Only a null check guards the call; the dialog is not tested for isShowing here.
     */
    protected void dismissWaitDialog() {
        if (null != waitDialog) {

            waitDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // The first call sets the flag and finishes through super; every later call on this
        // instance does nothing.
        if (!exiting) {
            exiting = true;
            super.onBackPressed();
        }
    }


    @Override
    public void setContentView(int layoutResId) {
        // The base layout is inflated with a null parent, so the page content needs explicit
        // layout params later in this method. Only backButton and titleView are kept in fields;
        // the other toolbar views are looked up into locals.
        toolbarLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.lib_childbase_fz_childcompat_activity_base, null);
        final ViewGroup toolbar = toolbarLayout.findViewById(R.id.toolbar);
        backButton = toolbarLayout.findViewById(R.id.img_title_left);
        final ImageView rightButton = toolbarLayout.findViewById(R.id.img_title_right);
        titleView = toolbarLayout.findViewById(R.id.tv_title);
        final TextView leftTextButton = toolbarLayout.findViewById(R.id.tv_title_left);
        final TextView rightTextButton = toolbarLayout.findViewById(R.id.tv_title_right);
        final ImageView leftSecondBtn = toolbarLayout.findViewById(R.id.img_title_left_second);
        final ViewGroup mailLayout = toolbarLayout.findViewById(R.id.mMailLayout);
        final ImageView mailImage = toolbarLayout.findViewById(R.id.mImageMail);
        final TextView mailCountText = toolbarLayout.findViewById(R.id.mTvMailCount);
        final ImageView mailPointImage = toolbarLayout.findViewById(R.id.mImageMailPoint);
        final View divider = toolbarLayout.findViewById(R.id.divider_toolbar);
        this.contentView = LayoutInflater.from(this).inflate(layoutResId, null);
        final RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // With the BELOW rule, the content starts under the toolbar. Without it, the content fills
        // the whole RelativeLayout and occupies the toolbar's area as well.
        if (!isContentFullScreen())
            contentParams.addRule(RelativeLayout.BELOW, R.id.toolbar);

        this.contentView.setLayoutParams(contentParams);
        toolbarLayout.addView(this.contentView);
        super.setContentView(toolbarLayout);
        // Back goes through the delayed listener, so the Activity finishes 300 ms after the tap,
        // not at once.
        setDelayedClickListener(backButton, new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    /**
     * Wraps a listener so that each click is recorded by the analytics helper at once, while the
     * real listener is posted to run on the view 300 ms later. A null view gets no listener. Two
     * taps within 300 ms post two separate runs.
     */
    public void setDelayedClickListener(final View view, final View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(final View view1) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.onClick(view);
                        }
                    }, 300);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                }
            });
        }
    }

    /**
     * Gives a placeholder view the status bar's height and makes it visible, only on API 19 and
     * above. The layout params are cast according to whether the parent is a RelativeLayout or a
     * LinearLayout.
     */
    public void autoFillStatusBar(View statusBarHolder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.MarginLayoutParams statusBarLayoutParams = null;
            if (statusBarHolder.getParent() instanceof RelativeLayout)
                statusBarLayoutParams = (RelativeLayout.LayoutParams) statusBarHolder.getLayoutParams();
            else if (statusBarHolder.getParent() instanceof LinearLayout)
                statusBarLayoutParams = (LinearLayout.LayoutParams) statusBarHolder.getLayoutParams();

            statusBarLayoutParams.height = FZSystemBarUtils.getStatusBarHeight(activity);
            statusBarHolder.setLayoutParams(statusBarLayoutParams);
            statusBarHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置状态栏字为黑色（true）白色（false）
     *
     * @param ifcolor true为黑色
     */
    public void setStatusBarMode(boolean ifcolor) {
        if (ifcolor)
            FZSystemBarUtils.setLightStatusBarMode(this);
        else
            FZSystemBarUtils.clearLightStatusBarMode(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // When disabled, super is not called, so the framework writes nothing into outState for
        // this Activity.
        if (!isStateSaveEnabled()) {
            //不保存实例状态
        } else {
            super.onSaveInstanceState(outState);
        }
    }
}
