/*
 * Three integer settings held as public fields with no logic; each stays 0 until assigned.
 */
package com.prilavex.genius.pages.dubbing.dub.model;

import androidx.annotation.Keep;

import com.prilavex.genius.data.IKeep;

import java.io.Serializable;

@Keep
public class DubbingAnalysisConfig implements IKeep, Serializable {

    public int continuousDubTimes;//连续配音几次后才能看
    public int leadSvipSwitch;
    public int notSvipFreeTimes;//非超级vip用户免费看几次

}
