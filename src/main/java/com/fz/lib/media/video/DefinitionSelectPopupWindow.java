/*
 * Shows a popup for picking a video definition among standard, high and super, each row showing
 * the data size read from the supplied definition map. Construction inflates the layout, fills in
 * the sizes and reveals the high and super rows only when the map holds non-null entries for them.
 * The owner calls highlightDefinition to mark the current choice and updateSize to fit the screen
 * type. A click reports the chosen definition and its URL to the change listener and then
 * dismisses the popup. The super row is first checked against the permission object, which handles
 * the denial when the check fails.
 */
package com.fz.lib.media.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fz.lib.media.FZMediaSDK;
import com.fz.lib.media.R;
import com.fz.lib.media.utils.FZMediaUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Map;

/**
 * Description :处理视频清晰度切换的Popup
 */
public class DefinitionSelectPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    /**
     * Passed to the permission handler when a super-definition click is denied; nothing else in
     * this class uses it.
     */
    private FZVideoView videoView;

    private ViewGroup layoutStandard;
    private ViewGroup layoutHeight;
    private ViewGroup layoutSuper;
    //清晰度标志
    private TextView tvStandard;
    //清晰度占用的流量大小
    private TextView tvStandardSize;
    //清晰度标志， ”超清“，”高清“等
    private TextView tvHeight;
    private TextView tvHeightSize;
    private TextView tvSuper;
    private TextView tvSuperSize;

    // PopWindow实际显示的高度
    public int popupHeight;

    /**
     * Maps each definition to its data; the STANDARD entry must be present and non-null, because
     * its size and URL are read without checks.
     */
    private Map<FZVideoDefinition, FZVideoData> definitionMap;
    private DefinitionChangedListener listener;
    private DefinitionPermission permission;

    public interface DefinitionChangedListener {
        // 清晰度切换
        void onDefinitionChanged(FZVideoDefinition definition, String path);
    }

    /**
     * Decides whether a definition click is allowed; in this popup only the super row consults it,
     * and handleDenied runs in place of the change callback when checkPermission returns false.
     */
    public interface DefinitionPermission {
        boolean checkPermission(FZVideoDefinition clickDefinition);

        void handleDenied(FZVideoView videoView, FZVideoDefinition clickDefinition);
    }

    /**
     * Uses the permission policy held by the FZMediaSDK singleton; onClick calls it without a null
     * check on super clicks.
     */
    public DefinitionSelectPopupWindow(Context context, FZVideoView videoView, Map<FZVideoDefinition, FZVideoData> definitionMap,
                                       DefinitionChangedListener listener) {
        this(context, videoView, definitionMap, FZMediaSDK.getInstance().getDefinitionPermission(), listener);
    }

    public DefinitionSelectPopupWindow(Context context, FZVideoView videoView, Map<FZVideoDefinition, FZVideoData> definitionMap,
                                       DefinitionPermission permission,
                                       DefinitionChangedListener listener) {
        // Starts out wrap-content wide and match-parent tall; updateSize can later replace both.
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        this.videoView = videoView;
        this.definitionMap = definitionMap;
        this.permission = permission;
        this.listener = listener;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.fz_lib_media_popup_definition, null);
        setContentView(contentView);
        layoutStandard = (ViewGroup) contentView.findViewById(R.id.mLayoutStandard);
        layoutStandard.setOnClickListener(this);
        layoutHeight = (ViewGroup) contentView.findViewById(R.id.mLayoutHeight);
        layoutHeight.setOnClickListener(this);
        layoutSuper = (ViewGroup) contentView.findViewById(R.id.mLayoutSuper);
        layoutSuper.setOnClickListener(this);
        tvStandard = (TextView) contentView.findViewById(R.id.mTvStandard);

        // 流畅清晰度的流量展示
        tvStandardSize = (TextView) contentView.findViewById(R.id.mTvStandardSize);
        // Reads the STANDARD entry without a guard, so a map lacking it throws during
        // construction.
        tvStandardSize.setText("(" + definitionMap.get(FZVideoDefinition.STANDARD).size + ")");

        tvHeight = (TextView) contentView.findViewById(R.id.mTvHeight);
        tvHeightSize = (TextView) contentView.findViewById(R.id.mTvHeightSize);
        tvSuper = (TextView) contentView.findViewById(R.id.mTvSuper);
        tvSuperSize = (TextView) contentView.findViewById(R.id.mTvSuperSize);


        // 将可以选择的清晰度项显示，同时显示每种清晰度占用的流量的大小。
        for (Map.Entry<FZVideoDefinition, FZVideoData> stringStringEntry : definitionMap.entrySet()) {
            if (stringStringEntry.getKey() == FZVideoDefinition.HEIGHT && stringStringEntry.getValue() != null) {
                layoutHeight.setVisibility(View.VISIBLE);
                tvHeightSize.setText("(" + stringStringEntry.getValue().size + ")");
            } else if (stringStringEntry.getKey() == FZVideoDefinition.SUPER && stringStringEntry.getValue() != null) {
                layoutSuper.setVisibility(View.VISIBLE);
                tvSuperSize.setText("(" + stringStringEntry.getValue().size + ")");
            }
        }

        // Focusable plus outside-touchable lets the popup take input and close on a touch outside
        // it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Color value 0 is fully transparent, so only the inflated layout's own background shows.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * 选择的清晰度高亮显示
     */
    public void highlightDefinition(FZVideoDefinition definition) {
        // Resets every label to white first, so only the matching pair gets the accent color; a
        // null or unmatched definition leaves all labels white.
        tvStandard.setTextColor(Color.WHITE);
        tvStandardSize.setTextColor(Color.WHITE);
        tvHeight.setTextColor(Color.WHITE);
        tvHeightSize.setTextColor(Color.WHITE);
        tvSuper.setTextColor(Color.WHITE);
        tvSuperSize.setTextColor(Color.WHITE);

        if (definition == FZVideoDefinition.STANDARD) {
            tvStandard.setTextColor(context.getResources().getColor(R.color.lib_media_c1));
            tvStandardSize.setTextColor(context.getResources().getColor(R.color.lib_media_c1));
        } else if (definition == FZVideoDefinition.HEIGHT) {
            tvHeight.setTextColor(context.getResources().getColor(R.color.lib_media_c1));
            tvHeightSize.setTextColor(context.getResources().getColor(R.color.lib_media_c1));
        } else if (definition == FZVideoDefinition.SUPER) {
            tvSuper.setTextColor(context.getResources().getColor(R.color.lib_media_c1));
            tvSuperSize.setTextColor(context.getResources().getColor(R.color.lib_media_c1));
        }
    }

    /**
     * 根据屏幕类型设置PopWindow的大小
     */
    public void updateSize(int screenType) {
        // Type 1 gets a 160dp width and popupHeight, which the owner must assign beforehand or it
        // stays 0; every other type gets 200dp and full height.
        if (screenType == 1) {
            setWidth(FZMediaUtils.dp2px(context, 160));
            setHeight(popupHeight);
        } else {
            setWidth(FZMediaUtils.dp2px(context, 200));
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Standard and high switch immediately with no permission check; only super goes through
        // the permission object.
        if (v == layoutStandard) {
            listener.onDefinitionChanged(FZVideoDefinition.STANDARD, definitionMap.get(FZVideoDefinition.STANDARD).url);
            dismiss();
        } else if (v == layoutHeight) {
            listener.onDefinitionChanged(FZVideoDefinition.HEIGHT, definitionMap.get(FZVideoDefinition.HEIGHT).url);
            dismiss();
        } else if (v == layoutSuper) {
            if (permission.checkPermission(FZVideoDefinition.SUPER)) {
                listener.onDefinitionChanged(FZVideoDefinition.SUPER, definitionMap.get(FZVideoDefinition.SUPER).url);
                dismiss();
            } else {
                permission.handleDenied(videoView, FZVideoDefinition.SUPER);
                // The popup is dismissed whether or not the permission check passes.
                dismiss();
            }
        }
        // Runs for every click, including views other than the three rows.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
