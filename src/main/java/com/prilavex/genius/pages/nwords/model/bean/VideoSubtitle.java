/*
 * Describes a video clip for a matched word, with playback timing and a nested subtitle that holds
 * English and Chinese text. Include.getFormatEnglish uses isBlend to decide whether the first
 * English line needs its annotated markup removed.
 */
package com.prilavex.genius.pages.nwords.model.bean;

import android.text.TextUtils;

import com.prilavex.genius.data.IKeep;

import java.util.regex.Pattern;

public class VideoSubtitle implements IKeep {
    public String video;//视频链接
    public String matchWord;//匹配的单词
    public int seekTime = -1;
    public int wordDuration;
    public String subtitle_en;
    public Srt srt;
    public String course_title;
    public String original_audio;
    public int endTime;
    public int playNum;//播放次数

    public static class Srt implements IKeep {
        public Include include;

        public static class Include implements IKeep {
            public String en;
            public String cn;


            public String getFormatEnglish() {
                // Null or empty text is returned as it is, so null stays null.
                if (TextUtils.isEmpty(en))
                    return en;
                String s = en;
                if (s.contains("\n"))
                    s = s.split("\n")[0];
                // Example: "Go {home(z:xx)} now" matches, the "(z:xx)" group is removed, then the
                // braces, giving "Go home now".
                if (isBlend(s)) {
                    s = s.replaceAll("\\((z|Z):[^\\)]*\\)", "");
                    s = s.replaceAll("\\{", "");
                    s = s.replaceAll("\\}", "");
                    return s;
                }
                return s;
            }

            public static boolean isBlend(String str) {
                // The whole string must match, so a (z:...) or (Z:...) group must lie inside a
                // brace pair; "(z:xx)" with no braces fails and is left untouched.
                return Pattern.matches(".*\\{.*\\((z|Z):[^)]*\\).*\\}(.|\r|\n)*", str);
            }
        }
    }
}
