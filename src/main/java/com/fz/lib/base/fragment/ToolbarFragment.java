/*
 * Fragment base that inflates a shared toolbar layout, appends the subclass's content layout into
 * the same root, then calls initViews. The title views and left image are kept in fields for
 * subclasses, and tapping the left image finishes the host activity. Subclasses supply
 * getContentLayoutId and initViews, and initViews runs only after both layouts are inflated.
 */
package com.fz.lib.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fz.lib.base.R$id;
import com.fz.lib.base.R$layout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 *
 * <p>
 * 包含标题栏以及内容界面的基类Fragment
 *
 */
public abstract class ToolbarFragment extends BaseFragment {
    protected TextView titleView;
    protected TextView rightTitleView;
    protected ImageView leftImage;
    protected View rootView;

    public ToolbarFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root must be a ViewGroup because the content layout is inflated into it.
        ViewGroup view = (ViewGroup) inflater.inflate(R$layout.base_fragment_has_toolbar, container, false);
        rootView = view;
        View toolbar = view.findViewById(R$id.toolbar);
        titleView = view.findViewById(R$id.tv_title);
        TextView leftTitleView = view.findViewById(R$id.tv_title_left);
        rightTitleView = view.findViewById(R$id.tv_title_right);
        leftImage = view.findViewById(R$id.img_title_left);
        ImageView rightImage = view.findViewById(R$id.img_title_right);
        View line = view.findViewById(R$id.divider_line_of_base_toolbar);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // This uses the activity cached in BaseFragment.onCreate.
                activity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        addContentLayout(inflater, view, getContentLayoutId());
        initViews();
        return view;
    }

    protected void addContentLayout(LayoutInflater inflater, ViewGroup container, int contentLayoutId) {
        // attachToRoot true appends the content as the last child of the root. Subclasses can
        // override this to place it elsewhere.
        inflater.inflate(contentLayoutId, container, true);
    }

    protected abstract void initViews();

    protected abstract int getContentLayoutId();
}
