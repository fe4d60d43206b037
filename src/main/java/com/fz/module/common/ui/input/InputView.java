/*
 * Input bar view that inflates its own layout through data binding and switches between two sets
 * of visible controls on click. Tapping the media icon hides the media icon, text field, emoji
 * icon and send button, and shows the picture icon and record-touch text. Tapping the picture icon
 * restores the first set. After the branches run, every click is reported through
 * SensorsDataAutoTrackHelper, whichever view was tapped.
 */
package com.fz.module.common.ui.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fz.module.common.databinding.ModuleCommonInputViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class InputView extends LinearLayout implements View.OnClickListener {
    private ModuleCommonInputViewBinding binding;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the layout is inflated exactly once whichever
     * constructor creates the view.
     */
    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        //初始化布局
        binding = ModuleCommonInputViewBinding.inflate(LayoutInflater.from(context), this, true);
        // Registering this view on the binding lets the layout's bound click handlers reach
        // onClick.
        binding.setClickListener(this);
    }

    /**
     * Both state methods set all six children, so either can be called from any state and the
     * result is consistent; cameraIcon is left as it is.
     */
    private void showNormalState() {
        binding.mediaIcon.setVisibility(VISIBLE);
        binding.inputEditText.setVisibility(VISIBLE);
        binding.emojiIcon.setVisibility(VISIBLE);
        binding.sendButton.setVisibility(VISIBLE);
        binding.pictureIcon.setVisibility(GONE);
        binding.recordTouchText.setVisibility(GONE);
    }

    private void showEditState() {
        binding.mediaIcon.setVisibility(GONE);
        binding.inputEditText.setVisibility(GONE);
        binding.emojiIcon.setVisibility(GONE);
        binding.sendButton.setVisibility(GONE);
        binding.pictureIcon.setVisibility(VISIBLE);
        binding.recordTouchText.setVisibility(VISIBLE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Children are matched by reference against the binding's fields. Only picture and media
        // taps change visibility.
        if (binding.emojiIcon == v) {
        } else if (binding.pictureIcon == v) {
            showNormalState();
        } else if (binding.cameraIcon == v) {
        } else if (binding.mediaIcon == v) {
            showEditState();
        } else if (binding.sendButton == v) {
            if (!TextUtils.isEmpty(binding.inputEditText.getText())) {

            } else {

            }
        }
        // Runs after the branch for every click, including views that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
