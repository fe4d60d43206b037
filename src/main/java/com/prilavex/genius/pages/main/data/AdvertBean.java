/*
 * Holds one advert entry and lets it be shown in the same lists as courses by implementing the
 * course-video interface. Most of those interface methods return fixed defaults, and its setters
 * do nothing. Only the title, cover, subtitle, id, tag and view count come from fields.
 * `getPicUrl` picks one of three image sizes by screen density. `isShow` filters entries by their
 * show type and the user's VIP status. `getTimeString` turns the `create_time` seconds into
 * friendly text.
 */
package com.prilavex.genius.pages.main.data;

import android.content.Context;

import com.fz.lib.ui.refreshview.base.OnItemExposeListener;
import com.fz.lib.utils.FZUtils;
import com.prilavex.dubbing.GeniusApplication;
import com.prilavex.genius.data.IKeep;
import com.prilavex.genius.data.base.port.FZICourseVideo;

import java.io.Serializable;
import java.util.Date;

public class AdvertBean extends OnItemExposeListener.BaseExposeItem
        implements IKeep, Serializable, FZICourseVideo {

    public static final String AD_TYPE_ADVERT = "advert";
    public static final String AD_TYPE_SHOW = "search";
    public static final String AD_TYPE_THIRD = "third_advert";
    /**
     * AD_TYPE_COURSE and TYPE_COURSE hold the same string, so a value equal to one is equal to the
     * other.
     */
    public static final String AD_TYPE_COURSE = "course";
    public static final String AD_TYPE_ALBUM = "album";//广播剧\FM

    public static final String AD_TYPE_APP = "app";
    public static final String AD_TYPE_CUSTOM = "custom";
    public static final String AD_TYPE_LOCAL_VIP_EXPIRE = "local_vip_expire"; //VIP过期
    public static final String AD_TYPE_VIDEO = "video";
    public static final String TYPE_COURSE = "course";

    public static final String AD_SON_TYPE_GUANGDIANTONG = "tencentad";
    public static final String AD_SON_TYPE_BAIDU = "Baidu";
    public static final String AD_SON_TYPE_IFLYTEK = "Iflytek";
    public static final String AD_SON_TYPE_INMOBI = "Inmobi";
    public static final String AD_SON_TYPE_HARMIGHT = "Harmight";
    public static final String AD_SON_TYPE_TENCENT = "Tencent";
    public static final String AD_SON_TYPE_ADMOBLIE = "admoblie"; //第三方网页
    public static final String AD_SON_TYPE_ACTIVITY = "activity"; //活动页
    public static final String AD_SON_TYPE_DEPOSIT = "deposit"; //充值页
    public static final String AD_SON_TYPE_TEACHER = "teacher"; //点评老师页


    public static final String TYPE_GROUP_EMBED = "group_embed"; //班级页面 banner广告
    public static final String TYPE_TCH_EMBED = "tch_embed"; //辅导老师 页面 banner广告
    public static final String TYPE_MESSAGE = "message"; //消息页面 广告
    public static final String TYPE_TCH_LAYER = "tch_layer"; //老师详情 弹窗广告
    public static final String TYPE_HOT = "hot_show"; //热门秀配音页 广告
    public static final String TYPE_FOLLOW = "follow_list"; //我的关注页 广告
    public static final String TYPE_HOME = "home"; //首页 我的成长页面广告
    public static final String TYPE_PERSONAL_CENTER_AD = "vip_center"; //VIP中心顶部广告
    public static final String TYPE_HOME_ACTIVITY = "home_activity"; //首页 活动广告
    public static final String TYPE_HOME_UP = "home_up"; //我的成长页面-点评上方-广告
    public static final String TYPE_TOP = "top"; //精品课配音-顶部广告
    public static final String TYPE_BANNER = "banner"; //精品课配音-banner广告
    public static final String TYPE_TOOLS = "tools"; //工具页-临摹广告
    public static final String TYPE_SHOW_END = "show_end"; //秀场加载到最后一个广告

    /**
     * Read by isShow: 1 shows only to VIP users and 2 only to non-VIP users. Every other value, 0
     * and 3 included, shows to everyone.
     */
    public static final int SHOW_TYPE_ALL = 0;
    public static final int SHOW_TYPE_VIP = 1;
    public static final int SHOW_TYPE_NOT_VIP = 2;
    public static final int SHOW_TYPE_BIRTHDAY = 3;


    public static final int AD_MEDIA_PIC = 0; //广告图片类型
    public static final int AD_MEDIA_VIDEO = 1;//广告视频类型


    public String id;
    /**
     * Returned as-is by getLocalPic; nothing in this class sets it.
     */
    public int localPicResId;

    public String title;
    /**
     * Three sizes of the same picture; getPicUrl returns one of them by density, while getCover
     * always returns pic.
     */
    public String pic;
    public String mid_pic;
    public String big_pic;
    public String url;
    public String html;
    public String type;
    public int views;
    /**
     * Starts as a picture advert (0) unless a value is assigned.
     */
    public int media_type = AD_MEDIA_PIC;

    public String tag;
    public String content;
    public String share_pic;

    public int refresh_time;
    public int is_share;

    public String tyid;
    public long videoTime;
    public String videoUrl;
    public String video_url;


    public int show_type;//广告显示类型 0:不限 1:VIP 2：没VIP
    public String is_trigger;
    public int trigger_num;
    public int place;

    public String scheme_url;
    /**
     * Parsed by getTimeString as whole seconds, not milliseconds.
     */
    public String create_time;

    public String click_nature;
    public String tag_color;

    public String son_type;
    public String sub_title;
    public String logo_pic; //广告小图
    public String mAdSite; //广告位置

    public String getADSite() {
        return mAdSite;
    }

    public String getClickNature() {
        return click_nature;
    }

    public String getTagColor() {
        return tag_color;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String getCount() {
        // The view count as decimal text, so views 1500 gives "1500".
        return String.valueOf(views);
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Always null; callers get the image from getPicUrl or getCover instead.
     */
    public String getImgUrl() {
        return null;
    }

    public int getIntType() {
        // Integer.parseInt throws NumberFormatException when type is null or not a decimal
        // integer, and the AD_TYPE_* strings such as "advert" are not.
        return Integer.parseInt(type);
    }

    public int getLocalPic() {
        return localPicResId;
    }

    /**
     * Density buckets: at most 1.0 gives pic, above 1.0 up to 2.0 gives mid_pic, and anything
     * higher gives big_pic. For example, 3.0 returns big_pic. The chosen field may still be null.
     */
    public String getPicUrl(Context context) {
        try {
            float density = context.getResources().getDisplayMetrics().density;
            if (density <= 1.0f) {
                return pic;
            } else if (density > 1.0f && density <= 2.0f) {
                return mid_pic;
            } else {
                return big_pic;
            }
        } catch (Exception e) {
            // Any failure while reading the display metrics, such as a null context, falls back to
            // the smallest picture.
            return pic;
        }
    }

    public String getSchemeUrl() {
        return scheme_url;
    }

    public String getSharePic() {
        return share_pic;
    }

    public String getStringType() {
        return type;
    }


    @Override
    public String getTag() {
        return tag;
    }

    public String getTimeString() {
        Date date;
        try {
            // Seconds become milliseconds, so "60" becomes 60000. A null or non-numeric value
            // throws, and the catch below then uses the current time.
            long time = Long.parseLong(create_time) * 1000;
            date = new Date(time);
        } catch (Exception e) {
            date = new Date();
        }
        // Formats with the application instance rather than a caller's Context, so it needs no
        // Context argument.
        return FZUtils.formatFriendlyTime(GeniusApplication.getInstance(), date.getTime());
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // The label differs from the class name, and only part of the fields are printed.
        return "FZAdvertBean{" +
                "refresh_time=" + refresh_time +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", pic='" + pic + '\'' +
                ", mid_pic='" + mid_pic + '\'' +
                ", big_pic='" + big_pic + '\'' +
                ", url='" + url + '\'' +
                ", html='" + html + '\'' +
                ", type='" + type + '\'' +
                ", tag='" + tag + '\'' +
                ", content='" + content + '\'' +
                ", share_pic='" + share_pic + '\'' +
                ", is_share=" + is_share +
                '}';
    }

    /**
     * For example, isShow(SHOW_TYPE_VIP, false) is false and isShow(SHOW_TYPE_NOT_VIP, false) is
     * true. isShow(SHOW_TYPE_BIRTHDAY, x) is true for either x.
     */
    public static boolean isShow(int type, boolean isVip) {
        if (type == SHOW_TYPE_VIP) return isVip;
        if (type == SHOW_TYPE_NOT_VIP) return !isVip;
        return true;
    }

    @Override
    public boolean isFirst() {
        return false;
    }

    @Override
    public void setFirst(boolean first) {

    }

    @Override
    public boolean isGuessLove() {
        return false;
    }

    @Override
    public String getHead() {
        return null;
    }

    @Override
    public String getExpId() {
        return null;
    }

    @Override
    public boolean isStrategy() {
        return false;
    }

    @Override
    public int getDateFrom() {
        return 0;
    }

    @Override
    public String getRetrieveId() {
        return null;
    }

    @Override
    public String getStrategyId() {
        return null;
    }

    @Override
    public String getRequestId() {
        return null;
    }

    /**
     * Does nothing, so getTag keeps returning the tag field whatever is passed here.
     */
    @Override
    public void setTag(String tag) {

    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public boolean isTimeLimitFree() {
        return false;
    }

    @Override
    public String getSubTitle() {
        return sub_title;
    }

    @Override
    public boolean isAlbum() {
        return false;
    }

    @Override
    public int getMiddleImg() {
        return 0;
    }

    @Override
    public boolean isNeedBuy() {
        return false;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Ignores density and always gives the smallest picture field.
     */
    @Override
    public String getCover() {
        return pic;
    }

    @Override
    public boolean isVip() {
        return false;
    }

    @Override
    public boolean isAudio() {
        return false;
    }

    @Override
    public int getTagColorResId() {
        return 0;
    }

    @Override
    public void setTagColorResId(int tagColorResId) {

    }

    /**
     * Plain accessor for tyid with no get prefix, so it overrides nothing.
     */
    public String tyid() {
        return tyid;
    }

    @Override
    public String getUid() {
        return null;
    }

    @Override
    public boolean isBlue() {
        return false;
    }

    @Override
    public boolean isClassic() {
        return false;
    }

    @Override
    public boolean albumIsBuy() {
        return false;
    }

    public boolean isRequested() {
        return false;
    }

    @Override
    public long isFreeEvalTime() {
        return 0L;
    }

    @Override
    public boolean isCooperation() {
        return false;
    }

    @Override
    public boolean isSecondStudy() {
        return false;
    }

    /**
     * The only flag in this class's set of interface flags that reports true.
     */
    @Override
    public boolean isFree() {
        return true;
    }

    @Override
    public boolean isCanSelect() {
        return false;
    }

    @Override
    public void setIsCanSelect(boolean isCanSelect) {

    }

    @Override
    public void setIsSelected(boolean isSelected) {

    }

    @Override
    public boolean isSelected() {
        return false;
    }

    public boolean isShare() {
        return false;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public void setVisible(boolean visible) {

    }
}
