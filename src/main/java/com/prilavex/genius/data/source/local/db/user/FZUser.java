/*
 * Holds one account's profile, tokens and membership flags as public fields filled from server
 * data, and the DAO stores records of the same type. Flags arrive as ints or strings where 1 or
 * "1" means on, and helper methods turn them into booleans. End times arrive as strings of seconds
 * and helpers return milliseconds. getDefaulUser builds a guest record whose uid of 0 makes
 * isGuider true. Parsing helpers fall back to 0 when a value is null or not numeric.
 */
package com.prilavex.genius.data.source.local.db.user;

import android.text.TextUtils;

import com.fz.lib.utils.FZUtils;
import com.prilavex.genius.data.IKeep;

import java.util.Calendar;
import java.util.Date;

public class FZUser implements IKeep {
    public final static String TYPE_GUESTER = "0";
    public final static String TYPE_MOBILE = "1";
    public final static String TYPE_QQ = "2";
    public final static String TYPE_WEIBO = "3";
    public final static String TYPE_WEIXIN = "4";
    public final static String TYPE_ISHOW = "5";
    /**
     * The TYPE_ values are the strings kept in the type field; the guest record uses TYPE_GUESTER.
     */
    public final static String TYPE_ID = "6";

    public int uid;
    public String email;
    public String nickname;
    public String mobile;
    public String avatar;
    public int is_vip;
    public int is_modelvip;
    /**
     * Compared against "1" by isSetDownGrade, so null or any other value reads as false.
     */
    public String isset_downgrade;
    public int is_svip;
    public int sex;//0:保密 1:男 2:女
    public String area;
    public String school;
    public String school_str;
    public String signature;
    public String campus;
    public String auth_token;
    public String refresh_token;
    public String rong_token;
    public String upload_token;
    public String upload_msgtoken;
    public String upload_pictoken;
    public String birthday;
    public int is_new;
    public int is_planvip;

    public String vip_endtime;
    public String svip_endtime;
    public String group_white;
    /**
     * Compared against "1" by isSettingGroupWhite; the guest record sets it to "0".
     */
    public String white_password;
    public String study_stage;
    public String study_stage_grade;
    public int new_user;

    //other information
    public String msglog_url;
    public String img_url;
    //支持的数据类型 0 游客
    public String type;

    public String upload_draft;
    public String video_upload_token;
    public String upload_evaluetoken;

    public String school_identity;//教师或学生标识 1教师标识 2学生标识

    public int station;
    public int typeid;

    public String applog_time;
    public String dv_status;
    public int dv_type;
    public String isPad;

    public String avatar_frame;
    /**
     * Private, unlike the other fields, and reached only through getId and setId; getDefaulUser
     * leaves it at 0.
     */
    private int id;

    public String libu_level;//用户等级
    public int share_get_vip;//是否可获取vip
    public String forbid_end_time;//禁言时间
    public String auth_mobile;//关联手机号

    public String mobile_total;
    public int is_pwd_seted;

    public int score_times = 0;

    public int birthday_gift_pop = 0;

    public long plan_endtime;
    public long endtime;
    public int dif_level;//初始水平

    public long modelvip_endtime;

    public int medal;
    public int user_number;

    public int uc_id;

    /**
     * Returns a placeholder for a signed-out user. uid 0 makes isGuider true, uc_id, medal and
     * user_number use -1 so getUcId gives "-1", study_stage "0" makes isSetStudyStage false, and
     * dif_level 1 makes isSetDiffLevel true. Fields not set here, such as vip_endtime,
     * svip_endtime and forbid_end_time, stay null, so the time getters return 0.
     */
    public static FZUser getDefaulUser() {
        FZUser user = new FZUser();
        user.uid = 0;
        user.email = "";
        user.nickname = "未登录";
        user.mobile = "";
        user.avatar = "";
        user.sex = 0;
        user.area = "0";
        user.school = "0";
        user.school_str = "";
        user.signature = "";
        user.campus = "";
        user.auth_token = "";
        user.rong_token = "";

        user.upload_token = "";
        user.birthday = "";
        user.upload_msgtoken = "";

        user.upload_pictoken = "";

        user.msglog_url = "";
        user.img_url = "";
        user.type = TYPE_GUESTER;
        user.refresh_token = "";

        user.uc_id = -1;
        user.medal = -1;
        user.user_number = -1;
        user.station = 0;

        user.typeid = 0;

        user.dv_status = "";

        user.new_user = 0;

        user.group_white = "0";
        user.white_password = "0";

        user.study_stage = "0";
        user.study_stage_grade = "0";
        user.dif_level = 1;

        user.birthday_gift_pop = 0;

        return user;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isCanGetVip() {
        return this.share_get_vip == 1;
    }

    public Date getBirthDayDate() {
        return FZUtils.parseDate(birthday);
    }

    /*------------------------------------------
     * 用户状态逻辑
     *-----------------------------------------*/
    public static final int STATUS_NORMAL = 1;//正常
    public static final int STATUS_SAY_BANNED = 0;
    public static final int STATUS_BANNED = -1;// 禁用
    public static final int STATUS_DEVICE_BANNED = -2;// 禁用

    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;


    public int status;

    public static final int LIVE_LEVEL_BEGINNER = 1;
    public static final int LIVE_LEVEL_ADVANCE = 2;


    public int identity;

    public static final String SCHOOL_CLASS_NONE = "0";
    public static final String SCHOOL_CLASS_TEACHER = "1";
    public static final String SCHOOL_CLASS_STUDENT = "2";

    /**
     * The age is the difference of calendar years only, so month and day are ignored. A birthday
     * of four characters or fewer gives 0, and a first four characters that are not digits make
     * parseInt throw, which is not caught here.
     */
    public int getAge() {
        int len = birthday.length();
        int age = 0;
        if (len > 4) {
            int year = Integer.parseInt(birthday.substring(0, 4));
            Calendar cal = Calendar.getInstance();
            int nowYear = cal.get(Calendar.YEAR);
            age = nowYear - year;
        }

        return age;
    }

    public boolean isNewUser() {
        return this.is_new == 1;
    }

    /**
     * Treats forbid_end_time as seconds, so "12" gives 12000 ms; null or non-numeric text is
     * caught and gives 0.
     */
    public long getForbidEndTime() {
        try {
            return Long.parseLong(forbid_end_time) * 1000;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public boolean isSetDownGrade() {
        return "1".equals(isset_downgrade);
    }


    /**
     * Only an 11-character value is masked, keeping the first three and last four characters:
     * "abcdefghijk" becomes "abc****hijk". Any other length, or null, gives "".
     */
    public String getHideAuthMobile() {
        String authMobile = "";
        if (auth_mobile != null && auth_mobile.length() == 11) {
            authMobile = auth_mobile.substring(0, 3) + "****" + auth_mobile.substring(7);
        }

        return authMobile;
    }

    public boolean isSettingGroupWhite() {
        return "1".equals(white_password);
    }

    public boolean isGuider() {
        return uid == 0;
    }


    /**
     * Empty vip_endtime falls back to the svip time; otherwise the later of the two wins, so vip
     * "100" and svip "250" give 250000. If vip_endtime is not numeric the catch leaves the result
     * at 0, even when svip_endtime is valid.
     */
    public long getVipEndTime() {
        long endsvipTime = 0;
        try {
            if (TextUtils.isEmpty(this.vip_endtime)) {
                endsvipTime = getSVipEndTime();
            } else {
                long endTime = Long.parseLong(vip_endtime) * 1000;
                endsvipTime = Math.max(endTime, getSVipEndTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return endsvipTime;
    }

    /**
     * Same computation as getVipEndTime but goes through getSVipDueTime, which reads the same
     * svip_endtime field.
     */
    public long getVipDueTime() {
        long endsvipTime = 0;
        try {
            if (TextUtils.isEmpty(this.vip_endtime)) {
                endsvipTime = getSVipDueTime();
            } else {
                long endTime = Long.parseLong(vip_endtime) * 1000;
                endsvipTime = Math.max(endTime, getSVipDueTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return endsvipTime;
    }

    public long getSVipEndTime() {
        try {
            return Long.parseLong(svip_endtime) * 1000;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public long getSVipDueTime() {
        try {
            return Long.parseLong(svip_endtime) * 1000;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Considers only vip_endtime; empty gives 0 without trying to parse.
     */
    public long getGeneralVipEndTime() {
        if (TextUtils.isEmpty(vip_endtime)) {
            return 0;
        }

        try {
            return Long.parseLong(vip_endtime) * 1000;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public boolean isGeneralVip() {
        return is_vip == 1;
    }

    public boolean isSVip() {
        return is_svip == 1;
    }

    /**
     * True when either the general or the super flag is 1; isGeneralVip and isSVip test them
     * separately.
     */
    public boolean isVip() {
        return is_vip == 1 || is_svip == 1;
    }

    public void setIsSVip(boolean isSVip) {
        this.is_svip = isSVip ? 1 : 0;
    }

    public void setIsVip(boolean isVip) {
        this.is_vip = isVip ? 1 : 0;
    }

    public void setMockExamVip(boolean isMockExamVip) {
        this.is_modelvip = isMockExamVip ? 1 : 0;
    }

    public boolean isMockExamVip() {
        return is_modelvip == 1;
    }

    public boolean isPlanVip() {
        return is_planvip == 1;
    }

    public void setIsPlanVip(boolean isPlanVip) {
        this.is_planvip = isPlanVip ? 1 : 0;
    }

    /**
     * Cuts the avatar URL at the first "-", so "pic.jpg-small" becomes "pic.jpg". A "-" at index 0
     * leaves the string unchanged, and null or empty gives "".
     */
    public String getGigAvatar() {
        if (avatar == null || avatar.isEmpty()) {
            return "";
        }

        int index = avatar.indexOf("-");
        if (index > 0) {
            return avatar.substring(0, index);
        }

        return avatar;
    }

    /**
     * Returns the raw seconds string, not milliseconds. vip_endtime wins when non-empty, otherwise
     * svip_endtime is returned as is, which can be null.
     */
    public String getVipEndTimeStr() {
        String endTime = "";
        if (TextUtils.isEmpty(vip_endtime)) {
            endTime = svip_endtime;
        } else {
            endTime = vip_endtime;
        }

        return endTime;
    }

    /**
     * The general flag is checked first, so a user with both is_vip and is_svip set to 1 gets the
     * general label, not the super one.
     */
    public String getUserStatus() {
        String status = "";
        if (isGeneralVip()) {
            status = "会员";
        } else if (isSVip()) {
            status = "超级会员";
        } else {
            status = "非会员";
        }

        return status;
    }

    public int getFreeDubCount() {
        return score_times;
    }

    public boolean isShowVipBirthdayGift() {
        return birthday_gift_pop == 1;
    }

    public String getStudyStageGrade() {
        return study_stage_grade;
    }

    public String getStringUid() {
        return String.valueOf(uid);
    }

    public String getUcId() {
        return uc_id + "";
    }

    public String getUserNumber() {
        return user_number + "";
    }


    /**
     * Any positive dif_level counts as set; the guest record's value of 1 therefore counts.
     */
    public static boolean isSetDiffLevel(FZUser user) {
        if (user.dif_level > 0) {
            return true;
        }

        return false;
    }

    /*
     * 是否设置 study_stage
     */
    public static boolean isSetStudyStage(FZUser user) {
        // Any value other than "0", including null, counts as set.
        if(!"0".equals(user.study_stage)) {
            return true;
        }

        return false;
    }

    @Override
    public String toString() {
        // uid, the VIP fields and the status fields are left out of this text.
        return "FZUser{" +
                "email='" + email + '\'' +
                ", nickname='" + nickname + '\'' +
                ", mobile='" + mobile + '\'' +
                ", avatar='" + avatar + '\'' +
                ", sex=" + sex +
                ", area='" + area + '\'' +
                ", school='" + school + '\'' +
                ", school_str='" + school_str + '\'' +
                ", signature='" + signature + '\'' +
                ", campus='" + campus + '\'' +
                ", auth_token='" + auth_token + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", rong_token='" + rong_token + '\'' +
                ", upload_token='" + upload_token + '\'' +
                ", upload_msgtoken='" + upload_msgtoken + '\'' +
                ", upload_pictoken='" + upload_pictoken + '\'' +
                ", birthday='" + birthday + '\'' +
                ", msglog_url='" + msglog_url + '\'' +
                ", img_url='" + img_url + '\'' +
                ", type='" + type + '\'' +
                ", user_number=" + user_number +
                ", uc_id=" + uc_id +
                ", medal=" + medal +
                ", station=" + station +
                ", typeid=" + typeid +
                '}';
    }

}
