/*
 * Word statistics, all kept as strings: total, learning, not learning, added this week, grasped
 * this week and grasped overall.
 */
package com.prilavex.genius.pages.nwords.model.bean;

import com.prilavex.genius.data.IKeep;

public class FZNewWordsStatisticalBean implements IKeep {
    public String total;
    public String learnings;
    public String no_learnings;
    public String week_adds;
    public String week_grasps;
    public String grasps;
}
