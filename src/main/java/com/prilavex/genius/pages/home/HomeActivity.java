/*
 * Shows the signed-in user and sends each tap to a screen. onCreate inflates the layout and
 * registers this activity as the single click listener for every clickable view. onResume reads
 * the current user again each time the page returns, so a login or profile change shows up.
 * onClick compares the tapped view by identity to pick the target activity.
 */
package com.prilavex.genius.pages.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fz.lib.imageloader.LoaderOptions;
import com.prilavex.base.FZGBaseActivity;
import com.prilavex.dubbing.databinding.ModuleHomeActivityMainBinding;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.pages.dubbing.courselist.CourseListActivity;
import com.prilavex.genius.pages.fmaudio.album.FmCourseActivity;
import com.prilavex.genius.pages.login.LoginActivity;
import com.prilavex.genius.pages.me.personal.PersonalActivity;
import com.prilavex.genius.pages.nwords.wordmain.WordMainActivity;
import com.prilavex.genius.pages.nwords.wordsearch.WordSearchActivity;

/**
 * 旧版首页：头像与昵称，四个入口（配音、听力、查词、单词本）。
 */
public class HomeActivity extends FZGBaseActivity implements View.OnClickListener {
    private ModuleHomeActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleHomeActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Set before any user is bound, so the first image load in onResume already uses the
        // circle transformation.
        binding.setLoaderOptions(new LoaderOptions().setTransformations(LoaderOptions.Transformation.CIRCLE));
        binding.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.setUser(FZLoginManager.getInstance().getUser());
        binding.tvName.setText(FZLoginManager.getInstance().getUser().nickname);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.avatar || v == binding.tvName) {
            // When isGuider2() is true, the avatar or name opens login; otherwise it opens the
            // personal page.
            startActivity(new Intent(this, FZLoginManager.getInstance().isGuider2() ? LoginActivity.class : PersonalActivity.class));
        } else if (v == binding.layoutFirst) {
            startActivity(new Intent(this, CourseListActivity.class));
        } else if (v == binding.layoutSecond) {
            startActivity(new Intent(this, FmCourseActivity.class));
        } else if (v == binding.layoutThird) {
            startActivity(new Intent(this, WordSearchActivity.class));
        } else if (v == binding.layoutFourth) {
            // Any other view does nothing.
            startActivity(new Intent(this, WordMainActivity.class));
        }
    }
}
