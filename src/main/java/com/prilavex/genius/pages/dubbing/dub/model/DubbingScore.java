/*
 * Plain serializable holder for one scored audio segment, with two pairs of start and end values,
 * a duration, a score and a color integer; it has no logic.
 */
package com.prilavex.genius.pages.dubbing.dub.model;

import com.prilavex.genius.data.IKeep;

import java.io.Serializable;

public class DubbingScore implements IKeep, Serializable {
    public String audioUrl;
    public int start;
    public int end;
    public int startTime;
    public int endTime;
    public int score;
    public int durTime;
    public int color;
}
