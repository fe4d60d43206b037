/*
 * Collects the fields needed to publish a dubbing work and turns them into a string map of request
 * parameters. String fields enter the map only when present. The two int fields are always sent in
 * decimal text, so a default-constructed object still yields is_hide and institution_scene.
 */
package com.prilavex.genius.pages.dubbing.dub.model;

import androidx.annotation.Keep;

import com.fz.lib.utils.FZUtils;
import com.prilavex.genius.data.IKeep;

import java.util.HashMap;
import java.util.Map;

/**
 * 作品发布
 */

@Keep
public class DubbingPublishParams implements IKeep {

    public String course_id;
    public String album_id;
    public String group_id;
    public String task_id;
    public String file_info;
    public String area_id;
    public String lon;
    public String lat;
    public String score;
    public String use_time;
    public String user_audio_zip;
    public String dub_duration;
    public String evalue_type;
    public String evalue_original_json;
    public String contest_id;
    public String match_self_id;
    public String match_self_group_id;
    public String audio;
    /**
     * Held as int rather than String, so it cannot be left out; it is always sent, as "0" when
     * unset.
     */
    public int is_hide;
    public String institution_id;
    public String punch_id;
    public String show_type;
    public int institution_scene;

    /**
     * Builds a new HashMap on each call, so key order is not defined, and later edits to the map
     * do not touch the fields. Each String field is added under a key matching its name, unless
     * FZUtils.isStringEmpty reports it as empty. For example, with course_id "12" and all other
     * strings null and both ints 0, the result is {course_id=12, is_hide=0, institution_scene=0}.
     */
    public Map<String, String> getParams(){

        Map<String , String > params = new HashMap<>();
        if (!FZUtils.isStringEmpty(course_id)){
            params.put("course_id",course_id);
        }
        if (!FZUtils.isStringEmpty(album_id)){
            params.put("album_id",album_id);
        }
        if (!FZUtils.isStringEmpty(group_id)){
            params.put("group_id",group_id);
        }
        if (!FZUtils.isStringEmpty(task_id)){
            params.put("task_id",task_id);
        }
        if (!FZUtils.isStringEmpty(file_info)){
            params.put("file_info",file_info);
        }
        if (!FZUtils.isStringEmpty(area_id)){
            params.put("area_id",area_id);
        }
        if (!FZUtils.isStringEmpty(lon)){
            params.put("lon",lon);
        }
        if (!FZUtils.isStringEmpty(lat)){
            params.put("lat",lat);
        }
        if (!FZUtils.isStringEmpty(score)){
            params.put("score",score);
        }
        if (!FZUtils.isStringEmpty(use_time)){
            params.put("use_time",use_time);
        }
        if (!FZUtils.isStringEmpty(user_audio_zip)){
            params.put("user_audio_zip",user_audio_zip);
        }
        if (!FZUtils.isStringEmpty(dub_duration)){
            params.put("dub_duration",dub_duration);
        }
        if (!FZUtils.isStringEmpty(evalue_type)){
            params.put("evalue_type",evalue_type);
        }
        if (!FZUtils.isStringEmpty(evalue_original_json)){
            params.put("evalue_original_json",evalue_original_json);
        }
        if (!FZUtils.isStringEmpty(contest_id)){
            params.put("contest_id",contest_id);
        }
        if (!FZUtils.isStringEmpty(match_self_id)){
            params.put("match_self_id",match_self_id);
        }
        if (!FZUtils.isStringEmpty(match_self_group_id)){
            params.put("match_self_group_id",match_self_group_id);
        }
        if (!FZUtils.isStringEmpty(audio)){
            params.put("audio",audio);
        }
        if (!FZUtils.isStringEmpty(institution_id)){
            params.put("institution_id",institution_id);
        }
        if (!FZUtils.isStringEmpty(punch_id)){
            params.put("punch_id",punch_id);
        }
        if (!FZUtils.isStringEmpty(show_type)){
            params.put("show_type",show_type);
        }

        // Unconditional, unlike the string fields above; the int is turned into its decimal text
        // by concatenation with "".
        params.put("is_hide",is_hide + "");
        params.put("institution_scene",institution_scene + "");

        return params;
    }
}
