/*
 * Serializable album record with public fields, adapted to FZBaseCourseVideo. Its getters map
 * fields to the base type's id, title, subtitle, cover and count, and constant answers mark it as
 * an album that is not audio, not blue and not time-limited free. Helper methods turn raw fields
 * into flags and display values, such as purchase and collection state, a numeric id and a month
 * count.
 */
package com.prilavex.genius.pages.dubbing.data;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.prilavex.genius.data.IKeep;
import com.prilavex.genius.data.base.FZBaseCourseVideo;
import com.prilavex.genius.pages.dubbing.course.model.CourseDetail;

import java.io.Serializable;
import java.util.List;

@Keep
public class AlbumDetail extends FZBaseCourseVideo implements Serializable, IKeep {

    public String id;
    public String title;
    public String album_title;
    public int course_num;
    public String icon;
    public String pic;
    public String description;
    public String views;
    public String icon_title;
    public String sub_title;
    public int status;
    public String class_title;
    public int dif_level;
    public int dif_volume;
    public int if_strate_buy;
    public float strate_vip_price;
    public int svip_publish;

    public String publish_name;
    public String feedback_url;
    public int give_publish_num;
    public List<CourseDetail> course_list;
    public String category;
    public float album_price;
    public float album_vip_price;
    public int album_isbuy;

    public int is_myalbum;
    public int collect_id;// >0 已收藏，0 未收藏
    public int is_sens_display;
    public int album_buy_days;// 可观看时长天数
    public int textbook_grade;
    public String tag;
    public String strate_nickname;
    public long create_time;
    private int is_learn;
    private int is_share;
    private int strate_isbuy;
    private int strate_view;

    @Override
    public boolean albumIsBuy() {
        // Only the value 1 counts as bought.
        return album_isbuy == 1;
    }

    public int getIdInt() {
        // Returns 0 when id is null or not a whole number, because the parse exception is
        // swallowed.
        int result = 0;
        try {
            result = Integer.parseInt(id);
        } catch (Exception e) {
        }
        return result;
    }

    public boolean isCollected() {
        return collect_id > 0;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isBlue() {
        return false;
    }

    @Override
    public String getTitle() {
        // album_title wins whenever it is non-null, even if it is empty; title is only the
        // fallback.
        return album_title == null ? title : album_title;
    }

    @Override
    public String getSubTitle() {
        return sub_title;
    }

    @Override
    public String getCover() {
        return pic;
    }

    @Override
    public String getCount() {
        return views;
    }

    public String getClassTitle() {
        // A null or empty class_title gives an empty string.
        return TextUtils.isEmpty(class_title) ? "" : class_title;
    }

    /**
     * Negative day counts pass through unchanged, and 0 to 29 days count as one month. Otherwise
     * days are divided by 30 and rounded down: 45 gives 1 and 90 gives 3.
     */
    public int getMonthValidity() {
        if (album_buy_days < 0) return album_buy_days;
        if (album_buy_days < 30) return 1;
        else return album_buy_days / 30;
    }

    @Override
    public String getHead() {
        return null;
    }

    public String getDescription() {
        // String concatenation turns a null description into the text "null" rather than returning
        // null.
        return description + "";
    }

    @Override
    public long isFreeEvalTime() {
        return 0;
    }

    @Override
    public boolean isTimeLimitFree() {
        return false;
    }

    @Override
    public boolean isGuessLove() {
        return false;
    }

    @Override
    public boolean isAudio() {
        return false;
    }

    @Override
    public boolean isAlbum() {
        return true;
    }

    public List<CourseDetail> getCourse_list() {
        return course_list;
    }

}
