/*
 * Describes one audio album as an FZBaseCourseVideo. Its public fields are filled from data, and
 * its overrides map those fields onto the base accessors. Several overrides return fixed values:
 * this type always reports audio, never VIP and never time-limited free, and returns null from
 * getHead.
 */
package com.prilavex.genius.pages.fmaudio.data;

import com.fz.lib.utils.FZUtils;
import com.prilavex.genius.data.base.FZBaseCourseVideo;

public class FZFmCourse extends FZBaseCourseVideo {
    public long create_time;

    @Override
    public boolean isNeedBuy() {
        // A purchase is needed only when the price is above 0. A price of 0 or below means no
        // purchase.
        return audio_price > 0;
    }

    @Override
    public boolean isAudio() {
        return true;
    }

    @Override
    public boolean isTimeLimitFree() {
        return false;
    }

    @Override
    public long isFreeEvalTime() {
        return 0;
    }

    @Override
    public String getHead() {
        return null;
    }

    @Override
    public boolean isGuessLove() {
        return false;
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
    public int getDuration() {
        // total_duration arrives as a string. For example, "180" gives 180, while text that
        // FZUtils does not treat as numeric gives 0.
        if(!FZUtils.isNumeric(total_duration)){
            return 0;
        }else{
            return Integer.parseInt(total_duration);
        }
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isVip() {
        return false;
    }

    @Override
    public boolean albumIsBuy() {
        // Only 1 counts as bought. 0 or any other value returns false.
        return album_isbuy==1;
    }

    @Override
    public String getCount() {
        return views;
    }


    public String id;
    /**
     * 专辑id
     */
    public int collect_id;
    /**
     * 集数
     */
    public String eps;
    /**
     * 专辑使用次数
     */
    public String views;
    /**
     * 专辑命名
     */
    public String title;
    /**
     * 专辑介绍
     */
    public String sub_title;
    /**
     * 专辑图片
     */
    public String pic;
    public String audio_id;
    /**
     * 总音频时长
     */
    public String total_duration;

    /**
     * 1 已经购买专辑  0 是没有购买
     */
    public int album_isbuy;

    /**
     * 音频可以购买的时候才会有值
     */
    public float audio_price;

    /**
     * 音频vip价格
     */
    public float audio_vip_price;

}
