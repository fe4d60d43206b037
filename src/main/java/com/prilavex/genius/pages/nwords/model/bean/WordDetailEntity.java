/*
 * Word detail record with phonetics, audio and example sentence fields, all held as strings.
 */
package com.prilavex.genius.pages.nwords.model.bean;

import com.prilavex.genius.data.IKeep;

/**
 * 单词详情
 */
public class WordDetailEntity implements IKeep {
    public String id;
    public String word;
    public String meaning;
    public String usphonetic;//美式发音
    public String ukphonetic;//英式发音
    public String audio;//语音
    public String example_cn;//例句
    public String example_en;
    public String example_audio;
    public String syllables;//音节
    public String grade;
    public String is_add;
    public String mixture_id;

    /**
     * Only the exact string "1" counts as added; null, "0" or any other value gives false.
     */
    public boolean isAdd() {
        return "1".equals(is_add);
    }
}
