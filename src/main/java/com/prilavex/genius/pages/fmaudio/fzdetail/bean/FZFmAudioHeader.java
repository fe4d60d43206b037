/*
 * Plain data holder for the audio detail header: cover, titles, VIP and collected flags, and
 * recommended courses; it has no behaviour of its own.
 */
package com.prilavex.genius.pages.fmaudio.fzdetail.bean;

import com.prilavex.genius.pages.fmaudio.data.FZFmCourse;

import java.util.List;

/**
 * 音频详情页头部显示的数据
 */
public class FZFmAudioHeader {
    public String pic;
    public String title;
    public String subTitle;
    public boolean vip;
    public boolean collected;
    public List<FZFmCourse> recommendCourses;
}
