/*
 * Shows one web page, passed in the "url" intent extra, inside a WebView and turns custom-scheme
 * links into native screens. openUrl is the entry point: a URL containing "xtcdubbing" anywhere
 * goes to handleXtcScheme, and any other URL starts this activity. onCreate enables JavaScript and
 * appends the user's uid, token and openid only when isWhitelistedUrl accepts the URL. It then
 * loads the URL and installs a WebViewClient that checks every later navigation against the same
 * list. The pageLoaded flag, set by onPageFinished, decides whether navigations are intercepted or
 * left to the WebView, and onDestroy tears the WebView down.
 */
package com.prilavex.base.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fz.lib.net.base.FZNetBaseSubscriber;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.net.bean.FZResponse;
import com.fz.lib.utils.FZUtils;
import com.prilavex.base.FZGBaseActivity;
import com.prilavex.base.net.FZNetManager;
import com.prilavex.base.sp.FZPreferenceHelper;
import com.prilavex.dubbing.databinding.ActivityWebviewBinding;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.genius.pages.dubbing.album.AlbumActivity;
import com.prilavex.genius.pages.dubbing.data.AlbumDetail;
import com.prilavex.genius.pages.fmaudio.detail.FmCourseDetailPlayActivity;
import com.prilavex.genius.pages.login.LoginActivity;
import com.prilavex.genius.pages.vip.BuyVipActivity;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends FZGBaseActivity {
    /**
     * Written by shouldOverrideUrlLoading after the first page load: false when a web link is
     * reloaded in place, true when a non-web link is passed to handleXtcScheme.
     */
    boolean redirectPending;
    ActivityWebviewBinding binding;
    /**
     * Stays false until the first onPageFinished; until then whitelisted navigations return false,
     * so the WebView follows redirects of the initial load itself.
     */
    boolean pageLoaded;

    public static boolean isWhitelistedUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String whitelist[] = new String[]{"qupeiyin", "xtcdubbing", "singsound", "qiniu", "chivox", "weixin", "sensorsdata", "qq.com","douyin","dingtalk"};
        Uri uri = Uri.parse(url.startsWith("www.") ? "http://" + url : url);
        String scheme = uri.getScheme();
        String urlHost = uri.getHost();
        for (String host : whitelist) {
            if (host.equals(scheme) || (urlHost != null && urlHost.contains(host))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The branch is chosen by a substring test on the whole string; a null url skips it and starts
     * the activity with a null extra.
     */
    public static void openUrl(Context context, String url) {
        if (url != null && url.indexOf("xtcdubbing") != -1) {
            handleXtcScheme(context, url);
        } else {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

    /**
     * Reads the host as the action name and the query parameters as its arguments: common_buy
     * opens BuyVipActivity with pid, goto_album opens AlbumActivity with albumId, and
     * audio_lesson_detail fetches the album first. Other actions and schemes do nothing, and any
     * exception, such as from a null scheme or host, is caught. Returns true on every path, so
     * shouldOverrideUrlLoading treats every non-web link as consumed.
     */
    public static boolean handleXtcScheme(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String action = uri.getHost();
            if (scheme.equals("xtcdubbing")) {
                Map<String, String> queryMap = new HashMap<>();
                // When a key repeats, getQueryParameter returns its first value, so the map keeps
                // one value per key.
                for (String key : uri.getQueryParameterNames()) {
                    queryMap.put(key, uri.getQueryParameter(key));
                }
                if (action.equals("common_buy")) {
                    BuyVipActivity.start(context, queryMap.get("pid"));
                } else if (action.equals("goto_album")) {
                    AlbumActivity.launch(context, null, queryMap.get("albumId"));
                } else if (action.equals("audio_lesson_detail")) {
                    String id = queryMap.get("id");
                    // The request runs asynchronously; the target screen opens only from
                    // onSuccess, and only when data.data is non-null.
                    FZNetBaseSubscription.subscribe2(FZNetManager.getInstance().getNetApi().getAlbumDetail(id), new FZNetBaseSubscriber<FZResponse<AlbumDetail>>() {
                        @Override
                        public void showToast(String error) {
                            super.showToast(error);
                        }

                        @Override
                        public void onSuccess(FZResponse<AlbumDetail> data) {
                            super.onSuccess(data);
                            if (data.data != null) {
                                // For an SVIP album, an isGuider2 user goes to LoginActivity and a
                                // user without SVIP goes to the purchase page; for other albums
                                // only the isGuider2 check applies. Anyone passing the checks
                                // reaches FmCourseDetailPlayActivity with the same id.
                                if (data.data.isSvip()) {
                                    if (FZLoginManager.getInstance().isGuider2()) {
                                        LoginActivity.start(context);
                                        return;
                                    }
                                    if (!FZLoginManager.getInstance().getUser().isSVip()) {
                                        // This https URL lacks "xtcdubbing", so openUrl shows it
                                        // in a new WebViewActivity.
                                        WebViewActivity.openUrl(context, "https://wapcdn.dubapp.example/app/vendor/buy.html?new");
                                        return;
                                    }
                                } else {
                                    if (FZLoginManager.getInstance().isGuider2()) {
                                        LoginActivity.start(context);
                                        return;
                                    }
                                }
                                FmCourseDetailPlayActivity.launch(
                                        context,
                                        id
                                );
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebviewBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        Map<String, String> headers = new HashMap<>();
        headers.put("APP-VERSION", FZUtils.getVersionName(activity));
        headers.put("APP-VERSION-CODE", String.valueOf(FZUtils.getVersionCode(activity)));
        headers.put("APP-NAME", "xtc");

        // Pins text zoom at 100 percent and lets media start playing without a user tap.
        binding.webView.getSettings().setTextZoom(100);
        binding.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        Log.e("WebViewActivity:loadUrl", "url: " + getIntent().getStringExtra("url"));

        String url = getIntent().getStringExtra("url");
        // JavaScript is decided once, from the first URL only; later navigations in the same
        // WebView keep this setting. It and the user agent are set before loadUrl, so the first
        // request already uses them.
        binding.webView.getSettings().setJavaScriptEnabled(isWhitelistedUrl(url));
        // Appends ";APP=xtc;APP-VERSION=" plus the version name to the default user agent, so
        // every request from this WebView carries the app name and version.
        binding.webView.getSettings().setUserAgentString(binding.webView.getSettings().getUserAgentString() + ";APP=xtc;" + "APP-VERSION=" + FZUtils.getVersionName(activity));

        // Credentials are added only when isGuider2 is false and the URL passed the whitelist,
        // which also guarantees url is non-null here. The separator depends on an existing "?": a
        // URL ending in "/p?x=1" becomes "/p?x=1&uid=…&token=…&openid=…", while one ending in "/p"
        // gets "/p?uid=…".
        if (!FZLoginManager.getInstance().isGuider2() && isWhitelistedUrl(url)) {
            FZUser user = FZLoginManager.getInstance().getUser();
            if (url.indexOf("?") != -1) {
                url += ("&uid=" + user.uid + "&token=" + user.auth_token + "&openid=" + FZPreferenceHelper.getInstance().getXtcCode());
            } else {
                url += ("?uid=" + user.uid + "&token=" + user.auth_token + "&openid=" + FZPreferenceHelper.getInstance().getXtcCode());
            }
        }
        // setSafeBrowsingEnabled exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.webView.getSettings().setSafeBrowsingEnabled(true);
        }
        binding.webView.loadUrl(url);

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("WebViewActivity:", "onPageStarted");
            }

            // Any finished page, including an error page, sets pageLoaded and hides the progress
            // layout. The HTTP and network error callbacks below hide it too, so it disappears on
            // whichever comes first.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageLoaded = true;
                Log.e("WebViewActivity:", "onPageFinished");
                binding.layoutProgress.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //不要调用proceed,否则会存在url劫持的风险
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("WebViewActivity:", "shouldOverrideUrlLoading: " + url);
                if (!isWhitelistedUrl(url)) {
                    Log.w("WebViewActivity:", "url中不包含qupeiyin，网页不允许加载");
                    return true;
                }
                if (pageLoaded) {
                    if (url.startsWith("www.")) {
                        url = "http://" + url;
                    }
                    // The "http" prefix test also matches "https".
                    if (url.startsWith("http") || url.startsWith("ftp")) {
                        redirectPending = false;
                        view.loadUrl(url);
                        return true;
                    } else {
                        redirectPending = true;
                        return handleXtcScheme(activity, url);
                    }
                } else {
                    return false;
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                binding.layoutProgress.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                binding.layoutProgress.setVisibility(View.GONE);
            }
        });

        binding.webView.setWebChromeClient(new WebChromeClient() {
        });
    }

    /**
     * Runs the teardown after super.onDestroy inside one try, so an exception in any step skips
     * the remaining steps. The order stops network and script activity first, blanks and hides the
     * view, clears cache and history, then removes child views and detaches the WebView from its
     * parent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // 停止加载网页内容
            binding.webView.stopLoading();
            // 停止浏览器对JavaScript脚本的支持
            binding.webView.getSettings().setJavaScriptEnabled(false);
            // 重新加载空白页
            binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // 将WebView隐藏
            binding.webView.setVisibility(View.GONE);
            // Passing true also deletes the disk cache, which is shared by every WebView in the
            // app.
            binding.webView.clearCache(true);
            binding.webView.clearHistory();
            binding.webView.clearView();

            binding.webView.removeAllViews();
            ViewParent parent = binding.webView.getParent();
            // getParent is null once the view is already detached, so the removal is guarded.
            if (parent != null) {
                ((ViewGroup) parent).removeView(binding.webView);
            }
        } catch (Exception e) {
        }
    }
}
