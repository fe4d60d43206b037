/*
 * Serializable record for one analysis entry of a course, holding explanation text, audio and its
 * duration, vote state, the teacher attached to it and two local selection flags.
 */
package com.prilavex.genius.pages.dubbing.dub.model;

import androidx.annotation.Keep;

import com.prilavex.genius.data.IKeep;

import java.io.Serializable;

@Keep
public class DubbingAnalysis implements IKeep, Serializable {

    public int id;
    public int course_id;
    public String status;
    public String sort;
    public String create_time;
    public String update_time;

    public int teacher_id;
    public String explain_content;
    public String explain_audio;
    public String explain_audio_duration;
    public String is_user_voteup;
    public String is_user_votedown;

    public DubbingTeacher teacher;

    /**
     * Plain booleans kept apart from the string fields is_user_voteup and is_user_votedown; both
     * start false and nothing here links them to those strings.
     */
    public boolean isCaiSelect;

    public boolean isZanSelect;



}
