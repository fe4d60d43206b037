/*
 * Tests the Listen tab's home list, the album player, the episode list and auto-advance against
 * the backend server's course data. setUp registers a ten-minute length for lessons 30001 to 30005
 * with ShadowMediaPlayer. It also routes bindService for FZAudioPlaysevice to a real instance of
 * that service, so FZAudioPlayManager plays through it. Every activity a test opens, via start,
 * openPlayer or next, is recorded in controllers. tearDown pauses playback first, then destroys
 * them all. Progress is read from the episode FZPreferenceHelper saves per album and from the
 * player's title text.
 */
package com.prilavex.genius.pages.fmaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavex.base.sp.FZPreferenceHelper;
import com.prilavex.genius.common.audioPlay.FZAudioPlayManager;
import com.prilavex.genius.common.audioPlay.FZAudioPlaysevice;
import com.prilavex.genius.pages.fmaudio.albums.FmAlbumListActivity;
import com.prilavex.genius.pages.fmaudio.audiolist.FmAudioListActivity;
import com.prilavex.genius.pages.fmaudio.detail.FmCourseDetailPlayActivity;
import com.prilavex.genius.pages.fmaudio.fzdetail.FZFmCourseAudioDetailActivity;
import com.prilavex.genius.pages.fmaudio.fzdetail.bean.FZFmCourseAudioDetail;
import com.prilavex.genius.pages.main.FmHomeFragment;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Listen tab, module list, the player, the episode list and auto-next. */
@RunWith(RobolectricTestRunner.class)
public class FmListenTest {
    /**
     * 600000 ms. The auto-next test also uses it to run one lesson to its end.
     */
    private static final int LESSON_MS = 10 * 60 * 1000;

    private Application app;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        String base = AppTestSupport.server().url();
        // Ids 30001 through 30005, at base + "/files/media/lesson_<id>.wav". MediaInfo gives each
        // a LESSON_MS length and no preparation delay.
        for (int id = 30001; id <= 30005; id++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "/files/media/lesson_" + id + ".wav"),
                    new ShadowMediaPlayer.MediaInfo(LESSON_MS, 0));
        }
        // Robolectric answers bindService with the binder it is given: the app's own service.
        FZAudioPlaysevice service = Robolectric.buildService(FZAudioPlaysevice.class).create().get();
        // Any bind to this component name receives the binder from the service's own onBind.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FZAudioPlaysevice.class), service.onBind(new Intent()));
    }

    @After
    public void tearDown() {
        FZAudioPlayManager.getInstance().pausePlayback();
        // Walks every activity the test opened, in creation order.
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void listenTabPlaysAnAlbumThroughTheServiceAndShowsTheResumeCard() {
        Activity main = start();
        // The list is looked up inside the FmHomeFragment found among the main activity's
        // fragments.
        RecyclerView list = fmHome(main).getView().findViewById(R.id.recyclerView);
        View row = rowWith(list, "英文儿歌");
        assertEquals("睡前故事", ((TextView) row.findViewById(R.id.tv_right_title)).getText().toString());
        assertNotNull(find(list, "睡前听一听"));
        // The resume card at position 0 has zero height until something has been played.
        assertEquals(0, list.getChildAt(0).findViewById(R.id.layout_content).getHeight());  // nothing played yet

        row.findViewById(R.id.img_left_cover).performClick();
        Activity player = next(main);
        assertTrue(AppTestSupport.idleUntil(() -> FZAudioPlayManager.getInstance().isPlaying(), 5000));
        // Playing album 2002 saves 30004 as its current episode.
        assertEquals("30004", FZPreferenceHelper.getInstance().getPlayfm("2002"));
        assertEquals("Hello Song", text(player, R.id.tv_title));

        // The next button advances the saved episode and the title to 30005.
        player.findViewById(R.id.tv_fm_next).performClick();
        AppTestSupport.idle();
        assertEquals("30005", FZPreferenceHelper.getInstance().getPlayfm("2002"));
        assertEquals("ABC Song", text(player, R.id.tv_title));
        assertTrue(FZAudioPlayManager.getInstance().isPlaying());

        // back on the Listen tab: the card shows the lesson, its button pauses
        AppTestSupport.idle();
        // The first child is again the resume card, now showing the playing lesson.
        View card = list.getChildAt(0);
        assertEquals("ABC Song", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        card.findViewById(R.id.img_play).performClick();
        assertFalse(FZAudioPlayManager.getInstance().isPlaying());
    }

    @Test
    public void guestTappingTheSvipAlbumIsSentToLogin() {
        Activity main = start();
        RecyclerView list = fmHome(main).getView().findViewById(R.id.recyclerView);
        // The right cover of the row whose left title is given. A guest is sent to login, and
        // nothing plays.
        rowWith(list, "英文儿歌").findViewById(R.id.img_right_cover).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals("com.prilavex.genius.pages.login.LoginActivity", started.getComponent().getClassName());
        assertFalse(FZAudioPlayManager.getInstance().isPlaying());
    }

    @Test
    public void moreOpensTheModuleAlbumList() {
        Activity main = start();
        RecyclerView list = fmHome(main).getView().findViewById(R.id.recyclerView);
        View title = find(list, "睡前听一听");
        // Climbs from the matched text view to the list's direct child, so layout_more is looked
        // up only in that section's row.
        while (title.getParent() != list) {
            title = (View) title.getParent();
        }
        title.findViewById(R.id.layout_more).performClick();
        Activity albums = next(main);
        assertTrue(albums instanceof FmAlbumListActivity);
        assertNotNull(find(albums.getWindow().getDecorView(), "睡前听一听"));
        assertNotNull(find(albums.getWindow().getDecorView(), "英文儿歌"));
        assertNotNull(find(albums.getWindow().getDecorView(), "睡前故事"));
    }

    @Test
    public void playerRestoresTheLastEpisodeAndPosition() {
        Activity main = start();
        // Saves episode 30005 and a last-play record at 300000 ms before the player opens.
        FZPreferenceHelper.getInstance().savePlayfm("2002", "30005");
        FZPreferenceHelper.getInstance().saveLastPlayfm("2002", "30005", "ABC Song", 300000);
        Activity player = openPlayer(main, "2002");
        assertTrue(AppTestSupport.idleUntil(() -> FZAudioPlayManager.getInstance().isPlaying(), 5000));
        assertEquals("ABC Song", text(player, R.id.tv_title));
        // Lets playback run for one clock second before pausing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FZAudioPlayManager.getInstance().pausePlayback();
        String[] last = FZPreferenceHelper.getInstance().getLastPlayfm();
        // Element 3 of the last-play record must not be below the saved 300000. The joined record
        // is the failure message.
        assertTrue(String.join(":", last), Long.parseLong(last[3]) >= 300000);
    }

    @Test
    public void pickingAnEpisodeJumpsThereAndAPaidLessonStopsAutoNext() {
        Activity player = openPlayer(start(), "2001");
        assertTrue(AppTestSupport.idleUntil(() -> FZAudioPlayManager.getInstance().isPlaying(), 5000));
        assertEquals("30001", FZPreferenceHelper.getInstance().getPlayfm("2001"));

        player.findViewById(R.id.img_fm_list).performClick();
        Activity episodes = next(player);
        assertTrue(episodes instanceof FmAudioListActivity);
        RecyclerView rows = episodes.findViewById(R.id.rv_audio_list);
        // The second row is episode 30002. Picking it finishes the list activity.
        rows.getChildAt(1).performClick();
        AppTestSupport.idle();
        assertTrue(episodes.isFinishing());
        assertEquals("30002", FZPreferenceHelper.getInstance().getPlayfm("2001"));
        assertEquals("Three Little Stars", text(player, R.id.tv_title));

        // 30002 (audition) ends; 30003 is paid and the guest has not bought it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LESSON_MS + 500));
        // LESSON_MS + 500 moves the clock past the end of 30002. The saved episode staying 30002
        // shows that auto-next did not move on to 30003.
        AppTestSupport.idle();
        assertFalse(FZAudioPlayManager.getInstance().isPlaying());
        assertEquals("30002", FZPreferenceHelper.getInstance().getPlayfm("2001"));
    }

    @Test
    public void audioDetailScreenLoadsItsLessonsAndAlbumDetail() {
        start();
        FZFmCourseAudioDetail extra = new FZFmCourseAudioDetail();
        extra.fmCourseId = "2002";
        // The detail screen receives an FZFmCourseAudioDetail under "extra", whose only field set
        // is fmCourseId 2002.
        ActivityController<FZFmCourseAudioDetailActivity> c = Robolectric.buildActivity(FZFmCourseAudioDetailActivity.class,
                new Intent(app, FZFmCourseAudioDetailActivity.class).putExtra("extra", extra)).setup();
        controllers.add(c);
        AppTestSupport.idle();
        // shown once the lessons (xtc/indexAudioLessonList) and the detail (audioLesson/audio) are in: first of two lessons
        assertFalse(c.get().findViewById(R.id.img_play_back).isEnabled());
        assertTrue(c.get().findViewById(R.id.img_play_forward).isEnabled());
    }

    /**
     * Binds the audio service after app start, then idles so the binding and the home data are in
     * place.
     */
    private Activity start() {
        ActivityController<Activity> c = AppTestSupport.startApp();
        controllers.add(c);
        // as a later launch's splash does
        FZAudioPlayManager.getInstance().bindAudioService();
        AppTestSupport.idle();
        return c.get();
    }

    private Activity openPlayer(Activity from, String albumId) {
        // launch records the intent on from's shadow, and that intent is then built and set up.
        FmCourseDetailPlayActivity.launch(from, albumId);
        ActivityController<FmCourseDetailPlayActivity> c = Robolectric.buildActivity(FmCourseDetailPlayActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        controllers.add(c);
        AppTestSupport.idle();
        return c.get();
    }

    private Activity next(Activity from) {
        // Records the controller for the next started activity, so tearDown destroys it.
        ActivityController<Activity> c = AppTestSupport.next(from);
        controllers.add(c);
        return c.get();
    }

    private static FmHomeFragment fmHome(Activity main) {
        FmHomeFragment f = find(((FragmentActivity) main).getSupportFragmentManager());
        assertNotNull(f);
        return f;
    }

    /**
     * Depth-first search through fragments and their child managers. Returns the first
     * FmHomeFragment, or null.
     */
    private static FmHomeFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof FmHomeFragment) {
                return (FmHomeFragment) f;
            }
            FmHomeFragment child = find(f.getChildFragmentManager());
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static View rowWith(RecyclerView list, String leftTitle) {
        // Only laid-out children are checked. The failure message reports child count against
        // adapter item count, so a row that is off screen is visible in the message.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_left_title);
            if (t != null && leftTitle.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + leftTitle + " in " + list.getChildCount() + " of " + list.getAdapter().getItemCount());
    }

    /**
     * Depth-first search for a TextView whose text has exactly this content. contentEquals
     * compares the characters of any CharSequence.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
