/*
 * The contract for a course or album item in a list: display text and images, access flags (VIP,
 * free, must buy, time-limited free), recommendation identifiers, and selection and tag state that
 * can be changed. It extends Serializable so items can be serialized. It also extends ExposeItem,
 * whose tracked and visible flags are used for exposure tracking.
 */
package com.prilavex.genius.data.base.port;

import com.fz.lib.ui.refreshview.base.OnItemExposeListener;

import java.io.Serializable;

/**
 * desc 课程中的课程/专辑模型抽象类
 */
public interface FZICourseVideo extends Serializable, OnItemExposeListener.ExposeItem {

    /**
     * 专辑是否已购买，默认返回 false
     */
    default boolean albumIsBuy(){
        // Implementors that do not override this report an unbought album.
        return false;
    }


    String getTitle();
    String getUid();

    boolean isAudio();

    String getHead();//头像

    String getSubTitle();//课程简介

    boolean isAlbum();

    String getId();

    int getDuration();

    boolean isGuessLove();//是否是猜你喜欢课程

    boolean isBlue();//是否是蓝签课程

    /**
     * 获取推荐位图片显示资源ID，-1 为无资源
     */
    int getMiddleImg();

    /**
     * 是否是策略课程
     */
    boolean isStrategy();
    boolean isSecondStudy();
    boolean isClassic();

    boolean isVip();
    /**
     * False by default; FZBaseCourseVideo overrides it to read the VIP grade.
     */
    default boolean isSvip() {
        return false;
    }
    boolean isFree();

    boolean isCooperation();

    String getCover();//封面

    String getCount();

    int getDateFrom();

    boolean isTimeLimitFree();

    long isFreeEvalTime();

    boolean isNeedBuy();

    @Override
    boolean isTracked();

    @Override
    void setTracked(boolean isTracked);

    @Override
    boolean isVisible();

    @Override
    void setVisible(boolean visible);

    void setIsCanSelect(boolean isCanSelect);
    boolean isCanSelect();

    void setIsSelected(boolean isSelected);
    boolean isSelected();

    void setFirst(boolean isFirst);

    boolean isFirst();

    void setTag(String tag);
    String getTag();

    void setTagColorResId(int resId);
    int getTagColorResId();

    /**
     * In FZBaseCourseVideo these four getters return the raw exp_id, retrieve_id, strategy_id and
     * request_id fields.
     */
    String getExpId();
    String getRetrieveId();
    String getStrategyId();
    String getRequestId();
}
