/*
 * Exercises background listening through a real FZAudioPlaysevice bound to FZAudioPlayManager,
 * with the player screen for album 2002 already playing when each test starts. ShadowMediaPlayer
 * fakes playback, and time passes by advancing the main looper, so 40 minutes take no wall time.
 * restIntent drains the recorded activity starts looking for RestActivity. The tests call it both
 * to clear the queue and to ask whether the rest screen was launched.
 */
package com.prilavex.genius.common.audioPlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.prilavex.genius.pages.fmaudio.detail.FmCourseDetailPlayActivity;
import com.prilavex.genius.pages.login.rest.RestActivity;
import com.prilavex.peiyin.genius.AppTestSupport;
import com.prilavex.peiyin.genius.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Background listening: the rest reminder after 40 minutes of play, and a call pauses playback. */
@RunWith(RobolectricTestRunner.class)
public class FZAudioPlaysevicePlayTest {
    private Application app;
    private ActivityController<FmCourseDetailPlayActivity> player;
    private ServiceController<FZAudioPlaysevice> service;
    /**
     * Every activity controller built, so tearDown can take each one down.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        String base = AppTestSupport.server().url();
        // Registers both lesson URLs on the shared server with a 50-minute duration (3,000,000 ms)
        // and no preparation delay. A track therefore outlasts the 40-minute reminder.
        for (int id = 30004; id <= 30005; id++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "/files/media/lesson_" + id + ".wav"),
                    new ShadowMediaPlayer.MediaInfo(50 * 60 * 1000, 0));
        }
        service = Robolectric.buildService(FZAudioPlaysevice.class).create();
        // Routes bindService for this component to the created service's binder, so
        // bindAudioService below connects to this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FZAudioPlaysevice.class), service.get().onBind(new Intent()));
        ActivityController<Activity> main = AppTestSupport.startApp();
        controllers.add(main);
        FZAudioPlayManager.getInstance().bindAudioService();
        AppTestSupport.idle();
        FmCourseDetailPlayActivity.launch(main.get(), "2002");
        // The recorded launch intent is built into a real player screen, and playing must start
        // within 5 seconds.
        player = Robolectric.buildActivity(FmCourseDetailPlayActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        controllers.add(player);
        assertTrue(AppTestSupport.idleUntil(() -> FZAudioPlayManager.getInstance().isPlaying(), 5000));
    }

    @After
    public void tearDown() {
        // Pauses playback first so it cannot run on into the next test. Then every activity is
        // paused, stopped and destroyed in creation order.
        FZAudioPlayManager.getInstance().pausePlayback();
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void fortyMinutesOfPlayOpenTheRestScreen() throws InterruptedException {
        // pause and play again on the player screen: the 40 minutes count from here
        View play = player.get().findViewById(R.id.img_fm_play);
        play.performClick();
        assertFalse(FZAudioPlayManager.getInstance().isPlaying());
        // One second of looper time also passes between the taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(600); // the player drops taps less than 500 ms (wall clock) apart
        play.performClick();
        assertTrue(FZAudioPlayManager.getInstance().isPlaying());
        // Discards the starts recorded so far; only starts after this point count.
        restIntent();

        // At 39 minutes after the restart there is no rest start yet and play continues; one more
        // minute reaches 40.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(39));
        assertNull(restIntent());
        assertTrue(FZAudioPlayManager.getInstance().isPlaying());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Intent rest = restIntent();
        assertEquals(RestActivity.class.getName(), rest.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(RestActivity.class, rest).setup().get();
        // Once the rest screen is up, playback is paused, and its OK button closes the screen.
        assertFalse(FZAudioPlayManager.getInstance().isPlaying());
        screen.findViewById(R.id.tv_rest_ok).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aServiceDestroyedDuringPlayOpensNoRestScreenLater() {
        restIntent();
        // With the service destroyed mid-play, 40 minutes of looper time must pass without a
        // RestActivity start.
        service.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(40));
        assertNull(restIntent());
    }

    @Test
    public void anIncomingCallPausesPlayback() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The call state is set to ringing and the phone-state broadcast is sent; after idling,
        // playback must be paused.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        AppTestSupport.idle();
        assertFalse(FZAudioPlayManager.getInstance().isPlaying());
    }

    private Intent restIntent() {
        Intent i;
        // Every intent before the first RestActivity start is discarded, and null means the queue
        // ran out.
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            if (RestActivity.class.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }
}
