/*
 * EditText that shows bracketed emoji tokens typed or pasted into it as images. After every text
 * change the whole text is scanned for runs such as "[OK]". Each run is looked up in EmojiParser's
 * table, and the drawable name found there is resolved to a resource id in the app's package. An
 * ImageSpan at a third of the drawable's size is then laid over the token, so the text itself
 * stays unchanged. Every constructor calls init, which installs the watcher that triggers this.
 */
package com.fz.module.common.ui.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自定义EditText，将输入中的表情文字替换为表情图片
 */
public class EmojiEditText extends AppCompatEditText {

    /**
     * Kept by init and used to resolve drawable names to resource ids.
     */
    private Context context;

    public EmojiEditText(Context context) {
        super(context);
        init(context);
    }

    private void replaceEmojis(Context context, Editable editable, Pattern pattern) {
        Matcher matcher = pattern.matcher(editable);
        // Holds the end index of the last replaced token. Once it reaches the text length, no
        // later match can start inside the text, so the loop stops early.
        int canViewLenth = 0;
        while (matcher.find()) {
            if (canViewLenth >= editable.length()) {
                break;
            }
            String key = matcher.group();
            String imgName = EmojiParser.getEmojiMap().get(key);
            // A bracketed run that is not in the table, such as "[abc]", is left as plain text.
            if (TextUtils.isEmpty(imgName)) {
                continue;
            }
            // getIdentifier returns 0 when no drawable has that name, and then the token stays
            // plain text.
            int resId = context.getResources().getIdentifier(imgName, "drawable", context.getPackageName());
            if (resId != 0) {
                Drawable drawable = getContext().getResources().getDrawable(resId);
                // 输入到EditText中需要设置成比较合适的大小
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 3, drawable.getIntrinsicHeight() / 3);
                ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                canViewLenth = matcher.start() + key.length();     //已替换长度
                // With exclusive bounds, characters typed at either edge of the token do not join
                // the image span.
                editable.setSpan(span, matcher.start(), canViewLenth, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * 功能描述：自定义EditText初始化
     */
    private void init(Context context){
        this.context = context;

        // 文字变化时，处理表情
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change re-scans the entire text, not only the edited range.
                processExpressions(s);
            }
        });
        setOnFocusChangeListener((v, hasFocus) -> {
        });
    }

    protected void processExpressions(Editable s) {
        // The pattern matches "[" followed by one or more characters other than "]" and then "]",
        // so "[]" and unclosed brackets never match.
        Pattern pattern = Pattern.compile("(\\[[^]]+])", Pattern.CASE_INSENSITIVE);
        try {
            replaceEmojis(context, s, pattern);
        } catch (Exception e) {
            // Any failure is only logged; spans added before the failure stay in place.
            Log.e("dealExpression", e.getMessage());
        }
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

}
