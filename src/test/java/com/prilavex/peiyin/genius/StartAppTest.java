/*
 * Starts the app through AppTestSupport from the manifest's launcher and checks three paths: the
 * consent screen on a first start with its four protocol links, the home shell with its three tabs
 * after agreeing, and a second start in the same test that skips the consent and lets the splash
 * clip end. print writes what each screen shows to standard output by walking the visible view
 * tree. It labels each page of a ViewPager with the fragment whose root view that page is, using a
 * map that collectFragments builds from the fragment managers.
 */
package com.prilavex.peiyin.genius;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;
import com.prilavex.genius.pages.login.splash.SplashActivity;
import com.prilavex.genius.pages.main.DubHomeFrament;
import com.prilavex.genius.pages.main.FmHomeFragment;
import com.prilavex.genius.pages.main.MainActivity;
import com.prilavex.genius.pages.main.MainFragment;
import com.prilavex.genius.pages.main.MeHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The start command of the README: starts the backend stand-in and the app from the manifest's
 * launcher, and prints what the consent screen and, after agreeing, the home tabs show.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void firstStartShowsConsentWithItsFourLinks() {
        // launchSplash does not tap the consent, so the consent is still on screen.
        Activity splash = AppTestSupport.launchSplash().get();
        print(splash);
        assertTrue(splash instanceof SplashActivity);
        assertTrue(splash.findViewById(R.id.layoutPrivacy).isShown());

        TextView content = splash.findViewById(R.id.tv_privacy_content);
        Spanned text = (Spanned) content.getText();
        TreeSet<String> urls = new TreeSet<>();
        // Each span's click must start one activity whose url extra is read; a span that starts
        // nothing gives null and fails with NullPointerException. A TreeSet ignores span order but
        // collapses duplicates, so four different targets are needed.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            span.onClick(content);
            urls.add(shadowOf(splash).getNextStartedActivity().getStringExtra("url"));
        }
        assertEquals(new TreeSet<>(Arrays.asList(
                "https://app.example/home/Protocols/detail/id/52",
                "https://app.example/home/Protocols/detail/id/53",
                "https://app.example/home/Protocols/detail/id/54",
                "https://app.example/home/Protocols/detail/id/55")), urls);
    }

    @Test
    public void agreeOpensMainActivityWithItsThreeTabs() {
        Activity main = AppTestSupport.startApp().get();
        print(main);
        assertTrue(main instanceof MainActivity);
        // The home shell is the fragment placed in layout_content; its child fragment manager
        // holds the tab fragments.
        MainFragment shell = (MainFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.layout_content);
        ViewPager pager = shell.getView().findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 1 of pages 0 to 2 is the second page.
        assertEquals("Listen is the start tab", 1, pager.getCurrentItem());
        List<Class<?>> tabs = new ArrayList<>();
        for (Fragment f : shell.getChildFragmentManager().getFragments()) {
            tabs.add(f.getClass());
        }
        // containsAll checks that the three types are present, not their order; the list is
        // printed when the check fails.
        assertTrue(tabs.toString(), tabs.containsAll(Arrays.asList(DubHomeFrament.class, FmHomeFragment.class, MeHomeFragment.class)));
    }

    @Test
    public void secondStartSkipsTheConsentAndPlaysTheSplashClip() throws Exception {
        // Both starts happen in one test and share one application, so newProcess returns early on
        // the second and the agreed consent carries over.
        AppTestSupport.startApp();
        Activity splash = AppTestSupport.launchSplash().get();
        print(splash);
        assertFalse(splash.findViewById(R.id.layoutPrivacy).isShown());
        // the splash clip plays to its end, then the home shell opens
        Player clip = AppTestSupport.player(splash);
        // The clip was read before next(), which runs Robolectric's clock until MainActivity is
        // started, so its final state can be checked afterwards.
        assertTrue(AppTestSupport.next(splash).get() instanceof MainActivity);
        // Printed before the asserts, so the position or the error cause shows even when they
        // fail.
        System.out.println("   splash clip: " + (clip.getPlayerError() == null
                ? "played to " + clip.getCurrentPosition() + " of " + clip.getDuration() + " ms" : clip.getPlayerError().getCause()));
        assertNull(clip.getPlayerError());
        assertEquals(Player.STATE_ENDED, clip.getPlaybackState());
    }

    /** Prints the activity and the texts it shows (what a person would see); pager pages one by one, as tabs. */
    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        Map<View, String> fragments = new HashMap<>();
        // Only a FragmentActivity has a support fragment manager to take tab labels from; other
        // activities print without labels.
        if (activity instanceof FragmentActivity) {
            collectFragments(((FragmentActivity) activity).getSupportFragmentManager(), fragments);
        }
        print("   ", activity.getWindow().getDecorView(), fragments);
    }

    private static void collectFragments(FragmentManager manager, Map<View, String> fragments) {
        for (Fragment f : manager.getFragments()) {
            // A fragment without a view is skipped together with its child fragments.
            if (f.getView() != null) {
                fragments.put(f.getView(), f.getClass().getSimpleName());
                collectFragments(f.getChildFragmentManager(), fragments);
            }
        }
    }

    private static void print(String indent, View view, Map<View, String> fragments) {
        // An INVISIBLE or GONE view hides its whole subtree, matching what a person sees.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                children.add(((ViewGroup) view).getChildAt(i));
            }
            if (view instanceof ViewPager) {
                // Pager pages are sorted by their left edge, so tabs print in screen order rather
                // than in the order they were added.
                children.sort(Comparator.comparingInt(View::getLeft));
            }
            for (View child : children) {
                if (view instanceof ViewPager) {
                    // The label is the fragment whose root view is this page; a page that is no
                    // fragment's root prints null.
                    System.out.println(indent + "-- tab " + fragments.get(child));
                }
                print(view instanceof ViewPager ? indent + "   " : indent, child, fragments);
            }
        }
    }
}
