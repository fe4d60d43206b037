package com.prilavex.base.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.genius.pages.fmaudio.detail.FmCourseDetailPlayActivity;
import com.prilavex.peiyin.genius.AppTestSupport;
import com.prilavex.peiyin.genius.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The in-app browsers: host whitelist, xtcdubbing:// links, the FZWebView page. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private Activity main;

    @Before
    public void setUp() {
        main = AppTestSupport.startApp().get();
        AppTestSupport.loginAsWatchUser();
    }

    private WebView open(String url) {
        WebViewActivity.openUrl(main, url);
        // AppTestSupport.next builds the activity the main screen just started, and the WebView is
        // taken from its layout.
        return AppTestSupport.next(main).get().findViewById(R.id.webView);
    }

    @Test
    public void onlyWhitelistedPagesRunJavaScript() {
        FZUser user = FZLoginManager.getInstance().getUser();
        WebView trusted = open("https://static.qiniu.example/help.html?from=me");
        // A listed host gets JavaScript. Its loaded URL is the given one with the logged-in user's
        // uid and auth_token appended after the existing query.
        assertTrue(trusted.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(trusted).getLastLoadedUrl()
                .startsWith("https://static.qiniu.example/help.html?from=me&uid=" + user.uid + "&token=" + user.auth_token));

        WebView other = open("https://other.example/page.html");
        // Pages on hosts off the list load with JavaScript off.
        assertFalse(other.getSettings().getJavaScriptEnabled());
        // the page is loaded; its links to hosts off the list are not
        shadowOf(other).getWebViewClient().onPageFinished(other, shadowOf(other).getLastLoadedUrl());
        // true from shouldOverrideUrlLoading means the WebView does not follow the link, so the
        // last loaded URL stays the page itself.
        assertTrue(shadowOf(other).getWebViewClient().shouldOverrideUrlLoading(other, "https://evil.example/x"));
        assertEquals("https://other.example/page.html", shadowOf(other).getLastLoadedUrl());
    }

    @Test
    public void audioLessonLinkNeedsSvipForAnSvipAlbum() {
        // 2001 is an SVIP audio album: a user without SVIP gets the buy page
        WebViewActivity.openUrl(main, "xtcdubbing://audio_lesson_detail?id=2001");
        Intent buyPage = waitStarted();
        assertEquals(WebViewActivity.class.getName(), buyPage.getComponent().getClassName());
        // The buy page is another WebViewActivity whose url extra points at buy.html.
        assertTrue(buyPage.getStringExtra("url").contains("buy.html"));

        // 2002 is free: the player opens
        WebViewActivity.openUrl(main, "xtcdubbing://audio_lesson_detail?id=2002");
        assertEquals(FmCourseDetailPlayActivity.class.getName(), waitStarted().getComponent().getClassName());
    }

    @Test
    public void fzWebViewLoadsItsUrlWithTheJsBridge() {
        // /main/fzwebview: nothing in the app navigates there; the route's intent carries the url
        Intent intent = new Intent(main, FZWebViewActivity.class).putExtra("url", "https://static.qiniu.example/h5/task.html");
        // setup runs create, start and resume, so the URL must already be loaded when it returns.
        FZWebViewActivity page = Robolectric.buildActivity(FZWebViewActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.mFZWebView);
        assertEquals("https://static.qiniu.example/h5/task.html", shadowOf(webView).getLastLoadedUrl());
        // Both JavaScript bridge objects must be registered under these names.
        assertNotNull(shadowOf(webView).getJavascriptInterface("clientInterface"));
        assertNotNull(shadowOf(webView).getJavascriptInterface("fZJSExportObject"));

        page.onBackPressed(); // no history: the page closes
        assertTrue(page.isFinishing());
    }

    private Intent waitStarted() {
        Intent[] started = new Intent[1];
        // Polls for up to 10 seconds. Each successful poll removes the intent it returns, so
        // consecutive calls see consecutive starts.
        AppTestSupport.idleUntil(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null, 10000);
        return started[0];
    }
}
