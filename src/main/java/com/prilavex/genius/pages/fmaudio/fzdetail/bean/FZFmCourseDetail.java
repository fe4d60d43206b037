/*
 * Serializable album detail as parsed from the server, with two readers over its flags.
 */
package com.prilavex.genius.pages.fmaudio.fzdetail.bean;

import com.prilavex.genius.data.IKeep;
import com.prilavex.genius.pages.fmaudio.data.FZFmCourse;

import java.io.Serializable;
import java.util.List;

/**
 * 音频专辑详情（audioLesson/audio）
 */
public class FZFmCourseDetail implements IKeep, Serializable {
    public String id;
    public String title;
    public String sub_title;
    public String pic;
    public String eps;
    public String total_duration;
    /**
     * 1 上架，0 已下架
     */
    public int status;
    /**
     * 是否已经购买
     */
    public boolean isBuy;
    /**
     * 推荐的其他音频专辑
     */
    public List<FZFmCourse> recommend_audio;

    public boolean isBuy() {
        return isBuy;
    }

    public boolean isSoldOut() {
        // Only 0 counts as sold out; 1 and any unexpected value read as still on sale.
        return status == 0;
    }
}
