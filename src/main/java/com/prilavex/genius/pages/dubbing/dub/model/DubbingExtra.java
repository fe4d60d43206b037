/*
 * Serializable bundle of settings passed along with a dubbing session, covering course and album
 * ids, grading threshold, subtitle and video data, web entry details, contest, class task and
 * check-in ids. Only courseId is set by the constructor; everything else is assigned field by
 * field afterwards.
 */
package com.prilavex.genius.pages.dubbing.dub.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DubbingExtra implements Serializable {

    public int mCorrectNum;
    public long album_id;
    public String courseId;
    public String grade;
    /**
     * Starts at 3 rather than 0; every other numeric field starts at 0.
     */
    public int typeThres = 3;
    public String skip_url;
    public boolean hasCompleteBefore;
    public String if_subtitle;
    public String subtitle_en;
    public String videoUrl;
    public long currentTime;
    public String magicSchoolId;
    public int freeScore;
    public boolean isFromWebView;
    public String web_url;
    public String match_self_id;
    public String match_self_group_id;
    public String contestId;
    public String classTaskId;

    //用来标记从哪个页面进入
    public String mCourseJumpFrom;

    //打卡活动ID
    public String punch_id;

    public String insId;
    public String classGroupId;

    //作品免费评测一次
    public boolean isClassTaskFreeGrade;

    /**
     * The only constructor, so courseId must be supplied up front, though null is accepted.
     */
    public DubbingExtra(String courseId) {
        this.courseId = courseId;
    }


}
