/*
 * Gson target for interim Chinese paragraph feedback. Here realtime_details is one flat list of
 * characters, unlike the nested details of the final paragraph block.
 */
package com.fz.lib.lib_grade.xiansheng.response.realtime;

import com.fz.lib.lib_grade.IKeep;

import java.util.List;

/**
 * Real-time (feedback) result block of cn.pred.score: the scores so far and the characters read.
 */
public class CnPredRealTimeResult implements IKeep {
    public double overall;
    public double accuracy;
    public double integrity;
    public double fluency;
    public List<SntDetail> realtime_details;

    public static class SntDetail implements IKeep {
        public String value;
        public double score;
        public int start;
        public int end;
        public int dur;
    }
}
