/*
 * A tab strip built as a RelativeLayout: a horizontal row container fills the bar, and an
 * indicator strip is pinned to the bottom with a centered line view inside it. The indicator is
 * positioned by giving its container a left margin of (tabWidth + tabGap) * index. Selecting a tab
 * also recolors each tab's tv_title text from color resources. onGlobalLayout measures the last
 * tab, sizes the indicator to it, applies the default selection and then unregisters itself.
 * Clicks read the tab index from the clicked view's tag and forward it to the listener.
 */
package com.fz.lib.ui.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilavex.peiyin.genius.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class TopTabBar extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {

    private Context context;
    /**
     * Both colors are color resource ids, resolved through getResources().getColor in setSelected,
     * not raw ARGB values.
     */
    private int normalColor;
    private int selectedColor;
    /**
     * Each entry is one tab holding a TextView with id tv_title; the last entry's width is taken
     * as the width of every tab.
     */
    private ArrayList<RelativeLayout> tabViews;
    private OnTopTabBarChangeListener changeListener;

    private LinearLayout tabContainer;
    private RelativeLayout moveLineContainer;
    private View moveLine;

    /**
     * Pixel width of the inner line; 0 or less leaves the line at MATCH_PARENT, so it spans the
     * whole indicator container.
     */
    private int lineWidth;

    /**
     * Example: tabWidth 120 and tabGap 10 put the indicator for index 2 at leftMargin (120 + 10) *
     * 2 = 260.
     */
    private int tabWidth;
    private int tabGap;

    private int curTab = 0;
    /**
     * Applied once, in the first layout callback, and only when above 0, since index 0 needs no
     * margin.
     */
    private int defSelected;

    public TopTabBar(Context context) {
        super(context);
        initView(context);
    }

    public TopTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TopTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 2.75 gives 8.25 + 0.5 = 8.75, truncated to 8.
     */
    private int dp2px(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * The row container is added first so the indicator, added after it, draws on top; the
     * indicator keeps WRAP_CONTENT height until setMoveLineHeight sets one.
     */
    private void initView(Context  context) {
        this.context = context;

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tabContainer.setLayoutParams(layoutParams);
        addView(tabContainer);

        moveLineContainer = new RelativeLayout(context);
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        moveLineContainer.setLayoutParams(layoutParams2);
        addView(moveLineContainer);

        moveLine = new View(context);
        LayoutParams layoutParams3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        moveLine.setLayoutParams(layoutParams3);
        moveLineContainer.addView(moveLine);
    }

    /**
     * Has no effect; the flag is ignored.
     */
    public void setSelectedNameBold(final boolean selectedNameBold) {

    }

    /**
     * The container gets the full tab width, and the centered line is narrowed only when lineWidth
     * is set. Example: a 120 px tab with lineWidth 40 shows a 40 px line starting 40 px into the
     * tab.
     */
    private void setMoveLineWidth(int width) {
        if (moveLineContainer != null) {
            LayoutParams layoutParams = (LayoutParams) moveLineContainer.getLayoutParams();
            layoutParams.width = width;
            moveLineContainer.setLayoutParams(layoutParams);
            if (lineWidth > 0) {
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) moveLine.getLayoutParams();
                relativeLayoutParams.width = lineWidth;
                moveLine.setLayoutParams(relativeLayoutParams);
            }
        }
    }

    public int getCurTab() {
        return curTab;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A missing tag throws in toString and a non-numeric tag fails to parse; both are caught,
        // so the click reports tab 0.
        int tab = 0;
        try {
            tab = Integer.valueOf(view.getTag().toString());
        } catch (Exception e) {
        }
        // Only records and reports the index; recoloring and moving the indicator happen in
        // setSelected.
        curTab = tab;
        if (changeListener != null) {
            changeListener.onTabChanged(tab);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onGlobalLayout() {
        // Tabs are treated as equal width, so the last one's width stands for all.
        RelativeLayout lastView = tabViews.get(tabViews.size() - 1);
        tabWidth = lastView.getWidth();
        setMoveLineWidth(tabWidth);
        if (defSelected > 0) {
            try {
                LayoutParams layoutParams = (LayoutParams) moveLineContainer.getLayoutParams();
                layoutParams.leftMargin = (tabWidth + tabGap) * defSelected;
                moveLineContainer.setLayoutParams(layoutParams);
            } catch (Exception e) {

            }
        }
        // Unregistering makes this callback run once; removeOnGlobalLayoutListener exists from API
        // 16, and older versions use the earlier method name.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                lastView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                lastView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setDefSelected(int defSelected) {
        this.defSelected = defSelected;
    }

    /**
     * The value is used as pixels, unlike setMoveLineHeight, which converts from dp. It is read
     * only in setMoveLineWidth, so it must be set before the layout callback runs.
     */
    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * Takes a color resource id, not a color value.
     */
    public void setMoveLineColor(int color) {
        if (moveLine != null) {
            moveLine.setBackgroundColor(context.getResources().getColor(color));
        }
    }

    public void setMoveLineHeight(int height) {
        if (moveLineContainer != null) {
            LayoutParams layoutParams = (LayoutParams) moveLineContainer.getLayoutParams();
            layoutParams.height = dp2px(context, height);
            moveLineContainer.setLayoutParams(layoutParams);
        }
    }

    public void setOnTopTabBarChangeListener(OnTopTabBarChangeListener onTopTabBarChangeListener) {
        this.changeListener = onTopTabBarChangeListener;
    }

    /**
     * Before the layout callback tabWidth is 0, so the margin becomes tabGap * index. An
     * out-of-range index colors every tab normal and leaves the indicator where it was.
     */
    public void setSelected(int selected) {
        curTab = selected;
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tv = (TextView) tabViews.get(i).findViewById(R.id.tv_title);
            if (i == selected) {
                tv.setTextColor(context.getResources().getColor(selectedColor));
                LayoutParams layoutParams = (LayoutParams) moveLineContainer.getLayoutParams();
                layoutParams.leftMargin = (tabWidth + tabGap) * i;
                moveLineContainer.setLayoutParams(layoutParams);
            } else {
                tv.setTextColor(context.getResources().getColor(normalColor));
            }
        }
    }

    public interface OnTopTabBarChangeListener {
        void onTabChanged(int index);
    }

}
