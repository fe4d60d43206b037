/*
 * Drives the SVIP purchase path from end to end. An album's paid course, or the Me tab's VIP
 * entry, raises a dialog whose confirm opens the web buy page, and that page's custom-scheme link
 * starts BuyVipActivity, which the tests build by hand. Each test is judged by the backend's last
 * order id, the latest toast and the stored user's SVIP flag. setUp must call server() before
 * startApp so this test's backend exists, and must log in before it reads the uid. Each test takes
 * a lastOrderId snapshot first, so a changed id proves an order was made.
 */
package com.prilavex.genius.pages.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brirevan.payapi.paymanager.PayApiManager;
import com.prilavex.base.webview.WebViewActivity;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.pages.dubbing.album.AlbumActivity;
import com.prilavex.peiyin.genius.AppTestSupport;
import com.prilavex.peiyin.genius.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Objects;

import standin.backend.BackendServer;

/** An SVIP gate's buy page → xtcdubbing://common_buy → BuyVipActivity → the pay stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BuyVipActivityTest {

    private BackendServer server;
    private Activity main;
    private String uid;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        main = AppTestSupport.startApp().get();
        AppTestSupport.loginAsWatchUser();
        uid = String.valueOf(FZLoginManager.getInstance().getUser().uid);
    }

    @After
    public void noSvipForLaterTests() {
        // Passes 0 as the expiry argument, the same epoch-seconds argument that
        // moreThanOneYearIsRefusedBeforeAnyOrder sets 200 days ahead, so the SVIP state a test
        // wrote does not carry over.
        server.makeVip(uid, true, 0); // the server is shared by every test in this JVM
    }

    /** SVIP album 1002: its paid course 202 shows the SVIP dialog, whose confirm opens the buy page. */
    private Intent buyFromSvipAlbum() {
        // Robolectric only records this start, so next(main) polls for the album's intent and
        // builds the activity from it.
        AlbumActivity.launch(main, null, "1002");
        Activity album = AppTestSupport.next(main).get();
        // findViews walks depth first, so cover index 1 is the second cover in layout order.
        List<View> covers = AppTestSupport.findViews(album.getWindow().getDecorView(), v -> v.getId() == R.id.img_cover);
        covers.get(1).performClick(); // 201 is free, 202 needs SVIP
        return confirmAndTapBuyLink(album);
    }

    private Intent confirmAndTapBuyLink(Activity from) {
        // Idling first lets the click's work show the dialog, so getLatestDialog returns the SVIP
        // dialog rather than an older one.
        AppTestSupport.idle();
        AppTestSupport.findViews(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof TextView && "我知道了".contentEquals(((TextView) v).getText())).get(0).performClick();
        Activity web = AppTestSupport.next(from).get();
        assertTrue(web instanceof WebViewActivity);
        WebView webView = web.findViewById(R.id.webView);
        // The shadow WebView loads no page, so the client's page-finished callback is fired by
        // hand with the URL the activity asked it to load, before the buy link is passed to
        // shouldOverrideUrlLoading.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "xtcdubbing://common_buy?pid=2"));
        // A true return means the client handled the custom scheme itself. The start is only
        // recorded, and the caller builds BuyVipActivity from the returned intent, so a test can
        // set the pay result first.
        Intent buy = shadowOf(web).getNextStartedActivity();
        assertEquals(BuyVipActivity.class.getName(), buy.getComponent().getClassName());
        return buy;
    }

    @Test
    public void unpaidAnswerLeavesTheUserWithoutSvip() {
        String lastOrder = server.lastOrderId(uid);
        // Unlike the paid test, setNextResultPaid is not called here; the expected outcome is the
        // unpaid answer, with up to 10 s for the activity to finish.
        Activity buy = Robolectric.buildActivity(BuyVipActivity.class, buyFromSvipAlbum()).setup().get();
        assertTrue(AppTestSupport.idleUntil(buy::isFinishing, 10000));

        assertNotEquals("funds/vipMember made an order", lastOrder, server.lastOrderId(uid));
        assertEquals("支付异常", ShadowToast.getTextOfLatestToast());
        assertFalse(FZLoginManager.getInstance().getUser().isSVip());
    }

    @Test
    public void paidAnswerRefreshesTheUser() throws InterruptedException {
        String lastOrder = server.lastOrderId(uid);
        Intent buyIntent = buyFromSvipAlbum();
        // Set before setup(), so the pay request made while the activity starts sees it.
        PayApiManager.setNextResultPaid(true);
        Activity buy = Robolectric.buildActivity(BuyVipActivity.class, buyIntent).setup().get();
        // the pay platform's notice reaches the server before the watch pay sheet answers the app
        for (int i = 0; i < 500 && Objects.equals(lastOrder, server.lastOrderId(uid)); i++) {
            Thread.sleep(10); // the order is made on an io thread; the main looper stays paused
        }
        // The loop above polls at most 500 × 10 ms, about 5 s, and stops once the id differs from
        // the snapshot. Marking that order paid before the main looper runs again means the server
        // knows of the payment before the app handles the pay answer.
        server.markOrderPaid(server.lastOrderId(uid));

        // Both conditions are checked together, because finishing alone would also be true on the
        // unpaid path.
        assertTrue(AppTestSupport.idleUntil(() -> buy.isFinishing()
                && FZLoginManager.getInstance().getUser().isSVip(), 10000));
    }

    @Test
    public void moreThanOneYearIsRefusedBeforeAnyOrder() {
        // Expiry in epoch seconds, 200 days from now: 200 × 24 × 3600 = 17,280,000 s is added to
        // the current second.
        server.makeVip(uid, true, System.currentTimeMillis() / 1000 + 200L * 24 * 3600);
        // Logging in again makes the app fetch the user with the new expiry.
        AppTestSupport.loginAsWatchUser();
        String lastOrder = server.lastOrderId(uid);
        // an SVIP user renews from the Me tab
        main.findViewById(R.id.layoutIsVip).performClick();
        Activity buy = Robolectric.buildActivity(BuyVipActivity.class, confirmAndTapBuyLink(main)).setup().get();
        assertTrue(AppTestSupport.idleUntil(buy::isFinishing, 10000));

        assertEquals("总购买时间超过1年暂无法购买~", ShadowToast.getTextOfLatestToast());
        // An unchanged last order id shows that the refusal came before any order reached the
        // server.
        assertEquals(lastOrder, server.lastOrderId(uid));
    }
}
