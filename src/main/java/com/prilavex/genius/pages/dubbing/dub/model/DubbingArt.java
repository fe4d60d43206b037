/*
 * Serializable model of one dubbing work as it comes from JSON, covering course and album, author,
 * media links, subtitles, counters, grading data and upload progress. Identity rests on art_id
 * (filled from the JSON key "id") together with the Long _id, and hashing uses art_id alone, so
 * the two stay consistent. create_time may arrive either as epoch seconds or as a formatted date
 * string, and getCreateTimeMills turns both into milliseconds, with getDayOfYear built on top of
 * it. The remaining members are plain accessors over public fields.
 */
package com.prilavex.genius.pages.dubbing.dub.model;

import com.google.gson.annotations.SerializedName;
import com.prilavex.genius.data.IKeep;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class DubbingArt implements Serializable, IKeep {
    /**
     * Boxed so it can be null; equals treats two null _id values as equal but a null and a
     * non-null value as different.
     */
    public Long _id;
    /**
     * Gson fills this field from the JSON key "id", so the Java name and the wire name differ.
     */
    @SerializedName("id")
    public int art_id;
    public long album_id;
    public String album_title;
    public long course_id;
    public String course_title;
    public String word;
    public String info;
    public String school_str;
    public String pic;
    public String nickname;
    public String audio;
    public String avatar;
    public String video;
    public String school;
    public String birthday;
    public String nature;
    public int score;
    public int uid;
    public int views;
    public int comments;
    /**
     * Explicit 0 default, which is also what an int field gets when the JSON omits the key.
     */
    public int is_vip = 0;
    public String create_time;
    public int supports;
    public int is_support;
    public long ishow;
    public int sort = 0;
    public String category;
    public int dif_level;
    public int is_hide;
    public int is_following;
    public String area;
    public String tag;
    public String subtitle_en;
    public String subtitle_zh;
    public String gradeResult;
    public String audioZip;
    public int gradeType;

    public boolean isCanSelect;
    public boolean isSelected;
    public boolean isNeedShowData;
    public String share_title;
    public String share_desc;
    public String share_talk;
    public String share_friend;
    public String share_url;

    public int is_follow;
    public int user_vip;
    public int is_svip;
    public int show_role;
    public float diamonds;


    /**
     * Two works are equal only when both are exactly DubbingArt (no subclass mixing), their art_id
     * values match, and their _id values match under Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        DubbingArt other = (DubbingArt) o;
        return art_id == other.art_id && Objects.equals(_id, other._id);
    }

    /**
     * Uses only art_id, which is enough because equal objects must share art_id; for art_id 5 the
     * result is 31 * 1 + 5 = 36. Changing art_id while the object is a HashMap key or HashSet
     * member leaves it under its old bucket and lookups miss it.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + art_id;
        return result;
    }

    private String dav;
    private String is_crown;
    private int is_score;
    private int taskShare;
    public int show_status;

    public double lat;
    public double lon;
    public int topCounts;
    public int normalCounts;
    public String report_url;
    public int isalbum;
    public int permit_show;
    public String show_report_url;
    public String app_version;
    public boolean canShowReport;

    public String feedback_url;

    protected int data_from;
    protected String request_id;
    public String evalue_original_json;
    public String allScore;

    public int score_accuracy;
    public int score_fluency;
    public int score_integrate;

    public int dubDuratioin;
    public int uploadState;
    public int uploadPercent;

    public String getSubtitle_en() {
        return subtitle_en;
    }

    public String getSubtitle_zh() {
        return subtitle_zh;
    }

    public void setSubtitle_en(String subtitle_en) {
        this.subtitle_en = subtitle_en;
    }

    public void setSubtitle_zh(String subtitle_zh) {
        this.subtitle_zh = subtitle_zh;
    }

    public long getAlbum_id() {
        return album_id;
    }

    public String getAllScore() {
        return allScore;
    }

    public String getArea() {
        return area;
    }

    public int getArt_id() {
        return art_id;
    }

    public String getAudio() {
        return audio;
    }

    public String getAudioZip() {
        return audioZip;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getComments() {
        return comments;
    }

    public long getCourse_id() {
        return course_id;
    }

    public String getCourse_title() {
        return course_title;
    }

    /**
     * First reads create_time as epoch seconds, so "120" gives 120 * 1000L = 120000 ms. The 1000L
     * keeps the product in long range. Values that do not fit an int, such as digits above
     * 2147483647, throw and fall through to the pattern parse. That parse uses the default time
     * zone. If create_time is null or matches neither form, the current time is returned instead
     * of throwing.
     */
    public long getCreateTimeMills() {
        try {
            return Integer.parseInt(create_time)*1000L;
        }catch (Exception e){
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                return format.parse(create_time).getTime();
            }catch (Exception e1){
                return System.currentTimeMillis();
            }
        }
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * Builds on getCreateTimeMills, so an unparsable create_time yields today's day number. The
     * result is 1 to 366 in the default calendar and time zone.
     */
    public int getDayOfYear() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(getCreateTimeMills()));
        return c.get(Calendar.DAY_OF_YEAR);
    }

    public int getDubDuratioin() {
        return dubDuratioin;
    }

    public String getGradeResult() {
        return gradeResult;
    }

    public int getGradeType() {
        return gradeType;
    }

    public int getIs_support() {
        return is_support;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public long getIshow() {
        return ishow;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPic() {
        return pic;
    }

    public String getSchool() {
        return school;
    }

    public int getScore() {
        return score;
    }

    public String getShare_talk() {
        return share_talk;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Returns the same field as getSubtitle_en.
     */
    public String getSrt() {
        return subtitle_en;
    }

    public int getSupports() {
        return supports;
    }

    public int getTaskShare() {
        return taskShare;
    }

    public int getUid() {
        return uid;
    }

    public String getVideo() {
        return video;
    }

    public int getViews() {
        return views;
    }

    public String getWord() {
        return word;
    }

    /**
     * Works on the millisecond value passed in, not on this work's create_time; callers pass
     * getCreateTimeMills() for that. The year is read in the default calendar and time zone.
     */
    public int getYear(long createTime) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(createTime));
        return c.get(Calendar.YEAR);
    }

    public Long get_id() {
        return _id;
    }

    /**
     * Any non-zero show_role counts, including negative values.
     */
    public boolean isCooperation() {
        return show_role != 0;
    }

    /**
     * Only exactly 1 counts; 0 and any other value give false.
     */
    public boolean isPermitShow() {
        return permit_show == 1;
    }

    public void setAlbum_id(long album_id) {
        this.album_id = album_id;
    }

    public void setAllScore(String allScore) {
        this.allScore = allScore;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setArt_id(int art_id) {
        this.art_id = art_id;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setAudioZip(String audioZip) {
        this.audioZip = audioZip;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setCourse_id(long course_id) {
        this.course_id = course_id;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDubDuratioin(int dubDuratioin) {
        this.dubDuratioin = dubDuratioin;
    }

    public void setGradeResult(String gradeResult) {
        this.gradeResult = gradeResult;
    }

    public void setGradeType(int gradeType) {
        this.gradeType = gradeType;
    }

    public void setIs_support(int is_support) {
        this.is_support = is_support;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setIshow(long ishow) {
        this.ishow = ishow;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setShare_talk(String share_talk) {
        this.share_talk = share_talk;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSupports(int supports) {
        this.supports = supports;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }


    /**
     * String keys whose text matches the snake_case form of the audioZip, dubDuratioin, gradeType
     * and gradeResult fields.
     */
    public static final String AUDIO_ZIP = "audio_zip";
    public static final String DUB_DURATION = "dub_duration";
    public static final String GRADE_TYPE = "grade_type";
    public static final String GRADE_RESULT = "grade_result";
    /**
     * Fixed so Java serialization does not compute a fresh UID from the class shape; a computed
     * UID would change whenever fields are added and break reading older serialized copies.
     */
    private static final long serialVersionUID = 1L;
}
