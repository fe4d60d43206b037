/*
 * Describes one lesson audio, which the audio list and player handle through the FZIAudio
 * interface. It is Serializable, so a list of lessons can travel in an intent. Playback state is
 * kept in three separate fields: position, read and written through the FZIAudio position methods;
 * a long currentPosition; and playProgress in milliseconds. The percentage and full checks both
 * compare playProgress against duration.
 */
package com.prilavex.genius.pages.fmaudio.data;

import com.fz.lib.ui.refreshview.base.OnItemExposeListener;
import com.fz.lib.utils.FZUtils;
import com.prilavex.genius.common.audioPlay.FZIAudio;
import com.prilavex.genius.data.IKeep;

import java.io.Serializable;

public class FZFmCourseContent extends OnItemExposeListener.BaseExposeItem implements IKeep, Serializable, FZIAudio {
    public String id;
    public String course_id;
    /**
     * 课时名称
     */
    public String lesson_title;
    public String lesson_audio;//音频
    public String lesson_html_url;
    public int views;
    /**
     * 音频时长
     */
    public int duration;
    /**
     * 收藏数
     */
    public int comments;
    /**
     * 是否已经购买
     */
    public boolean isBuy;
    public String report_url;
    public String audio_id;
    /**
     * 是否有字幕
     * 0 没有字幕
     * 1 英语字幕
     * 2 汉语字幕
     * 3 双语字幕
     */
    public int subtitle_type;
    /**
     * 课时所属音频名称
     */
    public String course_title;
    /**
     * 字幕链接
     */
    public String subtitle;
    public String upload_type;

    /**
     * 是否当前正在播放
     */
    public boolean isCurrent;

    /**
     * 课程定位(如果是定位的话必须要知道)
     */
    public int position;

    /**
     * 是否是听力课程
     */
    public int is_audition;

    /**
     * 是否正在播放
     */
    public boolean isPlaying;

    /**
     * 是否播放完成
     */
    public boolean isComplete;

    /**
     * 如果前端记录进度的话从api收到的是播放进度（单位：毫秒）
     */
    public int playProgress;

    /**
     * 课程图片地址
     */
    public String pic;


    @Override
    public String getAlbumId() {
        return audio_id;
    }

    @Override
    public String getAudioId() {
        return id;
    }

    @Override
    public boolean isAudition() {
        // Follows is_audition through isFreeListen, so setIsFreeListen also changes this result.
        return isFreeListen();
    }

    @Override
    public String getAudioName() {
        return lesson_title;
    }

    @Override
    public int getAudioPosition() {
        return position;
    }

    @Override
    public void setAudioPosition(int position) {
        this.position = position;
    }

    @Override
    public boolean isBuy() {
        return isBuy;
    }

    @Override
    public boolean needBuy() {
        return false;
    }

    @Override
    public String getAudioUrl() {
        return lesson_audio;
    }

    @Override
    public String getAudioPic() {
        return pic;
    }

    /**
     * 进度不足，返回1
     */
    public int getPlayProgress() {
        if (duration == 0) {
            return 0;
        }
        // playProgress is in milliseconds and duration is multiplied by 1000 before dividing. For
        // duration 200 and playProgress 50000 the result is 25. A progress past the duration gives
        // more than 100.
        int result = (int) ((playProgress / (duration * 1000f)) * 100);
        // Progress under one percent truncates to 0. With duration 300 and playProgress 2000, the
        // raw 0.66 becomes 1; playProgress 500 stays 0.
        if (result == 0) {
            if (playProgress >= 1000) {//已播放时长的进度第1s也代表已开始播放
                result = 1;
            }
        }
        return result;
    }

    public long currentPosition = 0;

    @Override
    public long getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void setCurrentPosition(long position) {
        currentPosition = position;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }

    public boolean isPlayComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public String getSrtUrl() {
        return subtitle;
    }

    public boolean hasCourse() {
        // A null course_id also counts as having a course, because only the exact string "0"
        // returns false.
        return !"0".equals(course_id);
    }

    public boolean isFreeListen() {
        return is_audition == 1;
    }

    public void setIsFreeListen(boolean isFreeListen) {
        is_audition = isFreeListen ? 1 : 0;
    }

    public boolean isHaveSrt() {
        // A subtitle value that FZUtils treats as numeric counts as no subtitle. Any other value
        // counts as having one.
        return !FZUtils.isNumeric(getSrtUrl());
    }

    public static final int SRT_ALL = 0;
    public static final int SRT_EN = 1;
    public static final int SRT_ZH = 2;

    /**
     * 进度已满
     */
    public boolean isProgressFull() {
        // Integer division drops the sub-second part. With duration 200, a progress of 199999 ms
        // gives 199 and returns false, while 200000 returns true. A duration of 0 returns true for
        // any non-negative progress.
        return (playProgress / 1000) >= duration;
    }
}
