/*
 * Hosts the course audio detail fragment and connects it to a presenter. onCreate reads the album
 * picture URL and a serialized FZFmCourseAudioDetail from the intent extras. It then builds the
 * presenter with the fragment, a new FmAudioModel and those two values, and does not keep a
 * reference to the presenter.
 */
package com.prilavex.genius.pages.fmaudio.fzdetail;

import android.os.Bundle;

import com.prilavex.base.FZBaseFragmentActivity;
import com.prilavex.genius.pages.fmaudio.fzdetail.bean.FZFmCourseAudioDetail;
import com.prilavex.genius.pages.fmaudio.net.FmAudioModel;

public class FZFmCourseAudioDetailActivity extends FZBaseFragmentActivity<FZFmCourseAudioDetailFragment> {

    private String albumPicUrl;
    private FZFmCourseAudioDetail courseAudioDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        albumPicUrl = getIntent().getStringExtra("albumPic");
        // The presenter reads fmCourseId from this object when it has no fmCourseDetail, so the
        // "extra" value is expected to be set.
        this.courseAudioDetail = (FZFmCourseAudioDetail) getIntent().getSerializableExtra("extra");
        new FZFmCourseAudioDetailPresenter(fragment, new FmAudioModel(), courseAudioDetail, albumPicUrl);
    }

    @Override
    protected FZFmCourseAudioDetailFragment createFragment() {
        return new FZFmCourseAudioDetailFragment();
    }

}
