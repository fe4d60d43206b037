/*
 * A watermark overlay that looks up its child views once inflated, starts at 60 percent scale, and
 * can be shown with an entry animation or hidden. setWaterInfo chooses between a user row with
 * name and avatar and a default view with title text and icon.
 */
package com.fz.lib.media.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fz.lib.media.FZMediaSDK;
import com.fz.lib.media.R;

public class FZVideoWaterMarkView extends RelativeLayout {
    ImageView avatarView;
    TextView nameView;
    ImageView titleView;
    LinearLayout infoLayout;
    TextView defaultNameView;

    public FZVideoWaterMarkView(Context context) {
        super(context);
    }

    public FZVideoWaterMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FZVideoWaterMarkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs from onFinishInflate, so every view field stays null until the layout is inflated, and
     * setWaterInfo relies on these lookups.
     */
    private void initViews(){
        avatarView = (ImageView)findViewById(R.id.imgWaterMarkAvatar);
        titleView = (ImageView)findViewById(R.id.imgWaterMarkTitle);
        TextView nameTipView = (TextView)findViewById(R.id.textWaterMarkNameTip);
        findViewById(R.id.viewWatermarkPoint);
        nameView = (TextView)findViewById(R.id.textWaterMarkName);
        infoLayout = (LinearLayout)findViewById(R.id.layoutWaterMarkInfo);
        defaultNameView = (TextView)findViewById(R.id.textWaterMarkDefaultName);
    }

    /**
     * Stops any running entry animation before hiding.
     */
    public void hideWaterMark(){
        clearAnimation();
        setVisibility(GONE);
    }

    public void setNormalScale(){
        setScaleX(1f);
        setScaleY(1f);
    }

    public void setSmallScale(){
        setScaleX(0.6f);
        setScaleY(0.6f);
    }

    /**
     * Restarts the entry animation on each call, replacing one already running.
     */
    public void showWaterMark(){
        clearAnimation();
        setVisibility(VISIBLE);
        final Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fz_lib_media_watermark_in);
        startAnimation(loadAnimation);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        setSmallScale();
    }

    /**
     * A null info changes nothing, and a title image id is applied only when positive. A non-empty
     * userName shows the name row and loads the avatar with the default logo as fallback;
     * otherwise the default name view shows the title when present, plus the default icon when its
     * id is positive.
     */
    public void setWaterInfo(FZVideoWaterMarkInfo info){
        if(info != null) {
            if(info.defTitlResId > 0){
                titleView.setImageResource(info.defTitlResId);
            }
            if(!TextUtils.isEmpty(info.userName)) {
                defaultNameView.setVisibility(GONE);
                infoLayout.setVisibility(VISIBLE);
                nameView.setText(info.userName);
                FZMediaSDK.getInstance().loadImage(this, avatarView, info.avatar, true, 0, R.drawable.fz_lib_media_watermark_default_logo);
            } else {
                defaultNameView.setVisibility(VISIBLE);
                infoLayout.setVisibility(GONE);
                if(!TextUtils.isEmpty(info.title)) {
                    defaultNameView.setText(info.title);
                }
                if(info.defIconResId > 0){
                    avatarView.setImageResource(info.defIconResId);
                }
            }
        }
    }
}
