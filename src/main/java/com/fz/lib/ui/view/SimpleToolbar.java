package com.fz.lib.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilavex.peiyin.genius.R;

/**
 * Title bar: a back image on the left, the title in the middle and a text action on the right
 * (hidden until it has text).
 */
public class SimpleToolbar extends RelativeLayout {
    private final TextView titleView;
    private final TextView rightView;
    private BaseOnClickListener baseOnClickListener;

    public SimpleToolbar(Context context) {
        this(context, null);
    }

    public SimpleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());

        ImageView leftView = new ImageView(context);
        leftView.setImageResource(R.drawable.lib_ui_ic_back);
        leftView.setScaleType(ImageView.ScaleType.CENTER);
        leftView.setContentDescription("返回");
        LayoutParams leftParams = new LayoutParams(size, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftView, leftParams);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_HORIZONTAL);
        addView(titleView, titleParams);

        rightView = new TextView(context);
        rightView.setGravity(Gravity.CENTER);
        rightView.setPadding(size / 4, 0, size / 4, 0);
        rightView.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightView, rightParams);

        leftView.setOnClickListener(v -> {
            if (baseOnClickListener != null) {
                baseOnClickListener.onLeftClick(v);
            }
        });
        rightView.setOnClickListener(v -> {
            if (baseOnClickListener != null) {
                baseOnClickListener.onRightClick(v);
            }
        });
    }

    public void setBaseOnClickListener(BaseOnClickListener listener) {
        baseOnClickListener = listener;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public interface BaseOnClickListener {
        void onLeftClick(View view);

        void onRightClick(View view);
    }
}
