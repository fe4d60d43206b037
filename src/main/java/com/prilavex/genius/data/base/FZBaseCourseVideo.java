/*
 * Holds a course's server fields as public fields and turns their integer and string flags into
 * the boolean answers FZICourseVideo asks for. It also keeps list-screen state: whether the item
 * can be selected, whether it is selected, and its tag text and tag color. It extends the exposure
 * base item so exposure tracking can use it. Title, id, cover and the other abstract getters must
 * come from concrete subclasses.
 */
package com.prilavex.genius.data.base;

import com.fz.lib.ui.refreshview.base.OnItemExposeListener;
import com.fz.lib.utils.FZUtils;
import com.prilavex.genius.data.IKeep;
import com.prilavex.genius.data.base.port.FZICourseVideo;
import com.prilavex.peiyin.genius.R;

/**
 * desc 提供课程的基础实现
 */
public abstract class FZBaseCourseVideo extends OnItemExposeListener.BaseExposeItem implements FZICourseVideo, IKeep {
    /**
     * Tag color starts as R.color.c1 until setTagColorResId replaces it.
     */
    public int colorResId = R.color.c1;
    public boolean isCanSelect;
    public boolean isSelected;
    public String tagNew;

    /**
     * Only role 4 marks a cooperation course; the default 0 does not.
     */
    public int role = 0;

    public int duration;
    public int second_learn;
    public int is_classic;

    /**
     * Graded flag: 1 or more makes isVip true and 2 or more also makes isSvip true, so a value of
     * 1 is VIP only.
     */
    public int is_vip;
    public int is_strate;
    /**
     * A value of 1 means the course must be bought and 2 means it is free; the default 0 means
     * neither.
     */
    public int is_needbuy;
    public int data_from;
    public String strategy_id;
    /**
     * A string flag: only exactly "1" makes isBlue true.
     */
    public String is_blue;
    public String show_info;
    public String exp_id;
    public String retrieve_id;
    public String request_id;

    @Override
    public String getExpId() {
        return exp_id;
    }
    @Override
    public String getRetrieveId(){
        return retrieve_id;
    }
    @Override
    public String getStrategyId(){
        return strategy_id;
    }

    @Override
    public String getRequestId() {
        return request_id;
    }

    @Override
    public String getUid() {
        // Returns null unless a subclass overrides it.
        return null;
    }

    @Override
    public boolean albumIsBuy() {
        // Uses the interface default, which reports the album as not bought.
        return FZICourseVideo.super.albumIsBuy();
    }

    @Override
    public boolean isAlbum() {
        return false;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public boolean isGuessLove() {
        return false;
    }

    @Override
    public boolean isBlue() {
        return !FZUtils.isStringEmpty(is_blue) && is_blue.equals("1");
    }

    @Override
    public int getMiddleImg() {
        return -1;
    }

    @Override
    public boolean isStrategy(){
        // Needs exactly 1, unlike isClassic.
        return is_strate == 1;
    }

    @Override
    public boolean isSecondStudy() {
        return second_learn == 1;
    }

    @Override
    public boolean isClassic() {
        // Any positive value counts, so is_classic of 3 is classic, while is_strate and
        // second_learn need exactly 1.
        return is_classic >= 1;
    }

    public void setIsVipCourse(boolean isVip) {
        // Writes only 1 or 0, so setIsVipCourse(true) on a course whose is_vip is 2 lowers it to
        // 1, and isSvip becomes false.
        is_vip = isVip ? 1 : 0;
    }
    @Override
    public boolean isVip() {
        return is_vip >= 1;
    }

    @Override
    public boolean isSvip() {
        return is_vip >= 2;
    }

    @Override
    public boolean isFree() {
        return is_needbuy == 2;
    }

    @Override
    public boolean isCooperation() {
        return role == 4;
    }

    @Override
    public int getDateFrom() {
        return data_from;
    }

    public void setIsNeedBuy(boolean isNeedBuy){
        // Writes only 1 or 0, so setIsNeedBuy(false) on a free course (value 2) sets 0, and isFree
        // also becomes false.
        is_needbuy = isNeedBuy ? 1 : 0;
    }

    @Override
    public boolean isNeedBuy() {
        return is_needbuy == 1;
    }

    @Override
    public void setIsCanSelect(boolean isCanSelect) {
        this.isCanSelect = isCanSelect;
    }

    @Override
    public boolean isCanSelect() {
        return isCanSelect;
    }

    @Override
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setTag(String tag) {
        tagNew = tag;
    }

    @Override
    public String getTag() {
        return tagNew;
    }

    @Override
    public int getTagColorResId() {
        return colorResId;
    }

    @Override
    public void setTagColorResId(int resId) {
        colorResId = resId;
    }
}
