/*
 * Holds one dubbing work as read from server JSON, together with client-side upload state; Gson
 * fills the public fields by name, and three helper methods turn integer flags into booleans.
 */
package com.prilavex.genius.pages.me.entity;

import com.fz.lib.ui.refreshview.base.OnItemExposeListener;
import com.google.gson.annotations.SerializedName;
import com.prilavex.genius.data.IKeep;

/**
 * @desc 配音作品数据
 */

public class FZDubWork extends OnItemExposeListener.BaseExposeItem implements IKeep {
    public static final int FLAG_TOP = 1;  //置顶
    public static final int FLAG_NORMAL = 2;  //取消置顶
    public long ishow;
    public long course_id;//作品绑定的课程id
    public long album_id;

    public int uid; //uid
    public int comments; //评论数量
    public double lat; //纬度
    public double lon; //经度

    public int is_share;
    public String pic;
    public String word;  //所配课文
    public String share_url;//分享url
    public String share_talk;//分享话术
    public String nickname; //作者昵称
    public String avatar;   //作者头像

    public int is_reward;//是否打赏
    public int is_support;//是否支持
    public int id; //作品id
    public int views;    //查看量
    public int supports; //支持数量
    public int rewards; //打赏数量
    public int cooperates;
    public int is_following; //是否关注
    public String area;
    public String score;
    public String school;
    public String school_str;
    public String audio;
    public String tag;  //图片标签
    public String subtitle_zh;//中文字幕时间轴
    public String subtitle_en;//英文字幕时间轴
    public int role;//发布者角色
    /**
     * Gson reads the JSON key rank into this field, so renaming the field does not change the key
     * it is read from.
     */
    @SerializedName("rank")
    public int medal; //勋章
    public int is_follow;//是否关注
    public boolean isTopWork;
    public int sort = 0;

    public String video; //视频地址
    public int second_learn; //二次学习

    //全局唯一id
    public int _id;
    public int flag;
    public String create_time;     //创建时间

    public String report_url;//举报url
    //上传状态
    public int uploadState;
    //上传进度
    public int uploadPercent;
    public String course_title; //作品绑定的课程名称
    public int is_hide;
    /**
     * 是否是协同作品
     */
    public boolean isCooperation(){
        // Any non-zero show_role counts as a cooperative work; for example show_role 2 returns
        // true and 0 returns false.
        return show_role != 0;
    }

    public int show_role; //发布作品角色，0 为作者本人

    /**
     * 是否是二次学习
     */
    public boolean isSecondStudy(){
        // Only the exact value 1 means a second study; 0, 2 or any other value returns false.
        return second_learn == 1;
    }

    /**
     * 是否需要隐藏作品
     */
    public boolean isShowHide() {
        // As with second_learn, only is_hide equal to 1 marks the work hidden; every other value
        // returns false.
        return is_hide == 1;
    }

    public int flagCount;

    private int taskShare;

}
