/*
 * Queries the detail view makes to the presenter: where the current lesson sits in the list,
 * whether it is free to listen, and the shared header object.
 */
package com.prilavex.genius.pages.fmaudio.fzdetail;

import com.fz.lib.base.mvp.IBasePresenter;
import com.prilavex.genius.pages.fmaudio.data.FZFmCourseContent;
import com.prilavex.genius.pages.fmaudio.fzdetail.bean.FZFmAudioHeader;

public interface FZFmCourseAudioDetailContract$Presenter extends IBasePresenter {

    boolean isFirst();

    FZFmAudioHeader getHeader();

    FZFmCourseContent getCurrentContent();

    boolean isLast();

    boolean isFreeListen2();
}
