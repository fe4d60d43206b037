/*
 * Startup screen that branches on a stored privacy-consent flag. When consent was already given,
 * it plays a bundled raw video with ExoPlayer and moves to MainActivity when playback ends or
 * fails. Otherwise it shows a privacy panel whose text carries tappable links built by linkify and
 * LinkSpan, and waits for the user to agree or quit. Agreeing saves the flag and initialises the
 * SDKs before MainActivity opens, so a later launch takes the video path. The player exists only
 * on the video path, which is why onDestroy checks it for null.
 */
package com.prilavex.genius.pages.login.splash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.prilavex.base.FZGBaseActivity;
import com.prilavex.base.sp.FZPreferenceHelper;
import com.prilavex.base.webview.WebViewActivity;
import com.prilavex.dubbing.GeniusApplication;
import com.prilavex.genius.common.audioPlay.FZAudioPlayManager;
import com.prilavex.genius.pages.main.MainActivity;
import com.prilavex.peiyin.genius.R;

public class SplashActivity extends FZGBaseActivity {

    /**
     * Created only when consent was already given; stays null on the privacy-panel path.
     */
    private ExoPlayer player;

    /**
     * Span that opens its URL in WebViewActivity on tap and draws the linked text in colour c1
     * without an underline.
     */
    public static class LinkSpan extends ClickableSpan {
        private Context context;
        private String url;

        public LinkSpan(Context context, String url, String text) {
            this.url = url;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            WebViewActivity.openUrl(context, url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(context, R.color.c1));
            ds.setUnderlineText(false);
        }
    }

    // Turns the first and the last occurrence of each substring into a link
    private SpannableString linkify(String source, String[] substrings, String[] links) {
        SpannableString value = SpannableString.valueOf(source);
        for (int i = 0; i < substrings.length; i++) {
            String substring = substrings[i];
            // A substring that is not found gives start and end both -1, so neither branch adds a
            // span. A single occurrence gives start equal to end, so only one span is set.
            // Occurrences between the first and the last stay plain text.
            int start = source.indexOf(substring);
            if (start != -1) {
                value.setSpan(new LinkSpan(this, links[i], substring),
                        start, start + substring.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            int end = source.lastIndexOf(substring);
            // Example: userProtocol is passed twice into privacy_content, as the first and last
            // argument, so it gets a span at each position. userProtocol1 and sdkProtocol are
            // passed once and get one span each.
            if (start != end) {
                value.setSpan(new LinkSpan(this, links[i], substring),
                        end, end + substring.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_home_activity_splash);
        // Privacy terms already accepted: play the splash video, then open the main page
        if (FZPreferenceHelper.getInstance().isPrivacyAgreed()) {
            player = ExoPlayerFactory.newSimpleInstance(this.activity);
            // Both ending and failing lead to MainActivity, so a video that cannot play does not
            // keep the user on the splash screen.
            player.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    if (playbackState == Player.STATE_ENDED) {
                        Intent intent = new Intent(activity, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });

            // The data source is opened only to resolve the raw resource URI that getUri returns
            // below. A failure to open is only printed, and the media source is then built from
            // whatever getUri returns.
            RawResourceDataSource resourceDataSource = new RawResourceDataSource(activity);
            Uri rawUri = RawResourceDataSource.buildRawResourceUri(R.raw.module_splash_dubbing);
            DataSpec dataSpec = new DataSpec(rawUri);
            try {
                resourceDataSource.open(dataSpec);
            } catch (RawResourceDataSource.RawResourceDataSourceException e) {
                e.printStackTrace();
            }

            // The package name is passed as the user-agent string of the data source factory.
            DataSource.Factory factory = new DefaultDataSourceFactory(
                    this,getPackageName());
            MediaSource mediaSource = new ProgressiveMediaSource.Factory(factory)
                    .createMediaSource(resourceDataSource.getUri());
            player.prepare(mediaSource);

            // Playback starts as soon as the player is prepared; the STATE_ENDED callback above
            // then hands over to MainActivity.
            player.setPlayWhenReady(true);
            // The audio service is bound only on the consented path, alongside the video.
            FZAudioPlayManager.getInstance().bindAudioService();
        } else {
            findViewById(R.id.layoutPrivacy).setVisibility(View.VISIBLE);
            TextView textView = (TextView) findViewById(R.id.tv_privacy_content);
            String userProtocol = getString(R.string.use_protocol);
            String userProtocol1 = getString(R.string.use_protocol_child);
            String privacyProtocol = getString(R.string.privacy_protect_protocol);
            String sdkProtocol = getString(R.string.sdk_protocol);
            // privacy_content takes six arguments in this order. The substrings below are searched
            // for in the formatted result, so they must be the same strings that were inserted
            // here.
            String privacyText = getString(R.string.privacy_content,
                    userProtocol,
                    privacyProtocol,
                    userProtocol1,
                    privacyProtocol,
                    sdkProtocol,
                    userProtocol
            );

            String[] substring = {
                    userProtocol,
                    userProtocol1,
                    privacyProtocol,
                    sdkProtocol,
            };
            // Paired with substring by index, so both arrays must keep the same length and order.
            String[] links = {
                    "https://app.example/home/Protocols/detail/id/55",
                    "https://app.example/home/Protocols/detail/id/53",
                    "https://app.example/home/Protocols/detail/id/52",
                    "https://app.example/home/Protocols/detail/id/54",
            };
            // LinkMovementMethod makes the ClickableSpans respond to taps; without it the links
            // render but do nothing.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(linkify(privacyText, substring, links));

            findViewById(R.id.tv_agree).setOnClickListener(v -> {
                // The flag is saved before initSdks and navigation, so the next launch goes
                // straight to the video branch.
                FZPreferenceHelper.getInstance().setPrivacyAgreed(true);
                GeniusApplication.getInstance().initSdks();
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
                finish();
            });

            findViewById(R.id.tv_quit_app).setOnClickListener(v -> {
                GeniusApplication.getInstance().exitApp(activity);
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the privacy panel was shown, since no player was created then.
        if (player != null) {
            player.release();
        }
    }
}
