/*
 * Fills one subtitle row of the course screen: the static CourseDetailActivity.courseTitle as
 * header, the formatted English line, and an optional translation line. The English text is set as
 * SPANNABLE first so that setWordClickSpans can cast it and add one ClickableSpan per
 * space-separated word before the newline. A tapped word is read from the TextView's selection,
 * trimmed to its letters, and passed to AddWordDetailActivity. Text with Chinese characters gets
 * no movement method, so its spans take no taps.
 */
package com.prilavex.genius.pages.dubbing.course.vh;

import android.content.Intent;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.prilavex.dubbing.databinding.ModuleDubbingItemCourseSrtBinding;
import com.prilavex.genius.common.utils.CustomMovementMethod;
import com.prilavex.genius.pages.dubbing.addword.AddWordDetailActivity;
import com.prilavex.genius.pages.dubbing.course.CourseDetailActivity;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingSrt;
import com.prilavex.peiyin.genius.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhl.commonadapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class CourseOneSrtVH extends BaseViewHolder<DubbingSrt> {
    private ModuleDubbingItemCourseSrtBinding binding;

    @Override
    public void findView(View view) {
        binding = ModuleDubbingItemCourseSrtBinding.bind(view);
    }

    @Override
    public void updateView(DubbingSrt item, int position) {
        binding.tvTitle.setText(CourseDetailActivity.courseTitle);
        try {
            // split always returns at least one element for a non-null body. A null srtBody throws
            // and is caught here.
            String[] strings = item.srtBody.split("\n");
            if (strings.length >= 1) {
                binding.tvEn.setText(item.getFormatEnglish(), TextView.BufferType.SPANNABLE);
            }
            // The second line of srtBody is shown as the translation. With a single line, the
            // translation view is hidden.
            if (strings.length >= 2) {
                binding.tvTransform.setVisibility(View.VISIBLE);
                binding.tvTransform.setText(strings[1]);
            } else {
                binding.tvTransform.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }

        setWordClickSpans(binding.tvEn);

        if (containsChinese(binding.tvEn.getText().toString().trim())) {
            binding.tvEn.setMovementMethod(null);
        } else {
            binding.tvEn.setMovementMethod(CustomMovementMethod.getInstance());
        }
    }

    private Integer[] findSpaceIndices(String str) {
        int lastFoundIndex = str.indexOf(' ', 0);
        List<Integer> indices = new ArrayList<>();
        while (lastFoundIndex != -1) {
            indices.add(lastFoundIndex);
            lastFoundIndex = str.indexOf(' ', lastFoundIndex + 1);
        }
        return indices.toArray(new Integer[0]);
    }

    private void setWordClickSpans(TextView tv) {
        try {
            final Spannable spannableInfo = (Spannable) tv.getText();
            // The trailing space ensures that the last word also ends at a space index.
            String spanText = tv.getText().toString().trim() + " ";
            Integer[] indices = findSpaceIndices(spanText);
            // 只在第一行（换行符之前）设置单词点击
            int eIndex = spannableInfo.toString().indexOf(10);
            // An index of 0 or -1 (newline at the very start, or no newline) means the whole text
            // is used.
            if (eIndex <= 0) {
                eIndex = spannableInfo.length();
            }

            int preIndex = 0;
            for (Integer theIndex : indices) {
                ClickableSpan clickableSpan = createWordSpan();
                int endIndex = theIndex < eIndex ? theIndex : eIndex;
                if (preIndex < endIndex) {
                    spannableInfo.setSpan(clickableSpan, preIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (endIndex == eIndex) {
                    break;
                }
                preIndex = endIndex + 1;
            }
        } catch (Exception e) {

        }
    }

    private ClickableSpan createWordSpan() {
        return new ClickableSpan() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View widget) {
                try {
                    TextView tv = (TextView) widget;
                    // The word comes from the TextView's current selection, not from the span
                    // bounds. A selection may end at the text length.
                    if (tv.getSelectionStart() >= 0 && tv.getSelectionEnd() <= tv.length()) {
                        String selectWord = tv.getText().subSequence(tv.getSelectionStart(), tv.getSelectionEnd()).toString();
                        selectWord = extractWord(selectWord);
                        if (TextUtils.isEmpty(selectWord)) {
                            ToastUtils.show("没有找到相关单词");
                        } else {
                            // 将提取的单词传递给新的 Activity
                            Intent intent = AddWordDetailActivity.createIntent(mContext, selectWord);
                            mContext.startActivity(intent);
                        }
                    } else {
                       ToastUtils.show("没有找到相关单词");
                    }
                } catch (Exception e) {
                }
                // Runs after the try, so the click is tracked even when the lookup throws.
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Uses colour c3 with no underline, so clickable words look like plain text.
                ds.setColor(mContext.getResources().getColor(R.color.c3));
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Cuts off leading and trailing non-letters but keeps inner ones: "\"don't,\"" gives "don't".
     * Text with no letter gives null, which the caller treats as empty and answers with a toast.
     */
    private String extractWord(String text) {
        int startIdx = -1;
        int endIdx = -1;
        String result = null;

        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (Character.isLetter(ch)) {
                startIdx = i;
                break;
            }
        }

        if (startIdx != -1) {
            result = text.substring(startIdx);
        }

        if (result != null) {
            for (int i = result.length() - 1; i >= 0; i--) {
                char ch = result.charAt(i);
                if (Character.isLetter(ch)) {
                    endIdx = i + 1;
                    break;
                }
            }

            if (endIdx != -1) {
                result = result.substring(0, endIdx);
            }
        }

        return result;
    }

    /**
     * Looks for any character in the CJK range U+4E00–U+9FA5 anywhere in the string. The pattern
     * is compiled again on each call.
     */
    public static boolean containsChinese(String searchString) {
        String regEx = "[\\u4e00-\\u9fa5]"; // 匹配汉字的正则表达式
        Pattern pat = Pattern.compile(regEx);
        return pat.matcher(searchString).find();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.module_dubbing_item_course_srt;
    }
}
