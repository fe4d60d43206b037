/*
 * Holds the course details the app reads from a service response as public fields, and turns them
 * into the values the rest of the app asks for through FZBaseCourseVideo overrides and extra
 * helpers. Flag fields hold codes that the methods compare against fixed values: album_isbuy,
 * is_recite and the buy state use 1 or "1", is_needbuy uses 1 and 2, and is_score uses the SCORE_
 * constants. getFZVideoData builds the list of video qualities the player can switch between.
 * getCoreType and getUpScore read is_score together with score_weight to set up scoring.
 */
package com.prilavex.genius.pages.dubbing.course.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.fz.lib.logger.FZLogger;
import com.fz.lib.media.video.FZVideoData;
import com.fz.lib.media.video.FZVideoDefinition;
import com.fz.lib.utils.FZUtils;
import com.prilavex.genius.data.IKeep;
import com.prilavex.genius.data.base.FZBaseCourseVideo;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingAnalysis;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Keep
public class CourseDetail extends FZBaseCourseVideo implements Serializable, IKeep {
    public int id;
    public String title;
    public String description;
    public int category_id;
    public String category;
    public String category_ids;
    public String strate_url;
    public int strate_isbuy;
    public int if_strate_buy;
    public int show_peoples;
    public int score_peoples;
    public int views;
    public int copyright;
    public int isalbum;
    public int level;


    public int album_isbuy;
    public float strate_price; // 策略精听课列表页，精听课价格
    public float strate_vip_price; // 策略精听课列表页，精听课vip价格
    public String copy;
    public String share_url;
    public String share_title;
    public String share_desc;
    public String editor_uid;
    public String course_num;
    public boolean isSelect;

    /**
     * Inner (non-static) class, so each instance keeps a reference to its enclosing CourseDetail,
     * and serializing one also serializes that CourseDetail.
     */
    @Keep
    public class FZCourseRedirect implements Serializable, IKeep {
        public String title;
        public String url;
        public int sort;
    }

    @Keep
    public class FZCourseEditor implements Serializable, IKeep {
        public String title;
        public String uid;
        public String nickname;
    }

    public ArrayList<FZCourseEditor> editors;
    FZCourseEditor ablumInfo;
    public FZCourseRedirect redirect;


    public int album_id;
    public String album_title;
    public int album_sort;
    public String share_talk;
    public String share_friend;

    public String pic;
    public String video;
    public String sub_title;
    public String subtitle_en;
    public String subtitle_zh;
    public String audio;
    public String publish_id;
    public String publish_name;
    public String original_audio;
    public float dif_level;

    public String strate_pic;

    public String is_explain;
    public List<DubbingAnalysis> explain;// 讲解

    public String tag;
    public String create_time;
    public String update_time;
    public int correction_num; //校正次数


    public String pronunciation;//发音 1:美、2:英、3:中

    public String shows;

    /**
     * Empty or null gives 0; any other text that is not a valid int makes Integer.parseInt throw
     * NumberFormatException to the caller.
     */
    public int getShows() {
        if (TextUtils.isEmpty(shows)) {
            return 0;
        }
        return Integer.parseInt(shows);
    }

    public String video_blue;
    public String video_blue_size;
    public int audio_lesson_id;
    private int is_score;//是否支持评分
    private int is_pet_score;//是否支持宠物评分
    public int is_cn_score;//中文评测
    public String paragraph_group;//分组
    /**
     * Codes stored in is_score. SCORE_NO (0) means no scoring, and any other value counts as
     * scorable in isCanScore and isDubbCanScore.
     */
    private static final int SCORE_NORMAL = 1;// 一般课程评分模式
    private static final int SCORE_SPECIAL = 2;// 特殊组合课程评分模式
    private static final int SCORE_PARAGRAPH = 3;// 段落评分
    private static final int SCORE_PARAGRAPH_SPECIAL = 4; // 段落评分+拓展权重系数


    public String if_subtitle;
    public String scene_type;//场景通用训练,口语测试

    public String bookOriginalId;

    public String audio_id;
    public String video_hd;
    public String video_hd_size;
    public int give_publish_num;
    private List<ScoreWeight> score_weight;

    public String video_hls;  //高清HLS
    public String video_srt;  //标清
    public String video_srt_size;
    public MarkCardInfo mark_card_info;
    public String hasBuy;
    public String skip_url;
    public int collect_id;
    public int is_collect;
    public int mCollectId;
    public boolean mIsCollected;
    public int svip_publish;
    public String feedback_url;
    public String report_url;
    public String institution_free; // "0":不隐藏免费印记 "1": 隐藏免费印记

    /**
     * Only the exact string "1" counts as bought, so null, "0" or "true" all give false.
     */
    public boolean getHasBuy() {
        return "1".equals(hasBuy);
    }

    public boolean isCpyrightVideo() {
        return copyright >= 5;
    }

    public static class MarkCardInfo implements IKeep, Serializable {
        public int mark_card_num;
        public String has_mark_privilege;
    }

    @Override
    public boolean albumIsBuy() {
        return album_isbuy == 1;
    }

    /**
     * Returns null only when is_blue is set to something other than "1"; a null is_blue still
     * builds the list. The standard-quality entry (video_srt) is always first, even when empty,
     * then HD and super are added only when their URL is non-empty. For example, with only
     * video_hd set the result has two entries: standard, then HD.
     */
    public FZVideoData[] getFZVideoData() {
        if (is_blue != null && !is_blue.equals("1")) {
            return null;
        }
        List<FZVideoData> datas = new ArrayList<>();
        datas.add(new FZVideoData(video_srt, video_srt_size));
        if (!TextUtils.isEmpty(video_hd)) {
            datas.add(new FZVideoData(video_hd, video_hd_size, FZVideoDefinition.HEIGHT));
        }
        if (!TextUtils.isEmpty(video_blue)) {
            datas.add(new FZVideoData(video_blue, video_blue_size, FZVideoDefinition.SUPER));
        }
        FZVideoData[] mFZVideoData = new FZVideoData[datas.size()];
        for (int i = 0; i < mFZVideoData.length; i++) {
            mFZVideoData[i] = datas.get(i);
        }
        return mFZVideoData;
    }

    @Override
    public String getId() {
        return id + "";
    }

    public String getObjId() {
        return id + "";
    }

    public String getAlbumId() {
        return album_id + "";
    }


    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    @Override
    public String getTitle() {
        return title;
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
    public boolean isAlbum() {
        return false;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public String getCount() {
        return null;
    }

    public String getCreateTime() {
        return create_time;
    }

    /**
     * Uses is_needbuy like isNeedBuy below: 2 means free and 1 means paid, so any other value
     * makes both return false.
     */
    @Override
    public boolean isFree() {
        return is_needbuy == 2;
    }

    @Override
    public boolean isBlue() {
        return false;
    }

    @Override
    public boolean isClassic() {
        return is_classic >= 1;
    }

    @Override
    public boolean isNeedBuy() {
        return is_needbuy == 1;
    }

    @Override
    public String getHead() {
        return null;
    }

    @Override
    public boolean isAudio() {
        return false;
    }

    @Override
    public boolean isCooperation() {
        return false;
    }

    @Override
    public boolean isTimeLimitFree() {
        return false;
    }

    @Override
    public long isFreeEvalTime() {
        return 0;
    }

    public String getIntegrity() {
        return "";
    }

    /**
     * True whenever FZUtils.isNumeric rejects paragraph_group, so a numeric group value marks the
     * course as not paragraph-based.
     */
    public boolean isParagraph() {
        return !FZUtils.isNumeric(paragraph_group);
    }

    @Override
    public boolean isStrategy() {
        return is_strate == 1;
    }

    /**
     * 是否是句子课程
     */
    public boolean isSentence() {
        // Matches whole comma-separated ids only: "3,6" gives true, while "16" or " 6" gives
        // false. A null category_ids throws inside the try and ends as false.
        try {
            String[] cids = category_ids.split(",");
            for (String c : cids) {
                if (c.equals("6")) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Keeps only the path of url and puts domain in front of it, dropping the scheme, host, query
     * and fragment. For example, a url whose path is "/v/1.mp4" gives domain + "/v/1.mp4".
     */
    public String getChangeDomainUrl(String url, String domain) {
        Uri uri = Uri.parse(url);
        return domain + uri.getPath();
    }


    public String getSrt() {
        return subtitle_en;
    }


    public void setSrt(String perfectSrt) {
        this.subtitle_en = perfectSrt;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String pureAudio) {
        this.audio = pureAudio;
    }

    /**
     * A null or non-numeric create_time gives 0 instead of throwing.
     */
    public long getCreate_time() {
        long res = 0;
        try {
            res = Long.parseLong(create_time);
        } catch (Exception e) {
        }
        return res;
    }

    //是否为中文
    public boolean isCn() {
        return "3".equals(pronunciation);
    }

    /**
     * 是否为中文评测
     *
     * @return
     */
    public boolean isCnScore() {
        return is_cn_score >= 1;
    }

    /**
     * Replaces a null or empty list with a new list stored in editors, so callers can add to the
     * returned list and the additions stay on this object.
     */
    public ArrayList<FZCourseEditor> getEditors() {
        if (editors == null || editors.size() <= 0) {
            editors = new ArrayList<>();
        }
        return editors;
    }

    public int is_recite;//是否为背诵课程,1是0否

    /***
     * 是否能作为背诵
     */
    public boolean isSupportRecite() {
        return is_recite == 1;
    }

    public void setAlbumIsBuy(boolean isBuy) {
        album_isbuy = isBuy ? 1 : 0;
    }


    public String getPic() {
        return pic;
    }

    /**
     * 是否可以评测
     *
     * @return
     */
    public boolean isCanScore() {
        // True if any scoring mode is on: dubbing scoring (is_score not SCORE_NO), pet scoring or
        // Chinese scoring.
        return is_score != SCORE_NO || is_pet_score >= 1 || is_cn_score >= 1;
    }

    public boolean isDubbCanScore() {
        return is_score != SCORE_NO;
    }

    /**
     * 评测核心类型
     *
     * @return 段落评分为2，其余为1
     */
    public int getCoreType() {
        // Paragraph modes 3 and 4 map to core type 2, and every other is_score value, SCORE_NO
        // included, maps to 1.
        if (is_score == SCORE_PARAGRAPH || is_score == SCORE_PARAGRAPH_SPECIAL) {
            return 2;
        }
        return 1;


    }

    /**
     * Returns 1 unless is_score is SCORE_SPECIAL and score_weight has entries. The first range
     * whose low and height both include score supplies the weight. For example, with ranges 0–59 →
     * 1.0 and 60–100 → 1.2, a score of 75 gives 1.2, and a score outside every range keeps 1.
     */
    public float getUpScore(int score) {
        float weight = 1;
        if (score_weight == null || score_weight.isEmpty() || is_score != SCORE_SPECIAL) {
            return weight;
        }

        for (ScoreWeight scoreWeight : score_weight) {
            if (score >= scoreWeight.low && score <= scoreWeight.height) {
                weight = scoreWeight.weight;
                FZLogger.debug("score = " + score + "\nweight = " + weight);
                break;
            }
        }
        return weight;
    }

    @Keep
    public static class ScoreWeight implements IKeep, Serializable {
        public int low;
        public int height;
        public float weight;
    }

    public String getDefaultVideoUrl(Context context) {
        return getFZVideoData() == null ? video_srt : video_srt;
    }

    public String getFeedbackUrl() {
        return feedback_url;
    }

    public boolean isHideFreeTag() {
        return "1".equals(institution_free);
    }

    public static final int SCORE_NO = 0; // 不能评测
    public static final int SCORE_PET = 5; // 宠物评分
}
