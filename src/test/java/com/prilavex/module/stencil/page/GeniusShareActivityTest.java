/*
 * Robolectric tests of the dubbing share flow. The first test logs in, publishes a work through
 * the network API and opens its result page with the returned show id. It then clicks the share
 * button, captures the intent that was started and launches GeniusShareActivity from it. The
 * second test only checks that ShareActivity fills its content view.
 */
package com.prilavex.module.stencil.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.prilavex.base.net.FZNetManager;
import com.prilavex.genius.pages.dubbing.result.DubResultActivity;
import com.prilavex.genius.pages.dubbing.share.ShareActivity;
import com.prilavex.peiyin.genius.AppTestSupport;
import com.prilavex.peiyin.genius.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Sharing a published work to watch friends through the share stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GeniusShareActivityTest {

    @Test
    public void sharingAWorkShowsSuccessAndFinishes() {
        Activity main = AppTestSupport.startApp().get();
        AppTestSupport.loginAsWatchUser();
        String pic = AppTestSupport.server().url() + "/files/img/course_202.png";
        Map<String, String> work = new HashMap<>();
        work.put("course_id", "202");
        work.put("audio", AppTestSupport.server().url() + "/files/media/course_202_bg.wav");
        // blockingFirst waits for the first response, so the show id exists before the result page
        // is built.
        String showId = FZNetManager.getInstance().getNetApi().addShow(work).blockingFirst().data.show_id;

        // the publish-success page of that work
        Activity result = Robolectric.buildActivity(DubResultActivity.class,
                DubResultActivity.createIntent(main, showId, "The Little Cat", pic, "202")).setup().get();
        result.findViewById(R.id.btn_share_wechat).performClick();
        // A one-element array lets the lambda below store the intent, because lambdas can only
        // capture effectively final locals.
        Intent[] share = new Intent[1];
        // Each poll consumes one started intent, so the first non-null one is kept.
        assertTrue(AppTestSupport.idleUntil(() -> (share[0] = shadowOf(result).getNextStartedActivity()) != null, 10000));
        assertEquals(GeniusShareActivity.class.getName(), share[0].getComponent().getClassName());

        // The captured intent is reused so the share page gets the result page's extras.
        Activity sharing = Robolectric.buildActivity(GeniusShareActivity.class, share[0]).setup().get();
        assertTrue(AppTestSupport.idleUntil(sharing::isFinishing, 10000));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDubbingShareScreenShowsItsLayout() {
        Activity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // A count of 1 means the content view holds exactly one root view.
        assertEquals(1, ((ViewGroup) share.findViewById(android.R.id.content)).getChildCount());
    }
}
