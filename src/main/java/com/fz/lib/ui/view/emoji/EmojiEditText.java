/*
 * Edit field that turns bracketed emoji tokens into inline images as the user types. A text
 * watcher calls processEmojis after every change. processEmojis scans the whole text with a
 * bracket regex and looks each match up in the EmojiParser table. It then resolves the resulting
 * name to a drawable and lays an image span over the token, so the characters such as "[OK]"
 * remain in the text.
 */
package com.fz.lib.ui.view.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiEditText extends AppCompatEditText {
    private Context context;

    public EmojiEditText(Context context) {
        super(context);
        this.initView(context);
    }

    public EmojiEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initView(context);
    }

    public EmojiEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.initView(context);
    }

    protected void processEmojis(Editable editable) {
        // Flag 2 is Pattern.CASE_INSENSITIVE. The regex needs "[", one or more non-"]" characters,
        // then "]", so "hi [OK]!" yields "[OK]" while "[]" yields nothing.
        Pattern pattern = Pattern.compile("(\\[[^]]+])", 2);

        try {
            this.insertEmojiSpans(this.context, editable, pattern);
        } catch (Exception e) {
            // Any failure is logged under the "dealExpression" tag, and spans set before it stay
            // in place.
            Log.e("dealExpression", e.getMessage());
        }
    }

    // Replaces each known "[name]" token in the text with an image span of its drawable.
    private void insertEmojiSpans(Context context, Editable editable, Pattern pattern) {
        Matcher matcher = pattern.matcher(editable);

        int spanEnd = 0;
        // spanEnd moves only when a span is set, so the scan stops once a span reaches the end of
        // the text.
        while (matcher.find() && spanEnd < editable.length()) {
            String token = matcher.group();
            // The lookup is an exact key match, so "[ok]" passes the case-insensitive regex but
            // gets no drawable.
            String drawableName = (String) EmojiParser.getEmojiCodes().get(token);
            if (!TextUtils.isEmpty(drawableName)) {
                Resources resources = context.getResources();
                // getIdentifier returns 0 for an unknown name, and such tokens stay plain text.
                int drawableId = resources.getIdentifier(drawableName, "drawable", context.getPackageName());
                if (drawableId != 0) {
                    Drawable drawable = this.getContext().getResources().getDrawable(drawableId);
                    // Drawn at a third of its intrinsic size; for example, 96x96 becomes 32x32.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 3, drawable.getIntrinsicHeight() / 3);
                    ImageSpan span = new ImageSpan(drawable, 0);
                    spanEnd = matcher.start() + token.length();
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of
                    // the token is not covered by the image.
                    editable.setSpan(span, matcher.start(), spanEnd, 33);
                }
            }
        }

    }

    private void initView(Context context) {
        this.context = context;
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                EmojiEditText.this.processEmojis(editable);
            }
        });
        this.setOnFocusChangeListener((view, hasFocus) -> {
        });
    }
}
