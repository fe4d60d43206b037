/*
 * Serializable holder of everything the preview and publish steps need about one dubbing work:
 * file paths; course, class, contest and punch ids; scoring; and the share data filled in after
 * publishing. It is either created empty and filled field by field, or built from a saved
 * DubbingArt. That second path marks it local and saved and parses the art's comma-separated
 * score. The small getters turn empty values into "" or a boolean, so callers need no null checks.
 */
package com.prilavex.genius.pages.dubbing.preview;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.fz.lib.utils.FZUtils;
import com.prilavex.genius.data.IKeep;
import com.prilavex.genius.pages.dubbing.course.model.CourseDetail;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingArt;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingScoreResult;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingSentenceInfo;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingSrt;

import java.io.Serializable;
import java.util.List;

@Keep
public class DubbingPreview implements Serializable, IKeep {

  public long sqlId;// 保存的sqlId

  public String videoPath;
  public String audioPath;
  public String courseId;
  public String contestId;
  public String classGroupId;
  public String classTaskId;
  public String courseTitle;
  public String cover;
  public int is_vip;
  public String originalRecordDir;// 原始录音的文件夹
  public String match_self_id;
  public String match_self_group_id;
  public String punch_id;
  /**
   * Set by createDubScoreResult from the sign of the total score and read by getScoreSrt.
   */
  public boolean isCanSocre;//配音是否可评分
  public boolean hasCompleteBefore;
  public String magicSchoolId;
  public String request_id;

  public String class_title;
  public String  scene_type;

  public boolean isLocal;
  public String rootDir;
  public List<DubbingSentenceInfo> sentences;
  public List<String> words;
  public String videoUrl;

  public String insCourseId;
  public int dif_volume;
  public int dif_level;
  public String grade;
  public DubbingScoreResult scoreResult;
  public boolean isClassTaskFreeGrade;

  public boolean isOnlyPreview;
  public boolean isFromUnPublish;
  public String institution_id;

  public boolean mIsFromWeb;
  public String mToWebUrl;
  public String mOldEvaluateType;
  public String mCourseFeedJump;
  public boolean isPrivilegeFree;

  public String picBook_Id;
  public String picBook_score;
  public String picBook_word;
  public String picBook_Level;
  public String picBook_read_time;

  public String picBook_difficultyId;
  public String picBook_illustrationSerieId;

  public String picBook_title;
  public String picBook_url;

  public String if_subtitle;

  public String showId;

  public int album_id;
  public int shows;
  public int todayShowNums;
  public String publish_name;
  /**
   * True for works built from a DubbingArt; publish then skips zipping the recording folder.
   */
  public boolean isSaved;

  public int is_hide;

  public String audioZip;

  public String use_time; // 配音时间

  public String subtitle_en;
  public String create_time;//创建时间

  /**
   * Divided by 1000 with integer division when the publish request is built.
   */
  public int dubDuration;
  public int gradeType;
  public String shareUrl;
  public String gradeResult;

  public CourseDetail courseDetail;

  public String skip_url;
  public List<DubbingSrt> mSrtList;

  public boolean isScoreByCn;
  public String punch_day_num;

  public int data_from;

  public int groupLevel;

  public String share_title;
  public String share_friend;
  public String share_desc;
  public String tag;

  public DubbingPreview() {

  }

  public boolean hasSkipUrl(){
    return !FZUtils.isStringEmpty(skip_url);
  }

  public boolean isMagicSchool(){
    return !FZUtils.isStringEmpty(magicSchoolId);
  }

  public boolean isClassTask(){
    return !FZUtils.isStringEmpty(classTaskId);
  }

  public boolean isContest(){
    // True when either the contest id or the match_self id is non-empty.
    return !FZUtils.isStringEmpty(contestId) || !FZUtils.isStringEmpty(match_self_id);
  }

  /**
   * A null art leaves every field at its default. A score that fails to parse is swallowed and
   * scoreResult stays null, but isCanSocre may already have been set if the total parsed.
   */
  public DubbingPreview(
          DubbingArt art) {
    if (art == null) {
      return;
    }
    videoPath = art.video;
    sqlId=art._id;
    audioPath = art.audio;
    courseId = art.course_id+"";
    courseTitle = art.course_title;
    cover = art.pic;
    isLocal=true;
    is_vip=art.is_vip;

    if(!FZUtils.isStringEmpty(art.allScore)){
      try {
        scoreResult=createDubScoreResult(art);
      } catch (Exception e) {

      }
    }

    dubDuration=art.dubDuratioin;

    this.gradeType=art.gradeType;
    this.gradeResult=art.gradeResult;
    this.subtitle_en=art.subtitle_en;

    this.audioZip=art.audioZip;

    create_time=art.create_time;
    // Inverted, so a work whose report can be shown is not marked as scored by Cn.
    isScoreByCn= !art.canShowReport;
    isSaved=true;
  }

  /**
   * Expects at least four comma-separated integers (total, accuracy, fluency, integrity) plus an
   * optional fifth visible flag. "80,70,90,85,1" gives total 80 and visible 1, while "80,70"
   * throws ArrayIndexOutOfBoundsException. A negative total marks the work as not scorable.
   */
  public DubbingScoreResult createDubScoreResult(DubbingArt art) {
    DubbingScoreResult result = new DubbingScoreResult();
    String[] temp = art.allScore.split(",");
    result.totalScore = Integer.parseInt(temp[0]);
    isCanSocre=result.totalScore>=0;
    result.accuracy = Integer.parseInt(temp[1]);
    result.fluency = Integer.parseInt(temp[2]);
    result.integrity = Integer.parseInt(temp[3]);
    if (temp.length > 4) {
      result.visible = Integer.parseInt(temp[4]);
    }
    return result;
  }

  public String getClassTitle() {
    if (!TextUtils.isEmpty(class_title)) {
      return class_title;
    } else {
      return "";
    }
  }

  public boolean getIsHide() {
    // Only the value 1 counts as hidden; any other number means shown.
    return is_hide == 1;
  }

  public String getRequestId(){
    if (!TextUtils.isEmpty(request_id)) {
      return request_id;
    } else {
      return "";
    }
  }

  public String getSceneType(){
    if (!TextUtils.isEmpty(scene_type)) {
      return scene_type;
    } else {
      return "";
    }
  }

  /**
   * A scorable work returns its result's score string, or five zeros when no result was parsed;
   * otherwise the string is four -1 values and a trailing 0.
   */
  public String getScoreSrt(){
    if(isCanSocre){
      return scoreResult!=null?scoreResult.getScore():"0,0,0,0,0";
    }else{
      return "-1,-1,-1,-1,0";
    }
  }

}
