/*
 * Walks the Dub tab and the screens it leads to, starting from the main activity the app opens.
 * The checks rely on the backend's albums 1001 to 1003 and courses 101, 102 and 202. Rows and
 * texts are read off laid-out views: dubTab shows and lays out the tab's RecyclerView, texts and
 * text collect shown TextViews, and click and drag perform a tap or a vertical swipe and then idle
 * the looper. Outcomes are checked on recorded intents, on toasts and, for the word book, by
 * querying the network API directly.
 */
package com.prilavex.genius.pages.dubbing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fz.lib.media.utils.FZVolumeHelper;
import com.fz.lib.net.bean.FZResponse;
import com.prilavex.base.net.FZNetManager;
import com.prilavex.genius.pages.dubbing.addword.AddWordDetailActivity;
import com.prilavex.genius.pages.dubbing.album.AlbumActivity;
import com.prilavex.genius.pages.dubbing.albums.AlbumListActivity;
import com.prilavex.genius.pages.dubbing.course.CourseDetailActivity;
import com.prilavex.genius.pages.dubbing.courselist.CourseListActivity;
import com.prilavex.genius.pages.dubbing.data.AlbumDetail;
import com.prilavex.genius.pages.dubbing.dub.DubbingActivity;
import com.prilavex.genius.pages.dubbing.volume.VolumeChangeActivity;
import com.prilavex.genius.pages.login.LoginActivity;
import com.prilavex.genius.pages.main.DubHomeFrament;
import com.prilavex.genius.pages.main.MainFragment;
import com.prilavex.genius.pages.main.data.HomeCommonAD;
import com.prilavex.genius.pages.main.data.HomeModuleTitle;
import com.prilavex.genius.pages.nwords.model.bean.FZNewWordsBean;
import com.prilavex.peiyin.genius.AppTestSupport;
import com.prilavex.peiyin.genius.R;
import com.zhl.commonadapter.CommonRecyclerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The Dub tab, an album, a course page, a word, the volume; against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DubTabTest {

    private Activity main;

    @Before
    public void setUp() {
        main = AppTestSupport.startApp().get();
    }

    @Test
    public void dubTabListsTheStandInsAlbumsAndItsAdModule() {
        // Each adapter item becomes one label by its type, so the whole list compares as a single
        // string; an ad module is labelled by the id of its first ad.
        List<String> rows = new ArrayList<>();
        RecyclerView list = dubTab();
        CommonRecyclerAdapter<?> adapter = (CommonRecyclerAdapter<?>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object o = adapter.getItem(i);
            rows.add(o instanceof HomeModuleTitle ? "title " + ((HomeModuleTitle) o).title
                    : o instanceof AlbumDetail ? "album " + ((AlbumDetail) o).id
                    : o instanceof HomeCommonAD ? "ad " + ((HomeCommonAD) o).adList.get(0).id : String.valueOf(o));
        }
        // Order matters: a title, that module's albums, an ad module, then the next title and its
        // album.
        assertEquals("[title 热门动画, album 1001, album 1002, ad 501, title 自然拼读, album 1003]", rows.toString());

        // an album opens AlbumActivity
        click(AppTestSupport.findViews(list, v -> v.getId() == R.id.img_cover).get(0));
        Intent album = shadowOf(main).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("1001", album.getStringExtra("albumId"));
    }

    @Test
    public void moreListsTheModulesAlbumsUntilAnEmptyPage() {
        // The first module's more link opens AlbumListActivity.
        click(AppTestSupport.findViews(dubTab(), v -> v.getId() == R.id.layout_more).get(0));
        Activity list = AppTestSupport.next(main).get();
        assertTrue(list instanceof AlbumListActivity);
        // Titles come from both ids, the header's txtTitle and the rows' tv_title.
        assertEquals("[热门动画, 小熊的一天, 动物朋友]", texts(list, R.id.txtTitle, R.id.tv_title).toString());

        // pulling up loads the next page (start 20), which is empty: the footer says so
        View refresh = list.findViewById(R.id.recyclerView);
        // Going from 400 to 100 is an upward swipe, a pull-up.
        drag(refresh, 400, 100);
        assertTrue(AppTestSupport.idleUntil(() -> texts(list).contains("没有更多了"), 10000));
        // The empty page adds no rows, so the count stays 3.
        assertEquals(3, ((RecyclerView) AppTestSupport.findViews(refresh, v -> v instanceof RecyclerView).get(0)).getAdapter().getItemCount());
    }

    @Test
    public void anAlbumOpensItsCourseListAndACourseOpensItsPage() {
        AppTestSupport.loginAsWatchUser();
        Activity album = openAlbum("1001");
        assertEquals("[小熊的一天, Good Morning, Breakfast Time]", texts(album, R.id.txtTitle, R.id.tv_title).toString());

        // Covers are searched on the whole decor view; index 0 is course 101.
        click(AppTestSupport.findViews(album.getWindow().getDecorView(), v -> v.getId() == R.id.img_cover).get(0));
        Intent course = shadowOf(album).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("101", course.getStringExtra("key_course_id"));
    }

    @Test
    public void aGuestIsSentToLoginFromAGatedCourse() {
        // No login here, so the user is a guest.
        Activity album = openAlbum("1002");
        click(AppTestSupport.findViews(album.getWindow().getDecorView(), v -> v.getId() == R.id.img_cover).get(1)); // 202 needs SVIP
        Intent next = shadowOf(album).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Only the login start is recorded; the course page itself is not opened.
        assertNull(shadowOf(album).getNextStartedActivity());
    }

    @Test
    public void anAlbumsCourseListOpensACourseAndCloses() {
        // Built straight from an intent carrying album 1001 and cur type 1.
        Intent intent = new Intent(main, CourseListActivity.class).putExtra("key_album_id", "1001").putExtra("key_cur_type", 1);
        Activity list = Robolectric.buildActivity(CourseListActivity.class, intent).setup().get();
        // Waits until exactly two shown texts remain, the two course titles.
        assertTrue(AppTestSupport.idleUntil(() -> texts(list).size() == 2, 10000));
        assertEquals("[Good Morning, Breakfast Time]", texts(list).toString());

        // Rows are CardViews, and the second is course 102; opening it also finishes the list.
        click(AppTestSupport.findViews(list.findViewById(R.id.recyclerView), v -> v instanceof androidx.cardview.widget.CardView).get(1));
        assertEquals("102", shadowOf(list).getNextStartedActivity().getStringExtra("key_course_id"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void aCoursePageShowsItsFirstLineAndMovesToTheNext() {
        CourseDetailActivity page = Robolectric.buildActivity(CourseDetailActivity.class,
                CourseDetailActivity.createIntent(main, "101")).setup().get();
        assertTrue(AppTestSupport.idleUntil(() -> "1/3".contentEquals(text(page, R.id.progress_text)), 10000));
        assertEquals("Good morning, Mum!", text(page, R.id.tv_en).toString().trim());
        assertEquals("早上好，妈妈！", text(page, R.id.tv_transform).toString().trim());
        // the line's last word opens its lookup like the others
        assertEquals("Mum", AppTestSupport.tapLastWord(page).getStringExtra("key_word"));

        // one pull-up moves one line on, one pull-down one line back
        View lines = page.findViewById(R.id.refresh_view);
        // A pull-up moves to 2/3 and the pull-down after it goes back to 1/3; each drag idles
        // before the assertion.
        drag(lines, 400, 100);
        assertEquals("2/3", text(page, R.id.progress_text).toString());
        assertEquals("It is a sunny day.", text(page, R.id.tv_en).toString().trim());
        drag(lines, 100, 400);
        assertEquals("1/3", text(page, R.id.progress_text).toString());

        click(page.findViewById(R.id.start_dubbing));
        Intent dub = shadowOf(page).getNextStartedActivity();
        assertEquals(DubbingActivity.class.getName(), dub.getComponent().getClassName());
    }

    @Test
    public void aWordAddedShowsInTheWordBook() {
        AppTestSupport.loginAsWatchUser();
        // The add step needs a login, done first. The page must show sunny's explanation before
        // the add button is tapped.
        Activity word = Robolectric.buildActivity(AddWordDetailActivity.class,
                AddWordDetailActivity.createIntent(main, "sunny")).setup().get();
        assertTrue(AppTestSupport.idleUntil(() -> text(word, R.id.tv_explanation).length() > 0, 10000));
        assertEquals("sunny", texts(word).get(0));
        click(imageViews(word).get(1)); // the add button, under the word

        assertTrue(AppTestSupport.idleUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 10000));

        // Reads the word book through the app's own network API, blocking on its first emission;
        // its first entry must be sunny.
        FZResponse<List<FZNewWordsBean>> book = FZNetManager.getInstance().getNetApi().getNewWords(0, 0, 20).blockingFirst();
        assertEquals("sunny", book.data.get(0).word);
    }

    @Test
    public void aGuestWhoLogsInFromAFreeCourseGetsThatCourse() {
        Activity album = openAlbum("1001");
        // The guest's tap on course 101 goes to login first.
        click(AppTestSupport.findViews(album.getWindow().getDecorView(), v -> v.getId() == R.id.img_cover).get(0));
        assertEquals(LoginActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());

        // Logging in afterwards and idling must lead on to the course the guest picked, without
        // another tap.
        AppTestSupport.loginAsWatchUser();
        AppTestSupport.idle();
        Intent course = shadowOf(album).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("101", course.getStringExtra("key_course_id"));
    }

    @Test
    public void volumeButtonsMoveTheVolumeByTenPercent() {
        FZVolumeHelper volumeHelper = FZVolumeHelper.getInstance(main);
        // The helper may not keep exactly 50, so before is read back and used as the baseline.
        volumeHelper.setVolumePercent(50);
        int before = volumeHelper.getVolumePercent();
        Activity volume = Robolectric.buildActivity(VolumeChangeActivity.class, VolumeChangeActivity.newIntent(main)).setup().get();
        ProgressBar bar = (ProgressBar) AppTestSupport.findViews(volume.findViewById(android.R.id.content), v -> v instanceof ProgressBar).get(0);
        // The bar must open showing the current volume.
        assertEquals(before, bar.getProgress());

        click(imageViews(volume).get(1)); // up
        // One tap up adds 10, and two taps down then land at before - 10, for example 50, then 60,
        // 50 and 40.
        assertEquals(before + 10, bar.getProgress());
        assertTrue(volumeHelper.getVolumePercent() > before);
        click(imageViews(volume).get(3)); // down
        click(imageViews(volume).get(3));
        assertEquals(before - 10, bar.getProgress());
    }

    /** A finger's drag on the view from fromY to toY, in several moves, then lifted. */
    private static void drag(View view, float fromY, float toY) {
        // All events share the down time t. The moves are 10 ms apart and the lift comes 60 ms
        // after the press.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            // Five even steps: a drag from 400 to 100 passes through 340, 280, 220, 160 and 100.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, toY, 0));
        // Idles so whatever the gesture triggered runs before the caller asserts.
        AppTestSupport.idle();
    }

    private static List<View> imageViews(Activity activity) {
        // The ImageViews under the content view in findViews order; callers pick buttons by index.
        return AppTestSupport.findViews(activity.findViewById(android.R.id.content), v -> v instanceof android.widget.ImageView);
    }

    /** The Dub tab's list, shown, with its rows loaded and laid out. */
    private RecyclerView dubTab() {
        // MainFragment sits in layout_content and holds a ViewPager whose page 0 is the Dub tab.
        MainFragment shell = (MainFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.layout_content);
        ((androidx.viewpager.widget.ViewPager) shell.getView().findViewById(R.id.viewPager)).setCurrentItem(0);
        AppTestSupport.idle();
        DubHomeFrament dub = null;
        // If several DubHomeFrament instances are present, the last one in the list is taken.
        for (Fragment f : shell.getChildFragmentManager().getFragments()) {
            if (f instanceof DubHomeFrament) {
                dub = (DubHomeFrament) f;
            }
        }
        RecyclerView list = dub.getView().findViewById(R.id.recyclerView);
        AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 0, 10000);
        // An explicit 480 by 4000 measure and layout make the RecyclerView create and bind its row
        // views, which findViews and the cover clicks need.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private Activity openAlbum(String albumId) {
        // Passes null as the middle argument, then waits until at least one cover is shown so
        // callers can click right away.
        AlbumActivity.launch(main, null, albumId);
        Activity album = AppTestSupport.next(main).get();
        AppTestSupport.idleUntil(() -> !AppTestSupport.findViews(album.getWindow().getDecorView(), v -> v.getId() == R.id.img_cover).isEmpty(), 10000);
        return album;
    }

    private static CharSequence text(Activity activity, int id) {
        // Returns the first shown view with the id, or an empty text when none is shown yet, so
        // polling before the load finishes does not throw.
        View v = AppTestSupport.findViews(activity.findViewById(android.R.id.content), w -> w.getId() == id && w.isShown()).stream().findFirst().orElse(null);
        return v == null ? "" : ((TextView) v).getText();
    }

    /** Shown texts of the views with these ids (all shown texts when none is given), in layout order. */
    private static List<String> texts(Activity activity, int... ids) {
        List<String> out = new ArrayList<>();
        for (View v : AppTestSupport.findViews(activity.findViewById(android.R.id.content), w -> w instanceof TextView && w.isShown())) {
            // With no ids every shown TextView matches; otherwise a view matches when its id is
            // any of the listed ones.
            boolean match = ids.length == 0;
            for (int id : ids) {
                match |= v.getId() == id;
            }
            // Views whose text is empty are left out.
            if (match && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    private static void click(View v) {
        // Idles after each click so started activities and posted work are recorded before the
        // caller asserts.
        v.performClick();
        AppTestSupport.idle();
    }
}
