/*
 * Drives the account module's screens the way callers reach them. ARouter fires each route, the
 * activity Robolectric records is built from that intent, and its views are used directly. Results
 * are checked on toasts, activity results and the user kept by SharedPreferenceProxy. Each test
 * gets its own backend server, on which mobile 13800000000 logs in with 123456 and is expected to
 * be user 10001. setUp registers ARouter again for the current Robolectric application, and
 * tearDown restores RxJava's schedulers and the previous backend URL.
 */
package com.fz.module.account;

import static com.prilavex.peiyin.genius.AppTestSupport.idle;
import static com.prilavex.peiyin.genius.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fz.module.account.bindPhone.BindPhoneActivity;
import com.fz.module.account.data.source.local.SharedPreferenceProxy;
import com.fz.module.account.inputAuthCode.InputAuthCodeActivity;
import com.fz.module.account.logout.LogoutActivity;
import com.fz.module.account.password.ChangePasswordActivity;
import com.fz.module.account.password.ForgetPasswordActivity;
import com.fz.module.account.passwordLogin.PasswordLoginActivity;
import com.fz.module.service.router.LoginInterceptor;
import com.prilavex.dubbing.GeniusApplication;
import com.prilavex.genius.pages.login.LoginActivity;
import com.prilavex.peiyin.genius.AppTestSupport;
import com.prilavex.peiyin.genius.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

/** The account module's screens, reached through ARouter as its callers reach them. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Passed to every route as phoneNumber; the password screen is expected to show it prefilled.
     */
    private static final String MOBILE = "13800000000";
    private BackendServer server;
    /**
     * The shared server's URL, put back in tearDown so later tests reach it again.
     */
    private String previousBackend;

    @Before
    public void setUp() throws Exception {
        // own server (these tests change the seeded user's password and tokens); the shared one signs the package
        previousBackend = AppTestSupport.server().url();
        // Port 0 asks for any free port.
        server = BackendServer.start(0);
        System.setProperty("genius.backend.url", server.url());
        // ARouter keeps its registrations in statics across Robolectric's applications: register again for this one
        setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        setStatic("com.alibaba.android.arouter.core.InterceptorServiceImpl", "interceptorHasInit", false);
        // Warehouse.clear is not accessible, so it is looked up, opened and invoked by reflection
        // with a null receiver, as a static method.
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        ((GeniusApplication) RuntimeEnvironment.getApplication()).initRouter();
    }

    @After
    public void tearDown() {
        // Undoes the computation scheduler handler that codeLoginWithTheSentCode installs;
        // otherwise its TestScheduler would reach later tests.
        RxJavaPlugins.reset();
        server.stop();
        // setProperty rather than clearProperty, so the shared server stays in effect for other
        // test classes.
        System.setProperty("genius.backend.url", previousBackend);
    }

    @Test
    public void routesOpenEachAccountScreen() {
        // paths and screens are parallel arrays: the route at index i must open the activity at
        // index i.
        String[] paths = {"/account/loginPassword", "/account/inputAuthCode", "/account/forgetPassword",
                "/account/changePassword", "/account/bindPhone", "/account/logout"};
        Class<?>[] screens = {PasswordLoginActivity.class, InputAuthCodeActivity.class, ForgetPasswordActivity.class,
                ChangePasswordActivity.class, BindPhoneActivity.class, LogoutActivity.class};
        for (int i = 0; i < paths.length; i++) {
            assertEquals(screens[i], open(paths[i]).getClass());
        }
    }

    @Test
    public void passwordLoginStoresTheUserAndAWrongPasswordShowsTheMessage() {
        Activity login = open("/account/loginPassword");
        assertEquals(MOBILE, text(login, R.id.et_phone_number));
        // The wrong password must produce the error toast and leave the screen open.
        submitPassword(login, "654321");
        awaitToast("手机号或密码错误");
        assertFalse(login.isFinishing());

        submitPassword(login, "123456");
        // The right password must finish the screen with RESULT_OK and store user 10001.
        assertTrue(idleUntil(login::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("10001", SharedPreferenceProxy.getInstance().getUser().getUserId());
    }

    @Test
    public void codeLoginWithTheSentCode() {
        // A TestScheduler replaces RxJava's computation scheduler, so advanceTimeBy passes the
        // 60-second countdown at once. idle then runs the main-thread work that the countdown
        // posted.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Activity screen = open("/account/inputAuthCode");
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        idle();
        TextView retry = screen.findViewById(R.id.tv_retry);
        assertTrue(retry.isEnabled());
        // The retry tap requests a new code. server.lastSmsCode returns the code sent to this
        // number, so the test enters exactly that code.
        retry.performClick();
        awaitToast("验证码已发送");

        ((TextView) screen.findViewById(R.id.et_auth_code)).setText(server.lastSmsCode(MOBILE));
        // There is no submit tap: the entered code alone must log in and finish the screen.
        assertTrue(idleUntil(screen::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("10001", SharedPreferenceProxy.getInstance().getUser().getUserId());
    }

    @Test
    public void resetPasswordChangesWhatTheNextLoginAccepts() {
        // This test changes the password to abc123 on its own server, which is why each test
        // starts a fresh one.
        Activity forget = open("/account/forgetPassword");
        forget.findViewById(R.id.tv_get_code).performClick();
        awaitToast("验证码已发送");
        ((TextView) forget.findViewById(R.id.et_auth_code)).setText(server.lastSmsCode(MOBILE));
        ((TextView) forget.findViewById(R.id.et_password)).setText("abc123");
        forget.findViewById(R.id.tv_sure).performClick();
        assertTrue(idleUntil(forget::isFinishing, 5000));

        // After the reset, the old 123456 must be rejected and abc123 accepted.
        Activity login = open("/account/loginPassword");
        submitPassword(login, "123456");
        awaitToast("手机号或密码错误");
        submitPassword(login, "abc123");
        assertTrue(idleUntil(login::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void interceptorSendsAGuestToLogin() {
        // The interceptor is called directly, without navigation, on a postcard whose extra is set
        // to 1. With no one logged in, it must interrupt the route and start LoginActivity.
        Postcard card = ARouter.getInstance().build("/account/logout");
        card.setExtra(1);
        LoginInterceptor interceptor = new LoginInterceptor();
        interceptor.init(RuntimeEnvironment.getApplication());
        // A one-slot array lets the anonymous callback report back. The assertion right after
        // process requires the callback to have run before process returned.
        boolean[] interrupted = {false};
        interceptor.process(card, new InterceptorCallback() {
            @Override
            public void onContinue(Postcard postcard) {
            }

            @Override
            public void onInterrupt(Throwable exception) {
                interrupted[0] = true;
            }
        });
        assertTrue(interrupted[0]);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Navigates as the module's callers do (phone number extra) and builds the screen ARouter started. */
    private Activity open(String path) {
        // Robolectric only records the start that ARouter makes. The activity is therefore built
        // from the recorded intent with setup, which runs create, start and resume.
        ARouter.getInstance().build(path).withString("phoneNumber", MOBILE).navigation();
        try {
            Intent intent = nextStarted();
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // A recorded class that cannot be loaded fails the test instead of surfacing a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    private static Intent nextStarted() {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call consumes one start.
        // Polling for up to 5 seconds covers starts made on a later looper turn.
        idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
        assertNotNull("ARouter started no activity", started[0]);
        return started[0];
    }

    private static void submitPassword(Activity login, String password) {
        // Clears earlier toasts, so awaitToast cannot be satisfied by the same message from a
        // previous attempt.
        ShadowToast.reset();
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        // Runs whatever the text change posted before the login tap.
        idle();
        login.findViewById(R.id.tv_login).performClick();
    }

    private static void awaitToast(String text) {
        // The boolean from idleUntil is ignored. The assertEquals that follows fails with the
        // actual toast text when the message never came.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Static fields only, so the target object is null; used for ARouter's non-public init flags.
     */
    private static void setStatic(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
