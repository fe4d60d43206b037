/*
 * Drives the login flows in Robolectric against the local BackendServer. In the first, a guest
 * taps a gated album, is sent to LoginActivity, the device's auth answer logs in the watch
 * account, and the album then opens. In the second, a refused auth code leaves the device a guest
 * with the app's own failure toast. In the third, an expired token is replaced once MainActivity
 * starts its requests. setUp resets the singleton login manager to a guest and registers an Events
 * subscriber so each test can count FZLoginEvent posts, and tearDown unregisters it. Tests log in
 * once so the account exists on the server, then clear the user before the flow under test.
 */
package com.prilavex.genius.pages.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brirevan.authapi.communication.SendAuth$Resp;
import com.prilavex.dubbing.GeniusApplication;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.data.source.DataInjection;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.genius.pages.fmaudio.detail.FmCourseDetailPlayActivity;
import com.prilavex.genius.pages.login.event.FZLoginEvent;
import com.prilavex.genius.pages.main.FmHomeFragment;
import com.prilavex.genius.pages.main.MainActivity;
import com.prilavex.genius.pages.main.data.FmHomeWrapper;
import com.prilavex.peiyin.genius.AppTestSupport;
import com.prilavex.peiyin.genius.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;

/** The watch-account login, its gate, a refused code and the token refresh. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Collects every FZLoginEvent posted on the default EventBus while it is registered; tests
     * read the list to expect exactly one login per successful flow, or none when the login fails.
     */
    public static class Events {
        final List<FZLoginEvent> logins = new ArrayList<>();

        @Subscribe
        public void onEvent(FZLoginEvent event) {
            logins.add(event);
        }
    }

    /**
     * JUnit 4 builds a new test object for each test method, so this list starts empty in every
     * test.
     */
    private final Events events = new Events();

    @Before
    public void setUp() {
        // the login manager outlives a test: start each one as a guest, on this test's database
        ((GeniusApplication) RuntimeEnvironment.getApplication()).initSdks();
        // Each test starts as a guest; a test that needs the account creates it with
        // loginAsWatchUser.
        FZLoginManager.getInstance().clearUser();
        // Registered after the reset, so only events from the test body are collected.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // Without this the default bus would keep the previous test's Events instance subscribed
        // and still collecting.
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void guestOpeningSvipAlbumLogsInWithTheWatchAndTheAlbumOpens() {
        BackendServer server = AppTestSupport.server();
        // the watch account exists once it has logged in; it gets SVIP, then the device is a guest again
        FZUser first = AppTestSupport.loginAsWatchUser();
        // The expiry is in epoch seconds: current millis / 1000 plus 30 * 24 * 3600 = 2,592,000
        // seconds, so SVIP lasts thirty days from now.
        server.makeVip(first.getStringUid(), true, System.currentTimeMillis() / 1000 + 30 * 24 * 3600);
        FZLoginManager.getInstance().clearUser();
        // Drops the login that loginAsWatchUser posted, so the count checked at the end covers
        // only the login done through LoginActivity.
        events.logins.clear();

        Activity main = AppTestSupport.startApp().get();
        assertTrue(main instanceof MainActivity);
        // A guest's tap on this gated album starts LoginActivity instead of the album page.
        clickListenAlbum(main, "2001");

        // getNextStartedActivity removes the intent from the shadow's queue, so the later call on
        // main sees only what is started after the login.
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertNotNull("the guest is sent to log in", toLogin);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        // LoginActivity is built from the captured intent so it receives the extras MainActivity
        // put on it; answerWatchAuth then plays the device's side of the auth.
        AppTestSupport.answerWatchAuth(Robolectric.buildActivity(LoginActivity.class, toLogin).setup());

        FZUser user = FZLoginManager.getInstance().getUser();
        // Same uid as the account created above, now carrying the SVIP set on the server.
        assertEquals(first.uid, user.uid);
        assertTrue(user.isSVip());
        // The repository's stored current user must match the manager's user.
        assertEquals(user.uid, DataInjection.provideRepository().getCurrentUser().uid);
        assertEquals(1, events.logins.size());
        // The second intent from main shows the gated album opening only once the login has
        // succeeded.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull("the gated album opens after the login", opened);
        assertEquals(FmCourseDetailPlayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2001", opened.getStringExtra("fmId"));
    }

    @Test
    public void codeTheServerRefusesLeavesAGuestWithTheAppsMessage() {
        AppTestSupport.server();
        AppTestSupport.loginAsWatchUser();
        FZLoginManager.getInstance().clearUser();
        events.logins.clear();

        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // Setting up LoginActivity starts another activity at once; reading it here also clears it
        // from the queue.
        assertNotNull(shadowOf(login.get()).getNextStartedActivity());
        // the device answers with a code the watch-account server never issued
        SendAuth$Resp resp = new SendAuth$Resp();
        // A device answer with error code "1" and a code the server never issued.
        resp.errorCode = "1";
        resp.code = "code-never-issued";
        Bundle bundle = new Bundle();
        // The response is serialized into a Bundle and delivered to the running activity through
        // onNewIntent, as a device answer would arrive.
        resp.toBundle(bundle);
        login.newIntent(new Intent(login.get(), LoginActivity.class).putExtras(bundle));
        // Polls for up to 10000 ms until the activity finishes after the server's refusal.
        AppTestSupport.idleUntil(() -> login.get().isFinishing(), 10000);

        assertTrue(login.get().isFinishing());
        // isGuider2() is true for a guest in these tests, so the refused code must not log anyone
        // in.
        assertTrue(FZLoginManager.getInstance().isGuider2());
        assertTrue(events.logins.isEmpty());
        // The toast is the app's login_failed resource text, not a message from the server.
        assertEquals(login.get().getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredTokenIsRefreshedWhenTheAppStartsItsRequests() {
        BackendServer server = AppTestSupport.server();
        FZUser user = AppTestSupport.loginAsWatchUser();
        String oldToken = user.auth_token;
        // Only the server forgets the token; the app still holds oldToken until its first request
        // is refused.
        server.expireToken(user.getStringUid());

        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits up to 10000 ms for the manager's token to change; the extra idle afterwards lets
        // the work queued behind the refresh finish before the assertions.
        AppTestSupport.idleUntil(() -> !oldToken.equals(FZLoginManager.getInstance().getUser().auth_token), 10000);
        AppTestSupport.idle();

        FZUser now = FZLoginManager.getInstance().getUser();
        assertFalse("still logged in", FZLoginManager.getInstance().isGuider2());
        assertEquals(user.uid, now.uid);
        assertNotEquals(oldToken, now.auth_token);
        // The refreshed token must also be stored in the repository, not only held by the manager.
        assertEquals(now.auth_token, DataInjection.provideRepository().getCurrentUser().auth_token);
    }

    /** Taps the cover of the Listen tab's album with this id. */
    private static void clickListenAlbum(Activity main, String albumId) {
        // Scans the child fragments of layout_content and keeps the last FmHomeFragment found; if
        // there is none, fm stays null and getView() throws.
        FmHomeFragment fm = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.layout_content)
                .getChildFragmentManager().getFragments()) {
            fm = f instanceof FmHomeFragment ? (FmHomeFragment) f : fm;
        }
        RecyclerView list = fm.getView().findViewById(R.id.recyclerView);
        // The list loads asynchronously, so this waits up to 10000 ms for more than one item, then
        // idles so layout catches up.
        AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 1, 10000);
        AppTestSupport.idle();
        // Cast to CommonRecyclerAdapter so getItem(i) gives the row data behind each position.
        com.zhl.commonadapter.CommonRecyclerAdapter<?> adapter = (com.zhl.commonadapter.CommonRecyclerAdapter<?>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof FmHomeWrapper) {
                FmHomeWrapper row = (FmHomeWrapper) adapter.getItem(i);
                // A row's holder exists only once it is laid out; scrolling to it and idling makes
                // findViewHolderForAdapterPosition return it instead of null.
                list.scrollToPosition(i);
                AppTestSupport.idle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                // Each FmHomeWrapper row holds a left album and an optional right one; the
                // matching side's cover is clicked and the search stops.
                if (albumId.equals(row.leftAlbum.getId())) {
                    holder.itemView.findViewById(R.id.img_left_cover).performClick();
                    return;
                } else if (row.rightAlbum != null && albumId.equals(row.rightAlbum.getId())) {
                    holder.itemView.findViewById(R.id.img_right_cover).performClick();
                    return;
                }
            }
        }
        // Reached only when no row carries the id.
        throw new AssertionError("album " + albumId + " is not on the Listen tab");
    }
}
