/*
 * Holds one subtitle line of a dubbing, together with the recording and scoring state the dubbing
 * page keeps for it. The static helpers parse subtitle text: the first line is English and the
 * second is Chinese, BLEND detects the braced phonics markup, PHONICS_NOTE pulls out the phonemes,
 * and getScoreType picks a scoring type from the shape of the English text.
 */
package com.prilavex.genius.pages.dubbing.dub.model;

import androidx.annotation.Keep;

import com.fz.lib.lib_grade.GradeResult;
import com.prilavex.genius.data.IKeep;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 一句字幕: 时间段(毫秒)、字幕正文(英文一行, 中文一行, 以 \r\n 分隔)以及配音时这一句的录音和打分状态。
 * 英文行里可带自定义拼读标记, 如 "I like {apple(z:a p l)}.": 花括号内的单词按 (z:...) 里的音素打分。
 */
@Keep
public class DubbingSrt implements IKeep, Serializable {

    /**
     * Used with matches(), so the whole string must fit: the brace, the note and the closing brace
     * must all sit on the first line, while the tail may hold anything, including the Chinese
     * line.
     */
    private static final Pattern BLEND = Pattern.compile(".*\\{.*\\((z|Z):[^)]*\\).*\\}(.|\r|\n)*");
    private static final Pattern PHONICS_NOTE = Pattern.compile("\\((?:z|Z):([^)]*)\\)");

    public int beginTime;
    public int endTime;
    public int timeLen;
    public String srtBody;
    public DubbingAnalysis analysis;

    // 配音状态
    public int dubCount;
    public int dubCountContinue;
    /**
     * The only flag that starts true; all the others start false.
     */
    public boolean isCanDub = true;
    public boolean isEnable;
    public boolean isFocus;
    public boolean isOpenSlowDub;
    public boolean isCanShowScore;
    public boolean isShowTip;
    public boolean isShowImgTip;
    public boolean isShowTextTip;
    public boolean isInitOk;
    public boolean isPlayingRecord;
    public GradeResult gradeResult;
    public int recordTime;
    public int recordDataLen;
    public int totalDataLen;
    public String recordFilePath;
    public String recodeNoBgFilePath;
    public String recodeNoBgWavPath;
    public String recordOriginalPath;

    /**
     * 英文行(第一行, 保留行尾的 \r, 末尾单词的点击靠它), 去掉拼读标记。
     */
    public String getFormatEnglish() {
        String s = srtBody == null ? "" : srtBody.split("\n")[0];
        return isBlend(s) ? stripBlend(s) : s;
    }

    /**
     * 英文行里是否有 {单词(z:音素)} 形式的自定义拼读。
     */
    public static boolean isBlend(String str) {
        return str != null && BLEND.matcher(str).matches();
    }

    /**
     * 自定义拼读的打分文本: 英文行去掉标记。
     */
    public static String getCustomWord(String str) {
        return stripBlend(firstLine(str));
    }

    /**
     * 自定义拼读的音素: 各 (z:...) 里的内容, 以空格连接。
     */
    public static String getCustomPhonics(String str) {
        StringBuilder sb = new StringBuilder();
        Matcher m = PHONICS_NOTE.matcher(firstLine(str));
        while (m.find()) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(m.group(1).trim());
        }
        return sb.toString();
    }

    /**
     * 英文打分文本: 字幕第一行, 去掉拼读标记。
     */
    public static String getScoreBody(String str) {
        String s = firstLine(str);
        return isBlend(s) ? stripBlend(s) : s;
    }

    /**
     * 中文打分文本: 字幕第二行; 只有一行时取这一行。
     */
    public static String getCnScoreBody(String str) {
        if (str == null) return "";
        String[] lines = str.split("\n");
        // Example: "Hello\r\nHi there" splits on \n and returns "Hi there"; trimming also drops a
        // trailing \r from a one-line body.
        return (lines.length >= 2 ? lines[1] : lines[0]).trim();
    }

    /**
     * 打分类型: "1" 句子, "2" 单词, "3" 逗号分隔的拼读(如 "c,a,t"), "4" 单个字母。
     */
    public static String getScoreType(String scoreBody) {
        if (scoreBody == null) return "1";
        String s = scoreBody.trim();
        if (s.matches("[A-Za-z]")) return "4";
        if (s.matches("[A-Za-z]+(,[A-Za-z]+)+")) return "3";
        if (s.matches("[A-Za-z']+[.!?]?")) return "2";
        return "1";
    }

    /**
     * 拼读文本转为以空格分隔的音素: "c,a,t" → "c a t"。
     */
    public static String getPhonicsToString(String scoreBody) {
        // Spaces around commas go as well: " c , a,t " becomes "c a t".
        return scoreBody == null ? "" : scoreBody.trim().replaceAll("\\s*,\\s*", " ");
    }

    private static String firstLine(String str) {
        if (str == null) return "";
        return str.split("\n")[0].trim();
    }

    private static String stripBlend(String s) {
        // Removes every note first, then every brace, including braces that are not part of a
        // marker.
        return s.replaceAll("\\((z|Z):[^)]*\\)", "").replace("{", "").replace("}", "");
    }
}
