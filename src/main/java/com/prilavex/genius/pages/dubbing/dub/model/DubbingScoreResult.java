/*
 * Serializable summary of a dubbing grade with total, fluency, accuracy and integrity scores, a
 * visibility flag, an error word count and a total-only flag. getScore flattens five of these into
 * one comma-separated string.
 */
package com.prilavex.genius.pages.dubbing.dub.model;

import androidx.annotation.Keep;

import com.prilavex.genius.data.IKeep;

import java.io.Serializable;

@Keep
public class DubbingScoreResult implements IKeep, Serializable {

    /**
     * Explicit 0 default; the five-argument constructor overwrites it.
     */
    public int visible = 0;
    public int totalScore;
    public int fluency;
    public int accuracy;
    public int integrity;
    public int errorWordCount;
    public boolean isOnlyTotalScore;

    public DubbingScoreResult() {
    }

    /**
     * Fixed order is total, accuracy, fluency, integrity, visible, which differs from the
     * constructor's argument order. For example, 85, 80, 90, 70 and 1 give "85,80,90,70,1".
     * errorWordCount and isOnlyTotalScore are left out.
     */
    public String getScore() {
        return totalScore + "," + accuracy + "," + fluency + "," + integrity + "," + visible;
    }

    /**
     * The second argument is fluency and the third is accuracy, the reverse of their order in
     * getScore; errorWordCount and isOnlyTotalScore keep their defaults.
     */
    public DubbingScoreResult(int totalScore, int fluency, int accuracy, int integrity, int visible){
        this.totalScore = totalScore;
        this.fluency = fluency;
        this.accuracy = accuracy;
        this.integrity = integrity;
        this.visible = visible;
    }
}
