/*
 * Base activity that ties a view model's loading state to a placeholder overlay. onCreate builds
 * the screen in a fixed order: inflate the common layout, place the subclass content view below
 * its toolbar, call initData, then initViewModel (which must assign viewModel), create the
 * placeholder, observe loadingStateLiveData, and finally call initView. Each state change attaches
 * the placeholder if it has no parent yet, switches it between loading, error, empty and content,
 * and then forwards the state to onLoadingStateChanged.
 */
package com.fz.lib.base.mvvm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.fz.lib.base.activity.BaseActivity;
import com.fz.lib.base.databinding.BaseActivityCommonBinding;
import com.fz.lib.logger.FZLogger;
import com.fz.lib.ui.refreshview.IPlaceHolderView;
import com.fz.lib.ui.refreshview.LoadingState;
import com.fz.lib.ui.refreshview.PlaceHolderView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Objects;

public abstract class BaseMvvmActivity<VM extends BaseMvvmViewModel> extends BaseActivity {

    protected VM viewModel;
    /**
     * Default label only until onCreate replaces it with the concrete class's simple name;
     * onRetryClick logs under it.
     */
    protected String tag = "BaseMvvmFragment";

    protected View rootView;
    protected View contentView;

    protected BaseActivityCommonBinding commonBinding;
    protected IPlaceHolderView placeHolderView;

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化控件
     */
    public abstract void initView(View rootView);

    /**
     * 是否使用标准布局
     */
    protected boolean useCommonLayout() {
        // A subclass returning false gets no content view set, and rootView and contentView stay
        // null, so initView receives null.
        return true;
    }

    /**
     * 创建内容视图
     */
    public abstract View createContentView();

    /**
     * 创建viewModel
     */
    public abstract void initViewModel();
    /**
     * 添加PlaceHolderView
     */
    protected void attachPlaceHolderView(IPlaceHolderView placeHolderView) {
        // The placeholder is stretched to fill a ConstraintLayout or RelativeLayout content view;
        // a LinearLayout throws, and any other type, including a null contentView, adds nothing.
        if (contentView instanceof ConstraintLayout) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT);

            ((ConstraintLayout) contentView).addView(placeHolderView.getView(), layoutParams);
        } else if (contentView instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            ((RelativeLayout) contentView).addView(placeHolderView.getView(), layoutParams);
        } else if (contentView instanceof LinearLayout) {
            throw new IllegalArgumentException("attachPlaceHolderViewToRootView fail, LinearLayout containerView is not support");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any hook runs, so subclasses and log tags see the real class name.
        tag = getClass().getSimpleName();
        // Inflated even when useCommonLayout is false, so commonBinding is non-null from here on.
        commonBinding = BaseActivityCommonBinding.inflate(LayoutInflater.from(this));

        if (useCommonLayout()) {
            rootView = commonBinding.getRoot();
            setContentView(commonBinding.getRoot());
            // Called after setContentView; it may return null, in which case no content is added
            // and the placeholder has nowhere to attach.
            contentView = createContentView();
            if (contentView != null) {
                commonBinding.getRoot().addView(contentView);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                // The root takes RelativeLayout params, so this rule keeps the content below the
                // toolbar rather than overlapping it.
                lp.addRule(RelativeLayout.BELOW, commonBinding.toolbar.getId());
                contentView.setLayoutParams(lp);
            }
        }

        // initData runs before initViewModel and so cannot use viewModel; if initViewModel leaves
        // the field null, the next line throws NullPointerException.
        initData();
        initViewModel();

        Objects.requireNonNull(viewModel, "view is not allow empty");

        // The return value is ignored; the observer reads the placeholderView field that this call
        // sets.
        createPlaceHolderView();

        // Observing with this activity as owner ties delivery to its lifecycle: updates arrive
        // only while it is at least started, and the observer is removed on destroy.
        viewModel.loadingStateLiveData.observe(this, new Observer<LoadingState>() {
            @Override
            public void onChanged(LoadingState loadingState) {
                if (placeHolderView != null) {
                    // Attaching happens lazily here; if attachPlaceHolderView adds nothing, the
                    // parent stays null and the attempt repeats on every later state.
                    if (placeHolderView.getView().getParent() == null) {
                        // 没有添加则尝试添加
                        attachPlaceHolderView(placeHolderView);
                    }

                    switch (loadingState) {
                        case LOADING:
                            placeHolderView.showLoading();
                            break;
                        case ERROR:
                            // The message is passed on only when non-empty, and the error view is
                            // shown either way; the EMPTY branch follows the same rule.
                            if (!TextUtils.isEmpty(loadingState.getMsg())) {
                                placeHolderView.showErrorMsg(loadingState.getMsg());
                            }
                            placeHolderView.showError();
                            break;
                        case EMPTY:
                            if (!TextUtils.isEmpty(loadingState.getMsg())) {
                                placeHolderView.showEmptyMsg(loadingState.getMsg());
                            }
                            placeHolderView.showEmpty();
                            break;
                        case SHOW_CONTENT:
                            placeHolderView.showContent();
                            break;
                    }
                }

                // Runs for every state, even with no placeholder, so subclasses can react without
                // the overlay.
                onLoadingStateChanged(loadingState);
            }
        });

        // Runs last, after the observer is registered; when useCommonLayout is false, rootView is
        // still null here.
        initView(rootView);
    }

    public void onLoadingStateChanged(LoadingState loadingState) {

    }

    /**
     * Wired to the placeholder's retry listener; this default only logs.
     */
    public void onRetryClick(View view) {
        FZLogger.log(FZLogger.formatTag(tag), "onRetryClick");
    }

    public IPlaceHolderView createPlaceHolderView() {
        placeHolderView = new PlaceHolderView(this);
        placeHolderView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onRetryClick(view);
                // Tracking runs after onRetryClick, so it is skipped if an override throws.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return placeHolderView;
    }
}
