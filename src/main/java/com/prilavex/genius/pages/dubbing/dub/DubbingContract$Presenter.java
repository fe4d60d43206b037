/*
 * Operations the dubbing view calls on its presenter: starting and stopping dubbing, reading
 * course and extra data, retrying loads, choosing subtitles, seeking, audio playback, recording
 * state, preview mode, login updates and publish checks.
 */
package com.prilavex.genius.pages.dubbing.dub;

import com.fz.lib.base.mvp.IBasePresenter;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.genius.pages.dubbing.course.model.CourseDetail;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingExtra;

public interface DubbingContract$Presenter extends IBasePresenter {
    void startDubbing();
    void stopDubbing();

    CourseDetail getCourseDetail();
    DubbingExtra getDubbingExtra();

    String getFromTab();

    void retryLoad();
    void selectSrt(int index);
    void setProgress(int progress);

    void playAudio();

    void pauseRecording();

    boolean isRecording();

    boolean isPlaying();

    void refreshView();

    void initData();

    void onUserLogin(FZUser mUser);

    void setPreviewMode(boolean isPreviewMode);

    boolean canPublish();

    boolean isTaskDubbing();
}
