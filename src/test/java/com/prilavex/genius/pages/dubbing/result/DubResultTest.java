/*
 * Checks the share buttons on the publish result page against the review status the backend server
 * holds for a work. setUp signs in and publishes a minimal work through FZNetManager, which yields
 * a real show id. Each test sets that show's status on the server, opens the page with resultPage
 * and taps share. With status 2, every tap is refused with the same toast and no activity starts.
 * With status 0, an under-review toast appears; once the server switches to 1, the same button
 * opens GeniusShareActivity.
 */
package com.prilavex.genius.pages.dubbing.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.prilavex.base.net.FZNetManager;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingPublishParams;
import com.prilavex.module.stencil.page.GeniusShareActivity;
import com.prilavex.peiyin.genius.AppTestSupport;
import com.prilavex.peiyin.genius.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

/** Sharing a published work asks for its review status first (xtc/getShowJudgeStatus). */
@RunWith(RobolectricTestRunner.class)
public class DubResultTest {

    private BackendServer server;
    private Activity main;
    private String showId;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        main = AppTestSupport.startApp().get();
        AppTestSupport.loginAsWatchUser();
        DubbingPublishParams work = new DubbingPublishParams();
        work.course_id = "102";
        work.audio = "{\"key\":\"dub.aac\"}";
        // blockingFirst waits for the publish response. The returned show_id is the one every test
        // sets a status for.
        showId = FZNetManager.getInstance().publishDubbing(work).blockingFirst().data.show_id;
    }

    @Test
    public void aWorkJudgedAViolationIsNotShared() {
        server.setJudgeStatus(showId, 2);
        Activity result = resultPage();
        // The count is taken before tapping, so the check below counts only the toasts from these
        // two taps.
        int toasts = ShadowToast.shownToastCount();
        AppTestSupport.tap(result.findViewById(R.id.btn_share_wechat));
        assertTrue(AppTestSupport.idleUntil(() -> "违规作品，无法分享".equals(ShadowToast.getTextOfLatestToast()), 10000));
        AppTestSupport.tap(result.findViewById(R.id.btn_share_moments)); // known now: refused without asking again
        // Each tap adds one toast with the same refusal text, and no share page starts.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("违规作品，无法分享", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(result).getNextStartedActivity());
    }

    @Test
    public void aWorkUnderReviewIsSharedOnceApproved() {
        server.setJudgeStatus(showId, 0);
        Activity result = resultPage();
        AppTestSupport.tap(result.findViewById(R.id.btn_share_wechat));
        assertTrue(AppTestSupport.idleUntil(() -> "作品正在审核中".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(shadowOf(result).getNextStartedActivity());

        // The status changes between taps. The second tap succeeds only if the page asks the
        // server again.
        server.setJudgeStatus(showId, 1);
        AppTestSupport.tap(result.findViewById(R.id.btn_share_wechat));
        Intent[] share = new Intent[1];
        assertTrue(AppTestSupport.idleUntil(() -> (share[0] = shadowOf(result).getNextStartedActivity()) != null, 10000));
        assertEquals(GeniusShareActivity.class.getName(), share[0].getComponent().getClassName());
    }

    /**
     * Builds the page for the published show and idles until its setup work is done.
     */
    private Activity resultPage() {
        Activity result = Robolectric.buildActivity(DubResultActivity.class,
                DubResultActivity.createIntent(main, showId, "Breakfast Time", "", "102")).setup().get();
        AppTestSupport.idle();
        return result;
    }
}
