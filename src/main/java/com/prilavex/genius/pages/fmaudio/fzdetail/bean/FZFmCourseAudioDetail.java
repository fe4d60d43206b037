/*
 * Serializable, so the whole object, lists included, can travel in an Intent; every object it
 * references must then be Serializable too, or writing it fails.
 */
package com.prilavex.genius.pages.fmaudio.fzdetail.bean;

import com.prilavex.genius.data.IKeep;
import com.prilavex.genius.pages.fmaudio.data.FZFmCourseContent;

import java.io.Serializable;
import java.util.List;

/**
 * 打开音频详情页的参数（Intent 的 "extra"）：专辑详情和课时列表，或只有专辑 id。
 */
public class FZFmCourseAudioDetail implements IKeep, Serializable {
    public FZFmCourseDetail fmCourseDetail;
    public List<FZFmCourseContent> fmCourseContentList;
    public String fmCourseId;
    /**
     * 当前课时在列表中的位置
     */
    public int position;
    public int audioId;
    /**
     * 上次播放到的进度（毫秒）
     */
    public long currentDuration;
    public boolean isNeedSeek;
}
