/*
 * Delivers a WeChat auth reply the way the WeChat SDK does: MMessageActV2.send starts
 * WXEntryActivity with the reply bundle. The test builds that activity from the recorded intent
 * and then checks that exactly one action_wechat broadcast carries the result. The app is started
 * and LoginProxy is initialised with a WeChat app id before anything is sent.
 */
package com.prilavex.peiyin.genius.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.fz.lib.loginshare.login.LoginConfig;
import com.fz.lib.loginshare.login.LoginProxy;
import com.prilavex.peiyin.genius.AppTestSupport;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** WeChat's auth reply reaches WXEntryActivity and becomes the app's action_wechat broadcast. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void authReplyBecomesTheWechatBroadcast() {
        AppTestSupport.startApp();
        Application app = RuntimeEnvironment.getApplication();
        LoginConfig config = new LoginConfig();
        config.wechatAppId = "wx-test-app";
        LoginProxy.getInstance().init(app, config);
        List<Intent> got = new ArrayList<>();
        // Registered on the application before the reply is sent, so a broadcast sent while
        // WXEntryActivity handles the reply is captured; RECEIVER_NOT_EXPORTED marks the receiver
        // as not exported.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter("action_wechat"), Context.RECEIVER_NOT_EXPORTED);

        // WeChat answers the auth request through the SDK's message channel
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-auth-code-1";
        Bundle bundle = new Bundle();
        // toBundle writes the response fields; the token key is then added to the same bundle that
        // send hands to the activity.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        // Under Robolectric the start is only recorded on the application's shadow, so the reply
        // intent is taken from there.
        Intent reply = shadowOf(app).getNextStartedActivity();

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
        AppTestSupport.idle();
        assertTrue(entry.isFinishing());
        assertEquals(1, got.size());
        // errCode 0 in the response is expected as code 1 in the broadcast, while the auth code
        // passes through unchanged as wechat_code.
        assertEquals(1, got.get(0).getIntExtra("code", 0));
        assertEquals("wx-auth-code-1", got.get(0).getStringExtra("wechat_code"));
    }
}
