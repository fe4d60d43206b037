/*
 * Starts the app, builds the test menu's MainActivity and logs in as 13800000000 with password
 * 123456. It waits up to 10 seconds for user 10001 to be stored and checks the name shown. It then
 * clicks every menu button in turn, requires each click to start an activity, and checks the
 * target class only for the home button.
 */
package com.prilavex.dubbing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.prilavex.dubbing.databinding.ActivityMainBinding;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.pages.home.HomeActivity;
import com.prilavex.peiyin.genius.AppTestSupport;
import com.prilavex.peiyin.genius.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The test menu logs in by phone and password and its buttons open their screens. */
@RunWith(RobolectricTestRunner.class)
public class TestMenuTest {

    @Test
    public void logsInByPhoneAndOpensItsScreens() {
        AppTestSupport.startApp();
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) menu.findViewById(R.id.edit_account)).setText("13800000000");
        ((EditText) menu.findViewById(R.id.edit_password)).setText("123456");
        menu.findViewById(R.id.btn_login).performClick();
        AppTestSupport.idleUntil(() -> FZLoginManager.getInstance().getUser().uid == 10001, 10000);
        assertEquals("小明", ((TextView) menu.findViewById(R.id.tv_name)).getText().toString());

        // The binding is read back from the first child of the content view, where the menu's
        // data-bound layout is attached.
        ActivityMainBinding binding = DataBindingUtil.getBinding(((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0));
        Button[] screens = {binding.btnHome, binding.btnCourseDetail, binding.btnDubbing, binding.btnLoginPage,
                binding.btnPersonal, binding.btnAlbum, binding.btnVolumeChange, binding.btnMyWork, binding.btnWordMain,
                binding.btnSearchWord, binding.btnFmCourse, binding.btnFmAudioList, binding.btnDubbingShow,
                binding.btnShare, binding.btnWordDetail, binding.btnFmPlay};
        for (Button button : screens) {
            button.performClick();
            // Taking the next recorded start right after each click ties each intent to the button
            // just clicked; a click that starts nothing yields null.
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertNotNull(button.getText() + " opens a screen", started);
            if (button == binding.btnHome) {
                assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
            }
        }
    }
}
