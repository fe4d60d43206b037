/*
 * Plays a bundled raw media resource when the screen opens: onCreate resolves the resource to a
 * URI, wraps it in a progressive media source and starts an ExoPlayer instance, which onDestroy
 * releases.
 */
package com.prilavex.genius.pages.me.downloadhint;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.prilavex.base.FZGBaseActivity;
import com.prilavex.peiyin.genius.R;

public class DownLoadHintActivity extends FZGBaseActivity {
    private ExoPlayer player;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_me_activity_download_hint);

        // The player is kept in a field so onDestroy can release it; it lives only as long as this
        // activity.
        player = ExoPlayerFactory.newSimpleInstance(activity);
        RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(activity);
        Uri rawResourceUri = RawResourceDataSource.buildRawResourceUri(R.raw.module_me_download_hint);
        DataSpec dataSpec = new DataSpec(rawResourceUri);
        try {
            // Opening the raw data source is what sets its URI, so getUri() below returns the
            // resolved resource address that is handed to the media source.
            rawResourceDataSource.open(dataSpec);
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            e.printStackTrace();
        }
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, getPackageName());
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(rawResourceDataSource.getUri());
        player.prepare(mediaSource);
        // Playback starts as soon as preparation finishes, with no user action.
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null)
            player.release();
    }
}
