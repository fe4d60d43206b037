/*
 * Gives each test a fresh backend server and fresh app singletons, starts the app from its
 * manifest launcher, logs in through the watch auth flow and waits for the app's background work.
 * Robolectric only records started activities, so launchSplash, next and answerWatchAuth take each
 * recorded intent and build the activity from it. Every entry point calls server() first, which
 * resets state once per test application. idle waits for quiet worker threads, idleUntil and
 * runClockUntil poll a condition every 15 ms of real time, and findViews searches view trees.
 */
package com.prilavex.peiyin.genius;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.backend.BackendServer;

/** Shared by the app's tests: the backend stand-in, idling, and the start from the launcher. */
public final class AppTestSupport {

    /**
     * Backend of the current test application; newProcess stops it and starts a new one whenever
     * it sees a new application.
     */
    private static BackendServer server;
    /**
     * The application that server and the cleared singletons belong to, compared by identity to
     * detect the next test.
     */
    private static android.app.Application process;

    private AppTestSupport() {
    }

    /** The backend stand-in (one per process, i.e. per test, with its seeded data); points genius.backend.url at it. */
    public static synchronized BackendServer server() {
        // Runs before the property is written, so the URL written is that of this test's server.
        newProcess();
        // Written on every call, so code that reads the property after a reset sees the new
        // server.
        System.setProperty("genius.backend.url", server.url());
        // an installed app is signed; Robolectric's package has no certificate, and the app sends its MD5 (header Signature)
        android.content.pm.PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Only a package with no signatures gets one, so a later call in the same test keeps the
        // signature already set.
        if (info.signatures == null) {
            info.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("test-certificate".getBytes())};
        }
        return server;
    }

    /**
     * Robolectric makes a new application for each test, but the app's singletons are static and
     * outlive it: a new application is a new process, so the login state in memory starts empty and
     * the user store waits for the new process's database (opened by initSdks) unless it is open.
     * The backend starts afresh too, so no test sees what an earlier one wrote.
     */
    private static void newProcess() {
        // Later calls within one test return here, so the login state and the server survive
        // across helper calls in that test.
        if (process == RuntimeEnvironment.getApplication()) {
            return;
        }
        process = RuntimeEnvironment.getApplication();
        if (server != null) {
            server.stop();
        }
        server = BackendServer.start(0);
        try {
            java.lang.reflect.Field login = com.prilavex.genius.common.manager.FZLoginManager.class.getDeclaredField("instance");
            login.setAccessible(true);
            // Clearing the static instance makes the next FZLoginManager.getInstance() build a new
            // manager, with no user from an earlier test.
            login.set(null, null);
            java.lang.reflect.Field sdks = com.prilavex.dubbing.GeniusApplication.class.getDeclaredField("initialized");
            sdks.setAccessible(true);
            // When initialized is already true for this application, the user DAO is left in
            // place.
            if (!sdks.getBoolean(process)) {
                com.prilavex.genius.data.source.local.GeniusLocalDataSource.getInstance().setUserDao(null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs posted main-looper work and waits (at most ~5 s) until Rx/OkHttp/ExoPlayer threads are quiet. */
    public static void idle() {
        // Bounded by 330 rounds of 15 ms, about 4.95 s of sleep in all; when the app never goes
        // quiet, idle simply returns without reporting it.
        int quiet = 0;
        // rounds of 15 ms real time (the clock that Robolectric shadows does not move by itself)
        for (int round = 0; quiet < 3 && round < 330; round++) {
            ShadowLooper.idleMainLooper();
            // Three quiet rounds in a row are needed; any busy worker thread or pending
            // main-looper message sets the count back to 0.
            quiet = busyThreads() || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
            sleep(15);
        }
    }

    /** Idles (at most timeoutMs) until the condition holds; returns it. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        // Runs timeoutMs / 15 rounds, so 10000 gives 666 rounds, about 10 s. Below 15 ms there are
        // no rounds and false is returned without testing the condition. The condition is tested
        // before each idle, so work run in the last round is not checked.
        for (long round = 0; round < timeoutMs / 15; round++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            ShadowLooper.idleMainLooper();
            sleep(15);
        }
        return false;
    }

    /** Like idleUntil, with Robolectric's clock moving along with real time, so players and timed posts run. */
    public static boolean runClockUntil(BooleanSupplier condition, long timeoutMs) {
        for (long round = 0; round < timeoutMs / 15; round++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            // idleFor advances Robolectric's clock by 15 ms and runs what falls due, so delayed
            // posts and player progress happen; idleMainLooper leaves the clock where it is.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
            sleep(15);
        }
        return false;
    }

    private static boolean busyThreads() {
        // Only threads with these name prefixes count. RUNNABLE or BLOCKED means working, while a
        // pooled thread that is WAITING or TIMED_WAITING for work counts as quiet.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String n = t.getName();
            Thread.State s = t.getState();
            if ((n.startsWith("Rx") || n.startsWith("OkHttp") || n.startsWith("ExoPlayer")
                    || n.startsWith("arch_disk_io") || n.startsWith("AsyncTask"))
                    && (s == Thread.State.RUNNABLE || s == Thread.State.BLOCKED)) {
                return true;
            }
        }
        return false;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of throwing, so an interrupted wait just ends
            // that round early.
            Thread.currentThread().interrupt();
        }
    }

    /** Builds the manifest's launcher activity (SplashActivity) from its launch intent, as the host does. */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> launchSplash() {
        // Makes sure this test's server and reset state exist before the app starts.
        server();
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so the test follows
        // whichever activity the manifest names.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible; idle then lets
            // the start-up work finish.
            ActivityController<Activity> c = (ActivityController<Activity>) Robolectric.buildActivity(cls, launch).setup();
            idle();
            return c;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app from the launcher, agrees to the consent when it shows, and returns the activity started next (MainActivity). */
    public static ActivityController<Activity> startApp() {
        Activity splash = launchSplash().get();
        View agree = splash.findViewById(R.id.tv_agree);
        // On a later start within the same test the consent is not shown, and no click is made.
        if (agree != null && agree.isShown()) {
            agree.performClick();
        }
        return next(splash);
    }

    /** Waits (bounded, letting time pass) for the activity that {@code from} starts and builds it from that intent. */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> next(Activity from) {
        // The clock-moving poll below allows 10500 ms, which is 700 rounds, each advancing the
        // clock 15 ms and sleeping 15 ms. This slot receives the intent the lambda finds.
        Intent[] started = new Intent[1];
        // the clock moves with the wait here: a splash clip plays in (Robolectric's) time
        if (!runClockUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, 10500)) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
            // getNextStartedActivity consumes the intent, so a later call on from returns only
            // activities it starts afterwards.
            ActivityController<Activity> c = (ActivityController<Activity>) Robolectric.buildActivity(cls, started[0]).setup();
            idle();
            return c;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs in as the seeded watch account the way the app does: LoginActivity asks the device account
     * stand-in for a code, then oauth/token, the watch user info and user/third_login (type 7). Runs
     * the app's SDK start (database) first if the consent has not done it. Returns the stored user.
     */
    public static com.prilavex.genius.data.source.local.db.user.FZUser loginAsWatchUser() {
        // initSdks then runs on every call, so the database is open even when the consent was
        // never agreed in this test.
        server();
        ((com.prilavex.dubbing.GeniusApplication) RuntimeEnvironment.getApplication()).initSdks();
        ActivityController<com.prilavex.genius.pages.login.LoginActivity> login =
                Robolectric.buildActivity(com.prilavex.genius.pages.login.LoginActivity.class).setup();
        answerWatchAuth(login);
        // If isGuider2 is still true after the flow, the login ended as a guest, and the latest
        // toast goes into the failure message.
        if (com.prilavex.genius.common.manager.FZLoginManager.getInstance().isGuider2()) {
            throw new AssertionError("watch login left a guest: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        return com.prilavex.genius.common.manager.FZLoginManager.getInstance().getUser();
    }

    /**
     * Moves a started LoginActivity's auth request to the device account stand-in, hands its answer
     * back to LoginActivity (onNewIntent, as the device does) and waits until LoginActivity finishes.
     */
    public static void answerWatchAuth(ActivityController<? extends Activity> login) {
        Intent request = shadowOf(login.get()).getNextStartedActivity();
        if (request == null) {
            throw new AssertionError("LoginActivity sent no auth request");
        }
        // Only create() runs on AuthCenterActivity; its answer is then polled for up to 10 s, and
        // the poll's result is ignored in favour of the null check below.
        Activity center = Robolectric.buildActivity(com.brirevan.setting.AuthCenterActivity.class, request).create().get();
        Intent[] answer = new Intent[1];
        idleUntil(() -> (answer[0] = shadowOf(center).getNextStartedActivity()) != null, 10000);
        if (answer[0] == null) {
            throw new AssertionError("the device account stand-in gave no answer");
        }
        // newIntent delivers the answer through onNewIntent. The wait for LoginActivity to finish
        // is not checked here; loginAsWatchUser's isGuider2 check catches a failed login.
        login.newIntent(answer[0]);
        idleUntil(() -> login.get().isFinishing(), 10000);
    }

    /** Taps more than half a second after the tap before (the app drops quicker ones), then idles. */
    public static void tap(View view) {
        // A condition that is never true makes idleUntil run its full 600 ms, 40 rounds of 15 ms,
        // idling the main looper each round.
        idleUntil(() -> false, 600);
        view.performClick();
        idle();
    }

    /** Taps the last word of the shown English line (tv_en; a tap selects the word's span) and returns the intent it starts. */
    public static Intent tapLastWord(Activity activity) {
        // Only the first shown tv_en under the content view is used.
        TextView line = (TextView) findViews(activity.findViewById(android.R.id.content), v -> v.getId() == R.id.tv_en && v.isShown()).get(0);
        Spannable text = (Spannable) line.getText();
        ClickableSpan last = null;
        // Keeps the span with the largest start offset. The line must hold at least one
        // ClickableSpan; otherwise last stays null and getSpanStart fails.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (last == null || text.getSpanStart(span) > text.getSpanStart(last)) {
                last = span;
            }
        }
        // The word is selected before onClick, as the doc comment above says a tap does.
        Selection.setSelection(text, text.getSpanStart(last), text.getSpanEnd(last));
        last.onClick(line);
        // A tap that started nothing throws, with the latest toast in the message.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started == null) {
            throw new AssertionError("no lookup: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        return started;
    }

    /** The activity's own player (its field "player"), to see what it plays. */
    public static com.google.android.exoplayer2.Player player(Activity activity) throws ReflectiveOperationException {
        // getDeclaredField sees only fields declared on the activity's own class, not inherited
        // ones, so an activity without its own player field throws NoSuchFieldException.
        java.lang.reflect.Field field = activity.getClass().getDeclaredField("player");
        field.setAccessible(true);
        return (com.google.android.exoplayer2.Player) field.get(activity);
    }

    /** The view and its descendants that match, depth first. */
    public static List<View> findViews(View view, Predicate<View> match) {
        List<View> out = new ArrayList<>();
        // The view itself is tested before its children, which are visited in index order, so
        // results come in pre-order.
        if (match.test(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(findViews(((ViewGroup) view).getChildAt(i), match));
            }
        }
        return out;
    }
}
