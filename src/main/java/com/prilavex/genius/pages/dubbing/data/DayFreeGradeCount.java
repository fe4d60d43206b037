/*
 * Public-field record, marked IKeep, that pairs a long time value with a course count and a list
 * of course id strings.
 */
package com.prilavex.genius.pages.dubbing.data;

import com.prilavex.genius.data.IKeep;

import java.util.List;

public class DayFreeGradeCount implements IKeep {
    public long time;
    public int gradeCourseCount;
    public List<String> courseIdList;

}
