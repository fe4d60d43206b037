package com.prilavex.base.data;

import com.fz.module.common.data.IKeep;

/**
 * 广告开关
 */

public class FZAdvertOnOff implements IKeep {

     //腾讯 OFF ОN
    public int tencent_cos;
}
