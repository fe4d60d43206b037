/*
 * Holds three integer thresholds that decide when words are auto-added or marked as known.
 */
package com.prilavex.genius.pages.nwords.model.bean;

import com.prilavex.genius.data.IKeep;

public class FZNewWordsSettingBean implements IKeep {
    public int score_high_grasp;//分数多少加入熟知
    public int score_low_add;//分数多少自动加入
    public int read_grasp;//读数多少加入熟知
}
