/*
 * Starts MainActivity through AppTestSupport.startApp and exercises the Me tab against the local
 * backend: the profile fields, My Works listing and deletion, a grade change, the avatar hint
 * clip, logout, the bind QR code and account cancellation. Each test logs in with
 * loginAsWatchUser, then taps views and reaches the started screens through open(), which taps and
 * builds the next started activity. api() calls the backend directly as the current user, to seed
 * data or to check that the server saw the app's change, and fails on any reply without status 1.
 * logoutEventsPostedBy registers a LogoutEvents subscriber only around one tap and counts the
 * FZLoginOutEvent posts until the user is a guest.
 */
package com.prilavex.genius.pages.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fz.lib.ui.refreshview.base.BaseRefreshRecyclerView;
import com.google.android.exoplayer2.Player;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.genius.pages.login.event.FZLoginOutEvent;
import com.prilavex.genius.pages.me.personal.PersonalActivity;
import com.prilavex.peiyin.genius.AppTestSupport;
import com.prilavex.peiyin.genius.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The Me tab of the started app, logged in with the watch account. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * Started as a guest in setUp; each test logs in afterwards, so the assertions on it rely on
     * the Me tab updating in place.
     */
    private Activity main;

    @Before
    public void setUp() {
        main = AppTestSupport.startApp().get();
    }

    @Test
    public void theMeTabShowsTheUser() {
        AppTestSupport.loginAsWatchUser();
        FZUser user = FZLoginManager.getInstance().getUser();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutUserInfo).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.txtGrade).getVisibility());
        // The nickname is shown in txtIsVipTime, and txtLoginTip shows "V" plus dif_level; a
        // dif_level of 3 gives "V3".
        assertEquals(user.nickname, ((TextView) main.findViewById(R.id.txtIsVipTime)).getText().toString());
        assertEquals("V" + user.dif_level, ((TextView) main.findViewById(R.id.txtLoginTip)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutOpenVip).getVisibility());
    }

    @Test
    public void myWorksListsTheWorksAndDeleteRemovesOne() throws Exception {
        AppTestSupport.loginAsWatchUser();
        // Two works are seeded on the server for courses 101 and 102; only the second reply's
        // show_id is kept.
        api("xtc/addShow", "course_id", "101", "audio", "works/a.wav", "score", "80");
        String second = api("xtc/addShow", "course_id", "102", "audio", "works/b.wav", "score", "90");
        // (?s) lets . cross newlines, so the whole body is replaced by the digits of
        // "show_id":"…"; a body with "show_id":"57" yields "57". If the field is missing, the body
        // comes back unchanged.
        String secondId = second.replaceAll("(?s).*\"show_id\":\"(\\d+)\".*", "$1");
        AppTestSupport.tap(main.findViewById(R.id.layoutMyDub));
        // The controller is kept so the page can be recreated at the end.
        ActivityController<Activity> worksPage = AppTestSupport.next(main);
        Activity works = worksPage.get();
        RecyclerView list = ((BaseRefreshRecyclerView) works.findViewById(R.id.rv_my_dub)).getRecyclerView();
        // Waits up to 5000 ms for both seeded works; count is the baseline for the deletion checks
        // below.
        assertTrue(AppTestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2, 5000));
        int count = list.getAdapter().getItemCount();
        // newest first
        assertEquals("Breakfast Time", title(list, 0));
        // Course 102 was added last and is listed first, so the older work takes position 1.
        assertEquals("Good Morning", title(list, 1));

        // A long click puts the page into delete mode, which shows the delete bar checked next.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals(View.VISIBLE, works.findViewById(R.id.layout_my_work_delete).getVisibility());
        AppTestSupport.tap(works.findViewById(R.id.tv_my_work_delete));
        // One row fewer after the delete: with 2 works, the list must reach 1.
        assertTrue(AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == count - 1, 5000));
        assertEquals(View.GONE, works.findViewById(R.id.layout_my_work_delete).getVisibility());
        assertEquals("Good Morning", title(list, 0));
        // The trailing comma keeps an id such as 5 from matching inside 57, so the check looks for
        // exactly the deleted work on the server.
        assertFalse(api("member/my_show_list", "start", "0", "row", "10").contains("\"id\":" + secondId + ","));

        // the deletion's stored success reaches the page rebuilt on a rotation, where no work is picked
        worksPage.recreate();
        // recreate() rebuilds the activity as a rotation would; the idle lets the rebuilt page
        // load its list.
        AppTestSupport.idle();
        assertEquals(count - 1, ((BaseRefreshRecyclerView) worksPage.get().findViewById(R.id.rv_my_dub)).getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void aGradeChangeReachesTheStandin() throws Exception {
        AppTestSupport.loginAsWatchUser();
        // PersonalActivity is built directly from an intent on main rather than reached by a tap.
        Activity personal = Robolectric.buildActivity(PersonalActivity.class, new Intent(main, PersonalActivity.class)).setup().get();
        Activity levels = open(personal, personal.findViewById(R.id.tv_personal_grade));
        RecyclerView list = levels.findViewById(R.id.rv_level);
        // Forces a layout so the holder at position 3 exists before it is clicked.
        layout(list);
        // The row at adapter position 3 is the one the server must store as study_stage_grade "3".
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        AppTestSupport.idle();
        assertTrue(AppTestSupport.idleUntil(() -> {
            try {
                // IO failures count as not yet and keep the poll going; a reply without status 1
                // still fails the test through api's own assertion, which is not an Exception.
                return api("user/member_data").contains("\"study_stage_grade\":\"3\"");
            } catch (Exception e) {
                return false;
            }
        }, 5000));
        assertEquals("3", FZLoginManager.getInstance().getUser().study_stage_grade);
        // The label must show the grade name for stage 3 once the change is saved.
        assertEquals("三年级", ((TextView) personal.findViewById(R.id.tv_personal_grade)).getText().toString());
    }

    @Test
    public void theAvatarOpensTheDownloadHintWhichPlaysItsClip() throws Exception {
        AppTestSupport.loginAsWatchUser();
        Activity personal = Robolectric.buildActivity(PersonalActivity.class, new Intent(main, PersonalActivity.class)).setup().get();
        Activity hint = open(personal, personal.findViewById(R.id.iv_personal_avatar));
        Player clip = AppTestSupport.player(hint);
        // runClockUntil advances the clock for up to 5000 ms until the clip ends or reports an
        // error.
        assertTrue(AppTestSupport.runClockUntil(() -> clip.getPlaybackState() == Player.STATE_ENDED || clip.getPlayerError() != null, 5000));
        assertNull(clip.getPlayerError());
        // A positive duration shows the clip really loaded and did not just end without media.
        assertTrue(clip.getDuration() > 0);
    }

    @Test
    public void logoutLeavesTheLoggedOutMeTab() {
        AppTestSupport.loginAsWatchUser();
        AppTestSupport.tap(main.findViewById(R.id.btnLogOut));
        // The logout completes asynchronously; this waits up to 5000 ms for the guest state before
        // checking the views.
        assertTrue(AppTestSupport.idleUntil(() -> FZLoginManager.getInstance().isGuider2(), 5000));
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtGrade).getVisibility());
        assertEquals("未登录，点击登录", ((TextView) main.findViewById(R.id.txtGrade)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.layoutUserInfo).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btnLogOut).getVisibility());
        // A logout the user starts must not show the signed-in-elsewhere toast.
        assertFalse(ShadowToast.showedToast("账号在其他设备登录，请重新登录"));
    }

    @Test
    public void logoutEndsInTheGuestStateWhenTheServerRefusesTheSession() {
        FZUser user = AppTestSupport.loginAsWatchUser();
        // The server refuses the old token, so the logout request fails; the test still expects
        // exactly one logout event and the guest view.
        AppTestSupport.server().expireToken(user.getStringUid());
        assertEquals(1, logoutEventsPostedBy(main.findViewById(R.id.btnLogOut)));
        assertEquals("未登录，点击登录", ((TextView) main.findViewById(R.id.txtGrade)).getText().toString());
        assertFalse(ShadowToast.showedToast("账号在其他设备登录，请重新登录"));
    }

    /** Taps the button, waits until the user is a guest and returns how many FZLoginOutEvents were posted meanwhile. */
    private static int logoutEventsPostedBy(View button) {
        // Registered only for this one tap, so events from login or from other tests are not
        // counted.
        LogoutEvents events = new LogoutEvents();
        EventBus.getDefault().register(events);
        try {
            AppTestSupport.tap(button);
            assertTrue(AppTestSupport.idleUntil(() -> FZLoginManager.getInstance().isGuider2(), 5000));
            // Read after the wait, so the count includes events posted while the logout finished.
            return events.posted;
        } finally {
            // Unregistered in finally so a failed wait does not leave the subscriber on the shared
            // bus.
            EventBus.getDefault().unregister(events);
        }
    }

    /** Counts the FZLoginOutEvents posted while registered. */
    public static class LogoutEvents {
        /**
         * Incremented once per FZLoginOutEvent delivered while registered.
         */
        int posted;

        @Subscribe
        public void onEvent(FZLoginOutEvent event) {
            posted++;
        }
    }

    @Test
    public void theBindQrCodeDecodesBackToTheBindUrl() throws Exception {
        AppTestSupport.loginAsWatchUser();
        FZUser user = FZLoginManager.getInstance().getUser();
        Activity bind = open(main, main.findViewById(R.id.btnBind));
        // The QR image is read back from the bind page's ImageView as a Bitmap.
        Bitmap code = ((BitmapDrawable) ((ImageView) bind.findViewById(R.id.imgCode)).getDrawable()).getBitmap();
        // One ARGB int per pixel: a 300 x 300 code needs 90,000 entries.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The decoded text must be the bind URL carrying the current uid and auth_token.
        assertEquals("https://wap.dubapp.example/minigen/login?uid=" + user.uid + "&token=" + user.auth_token, text);
    }

    @Test
    public void cancellingTheAccountLogsOutAndTheStandinForgetsIt() throws Exception {
        FZUser user = AppTestSupport.loginAsWatchUser();
        AppTestSupport.tap(main.findViewById(R.id.btnLogOff));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutLogOut).getVisibility());
        // btnLogOff only shows the confirmation layout; tapping tv_agree sends the cancellation,
        // which must post exactly one logout event.
        assertEquals(1, logoutEventsPostedBy(main.findViewById(R.id.tv_agree)));
        assertTrue(ShadowToast.showedToast("账号注销申请成功~"));
        // Exactly one toast in total, the cancellation success message.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtGrade).getVisibility());
        // Called directly rather than through api(), because the manager no longer holds a user
        // and the reply is expected to fail.
        HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.server().url() + "/user/member_data?uid="
                + user.uid + "&auth_token=" + user.auth_token).openConnection();
        try (InputStream in = c.getInputStream()) {
            // The old credentials must no longer get status 1, so the server has dropped the
            // cancelled account.
            assertFalse(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":1"));
        }

        // logged in again, the Me tab's view is rebuilt on a tab round trip: the old success is not acted on again
        AppTestSupport.loginAsWatchUser();
        // Switching away to tab 0 and back to tab 2 rebuilds the Me tab's view; the user must
        // still be logged in, so the earlier cancellation success does not log out again.
        ViewPager tabs = main.findViewById(R.id.viewPager);
        tabs.setCurrentItem(0);
        AppTestSupport.idle();
        tabs.setCurrentItem(2);
        AppTestSupport.idle();
        assertFalse(FZLoginManager.getInstance().isGuider2());
    }

    /**
     * Taps the view, then builds the activity that the tap started from this one.
     */
    private static Activity open(Activity from, View view) {
        AppTestSupport.tap(view);
        return AppTestSupport.next(from).get();
    }

    private static String title(RecyclerView list, int position) {
        // Lays out first, because findViewHolderForAdapterPosition returns null for rows that have
        // not been laid out.
        layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_my_work_title)).getText().toString();
    }

    private static void layout(RecyclerView list) {
        // A fixed 480 x 800 exact measure and layout make the RecyclerView create and bind its
        // visible rows without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** A call to the backend stand-in as the logged-in user; returns the reply's body. */
    private static String api(String path, String... params) throws Exception {
        // Always sends uid and auth_token first; params are name/value pairs, so an odd count
        // throws ArrayIndexOutOfBoundsException.
        FZUser user = FZLoginManager.getInstance().getUser();
        StringBuilder query = new StringBuilder("uid=" + user.uid + "&auth_token=" + user.auth_token);
        for (int i = 0; i < params.length; i += 2) {
            // Only values are URL-encoded: ("start", "0", "row", "10") appends "&start=0&row=10",
            // while names, uid and token go in as they are.
            query.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.server().url() + "/" + path + "?" + query).openConnection();
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Any reply without status 1 fails the test, with the body as the message.
            assertTrue(body, body.contains("\"status\":1"));
            return body;
        }
    }
}
