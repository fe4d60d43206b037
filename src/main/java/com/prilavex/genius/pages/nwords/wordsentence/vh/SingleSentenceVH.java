/*
 * Shows a subtitle item in a list row with its course title, translation and English sentence, and
 * makes each word of the sentence tappable. updateView sets the text as spannable, then
 * setClickableWordSpans splits its first line at spaces into spans. Taps are enabled only when the
 * sentence holds no Chinese characters. A tapped span's word is read from the selection, trimmed
 * by extractWord, tracked, and opened in AddWordDetailActivity.
 */
package com.prilavex.genius.pages.nwords.wordsentence.vh;

import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.prilavex.dubbing.databinding.ModuleWordItemSingleSentenceBinding;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.common.utils.CustomMovementMethod;
import com.prilavex.genius.pages.dubbing.addword.AddWordDetailActivity;
import com.prilavex.genius.pages.nwords.model.bean.VideoSubtitle;
import com.prilavex.peiyin.genius.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhl.commonadapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SingleSentenceVH extends BaseViewHolder<VideoSubtitle> {
    private ModuleWordItemSingleSentenceBinding binding;

    @Override
    public int getLayoutResId() {
        return R.layout.module_word_item_single_sentence;
    }

    @Override
    public void findView(View view) {
        binding = ModuleWordItemSingleSentenceBinding.bind(view);
    }

    @Override
    public void updateView(VideoSubtitle videoSubtitle, int position) {
        binding.tvTransform.setText(videoSubtitle.srt.include.cn);
        binding.tvTitle.setText(videoSubtitle.course_title);
        // BufferType.SPANNABLE is required here, because setClickableWordSpans casts getText() to
        // Spannable and adds spans to it in place.
        binding.tvEn.setText(videoSubtitle.srt.include.getFormatEnglish(), TextView.BufferType.SPANNABLE);
        setClickableWordSpans(binding.tvEn);
        // With a null movement method, ClickableSpan taps are not dispatched, so any Chinese
        // character makes every word span inert while keeping its color.
        if (containsChinese(binding.tvEn.getText().toString().trim())) {
            binding.tvEn.setMovementMethod(null);
        } else {
            binding.tvEn.setMovementMethod(CustomMovementMethod.getInstance());
        }
    }

    /**
     * Strips non-letters from both ends and keeps everything between, so "\"don't,\"" becomes
     * "don't". It returns null when no character is a letter, which the click handler reports as
     * no word found.
     */
    private String extractWord(String input) {
        int start = 0;
        String result = null;

        // 找到第一个字母的位置，作为开头
        for (start = 0; start < input.length(); start++) {
            if (Character.isLetter(input.charAt(start))) {
                result = input.substring(start);
                break;
            }
        }

        // 如果字符串中不包含字母，则返回null
        if (result == null) {
            return null;
        }

        // 找到最后一个字母的位置，作为结尾
        for (int end = result.length() - 1; end >= 0; end--) {
            if (Character.isLetter(result.charAt(end))) {
                result = result.substring(0, end + 1);
                break;
            }
        }

        return result;
    }

    private void setClickableWordSpans(TextView textView) {
        Spannable spannable = (Spannable) textView.getText();
        String context = textView.getText().toString().trim();
        int start = 0;
        // The appended space makes the last word end at a space index, so it gets a span too.
        Integer[] index = findSpaceIndices(context + " ");
        int lineEndPosition;
        // A newline at index 0 is not counted, so in that case the whole text is treated as one
        // line.
        if (spannable.toString().indexOf('\n') > 0) {
            lineEndPosition = spannable.toString().indexOf('\n');
        } else {
            lineEndPosition = spannable.length();
        }

        for (Integer i : index) {

            ClickableSpan span = createWordSpan();
            int end;
            if (i < lineEndPosition) {
                end = i;
            } else {
                end = lineEndPosition;
            }
            // Two spaces in a row give start == end, and such empty ranges get no span.
            if (start < end) {
                spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (end == lineEndPosition) {
                break;
            }
            start = end + 1;
        }
    }

    private Integer[] findSpaceIndices(String str) {
        int start = 0;
        List<Integer> indices = new ArrayList<>();
        while ((start = str.indexOf(' ', start)) != -1) {
            indices.add(start);
            start++;
        }
        return indices.toArray(new Integer[0]);
    }

    private ClickableSpan createWordSpan() {
        return new ClickableSpan() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View widget) {
                TextView textView = (TextView) widget;
                // The word is read from the current selection, so its range is checked before
                // subSequence. When the range is out of bounds, only the toast is shown.
                if (textView.getSelectionStart() >= 0 && textView.getSelectionEnd() <= textView.length()) {

                    String word = textView.getText().subSequence(textView.getSelectionStart(), textView.getSelectionEnd()).toString();
                    word = SingleSentenceVH.this.extractWord(word);
                    if (TextUtils.isEmpty(word)) {
                        ToastUtils.show("没有找到相关单词");
                        // Tracked here before the early return, so every path records the click
                        // exactly once.
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        return;
                    }

                    trackWordClick(word);
                    SingleSentenceVH.this.mContext.startActivity(AddWordDetailActivity.createIntent(SingleSentenceVH.this.mContext, word));
                } else {
                    ToastUtils.show("没有找到相关单词");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws words in c3 without an underline, so tappable words don't look like links.
                ds.setColor(SingleSentenceVH.this.mContext.getResources().getColor(R.color.c3));
                ds.setUnderlineText(false);
            }
        };
    }

    public static boolean containsChinese(String str) {
        // Matches any character in the common CJK ideograph range. The pattern is compiled again
        // on every call.
        Pattern chineseMatcher = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher matcher = chineseMatcher.matcher(str);
        return matcher.find();
    }

    private void trackWordClick(String word) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", "例句");
        map.put("elements_type", "文本");
        map.put("elements_content", "查单词");
        map.put("elements_relational_content", word);
        FZSensorsTrack.track2("app_page_click", map);
    }
}
