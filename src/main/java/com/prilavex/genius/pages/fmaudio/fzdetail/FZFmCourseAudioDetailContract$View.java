/*
 * Callbacks the presenter uses to send header, playback progress, control state, loaded course
 * detail and loading state to the screen.
 */
package com.prilavex.genius.pages.fmaudio.fzdetail;

import com.prilavex.base.FZIBaseView;
import com.prilavex.genius.pages.fmaudio.fzdetail.bean.FZFmCourseDetail;

public interface FZFmCourseAudioDetailContract$View extends FZIBaseView<FZFmCourseAudioDetailContract$Presenter>{
    void updateHeader();

    void updateProgress(int progress, int total);

    void updateControls();

    void showCourseDetail(FZFmCourseDetail data);

    void showLoading(boolean loading);
}
