/*
 * Serializable record for one new-words entry; score, read count and course views are strings,
 * while the grasp and upload flags are ints.
 */
package com.prilavex.genius.pages.nwords.model.bean;

import com.prilavex.genius.data.IKeep;

import java.io.Serializable;

public class FZNewWordsBean implements IKeep, Serializable {
    public String id;
    public String word;//英语单词
    public String usphonetic;//美式发声
    public String meaning;//中文意思
    public int is_grasp;//是否熟知
    public String score;//分数
    public String reads;//读数
    public String course_views;
    public int uploaded;//是否为上传
}
