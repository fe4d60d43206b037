/*
 * Gson target for the Chinese paragraph block. Scores are doubles, and each character sits two
 * levels deep, under details and then snt_details.
 */
package com.fz.lib.lib_grade.xiansheng.response;

import com.fz.lib.lib_grade.IKeep;

import java.util.List;

/**
 * Result block of cn.pred.score: the characters are nested per sentence in snt_details.
 */
public class CnParagraphResult implements IKeep {
    public double overall;
    public double accuracy;
    public double integrity;
    public double fluency;
    public List<Detail> details;

    public static class Detail implements IKeep {
        public List<SntDetail> snt_details;
    }

    public static class SntDetail implements IKeep {
        /**
         * Field names match the JSON keys exactly, so renaming chn_char or snt_details would need
         * a SerializedName.
         */
        public String chn_char;
        public double score;
        public int start;
        public int end;
        public int dur;
    }
}
