package com.prilavex.genius.pages.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.brirevan.payapi.paymanager.PayApiManager;
import com.prilavex.base.webview.WebViewActivity;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.pages.dubbing.album.AlbumActivity;
import com.prilavex.peiyin.genius.AppTestSupport;
import com.prilavex.peiyin.genius.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import standin.backend.BackendServer;

/** J33: an SVIP gate's buy page → xtcdubbing://common_buy → BuyVipActivity → the pay stand-in. */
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

    /** SVIP album 1002: its paid course 202 shows the SVIP dialog, whose confirm opens the buy page. */
    private Activity buyFromSvipAlbum() {
        AlbumActivity.launch(main, null, "1002");
        Activity album = AppTestSupport.next(main).get();
        List<View> covers = find(album.getWindow().getDecorView(), v -> v.getId() == R.id.img_cover);
        covers.get(1).performClick(); // 201 is free, 202 needs SVIP
        return confirmAndTapBuyLink(album);
    }

    private Activity confirmAndTapBuyLink(Activity from) {
        AppTestSupport.idle();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof TextView && "我知道了".contentEquals(((TextView) v).getText())).get(0).performClick();
        Activity web = AppTestSupport.next(from).get();
        assertTrue(web instanceof WebViewActivity);
        WebView webView = web.findViewById(R.id.webView);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "xtcdubbing://common_buy?pid=2"));
        Activity buy = AppTestSupport.next(web).get();
        assertTrue(buy instanceof BuyVipActivity);
        return buy;
    }

    @Test
    public void unpaidAnswerLeavesTheUserWithoutSvip() {
        Activity buy = buyFromSvipAlbum();
        assertTrue(AppTestSupport.idleUntil(buy::isFinishing, 10000));

        assertNotNull("funds/vipMember made an order", server.lastOrderId(uid));
        assertEquals("支付异常", ShadowToast.getTextOfLatestToast());
        assertFalse(FZLoginManager.getInstance().getUser().isSVip());
    }

    @Test
    public void paidAnswerRefreshesTheUser() {
        PayApiManager.setNextResultPaid(true);
        Activity buy = buyFromSvipAlbum();
        // the pay platform's notice reaches the server while the watch pay sheet answers the app
        assertTrue(AppTestSupport.idleUntil(() -> server.lastOrderId(uid) != null, 10000));
        server.markOrderPaid(server.lastOrderId(uid));

        assertTrue(AppTestSupport.idleUntil(() -> buy.isFinishing()
                && FZLoginManager.getInstance().getUser().isSVip(), 10000));
    }

    @Test
    public void moreThanOneYearIsRefusedBeforeAnyOrder() {
        server.makeVip(uid, true, System.currentTimeMillis() / 1000 + 200L * 24 * 3600);
        AppTestSupport.loginAsWatchUser();
        // an SVIP user renews from the Me tab
        main.findViewById(R.id.layout_is_vip).performClick();
        Activity buy = confirmAndTapBuyLink(main);
        assertTrue(AppTestSupport.idleUntil(buy::isFinishing, 10000));

        assertEquals("总购买时间超过1年暂无法购买~", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastOrderId(uid));
    }

    private static List<View> find(View view, Predicate<View> match) {
        List<View> out = new ArrayList<>();
        if (match.test(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) view).getChildAt(i), match));
            }
        }
        return out;
    }
}
