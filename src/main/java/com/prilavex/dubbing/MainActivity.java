/*
 * A test launcher screen with a button for each page, some opened with fixed ids. The layout's
 * buttons send clicks to a single onClick that compares the view against binding fields. The login
 * button is wired separately: typed phone and password are kept in fields by text watchers and
 * passed to MainViewModel.fetchData. The activity observes stringState only as a signal to reread
 * the logged-in user's nickname.
 */
package com.prilavex.dubbing;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.prilavex.base.FZGBaseActivity;
import com.prilavex.dubbing.databinding.ActivityMainBinding;
import com.prilavex.genius.common.audioPlay.FZAudioPlayManager;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.pages.dubbing.album.AlbumActivity;
import com.prilavex.genius.pages.dubbing.course.CourseDetailActivity;
import com.prilavex.genius.pages.dubbing.dub.DubbingActivity;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingExtra;
import com.prilavex.genius.pages.dubbing.show.DubbingShowActivity;
import com.prilavex.genius.pages.dubbing.volume.VolumeChangeActivity;
import com.prilavex.genius.pages.fmaudio.album.FmCourseActivity;
import com.prilavex.genius.pages.fmaudio.audiolist.FmAudioListActivity;
import com.prilavex.genius.pages.fmaudio.detail.FmCourseDetailPlayActivity;
import com.prilavex.genius.pages.home.HomeActivity;
import com.prilavex.genius.pages.login.LoginActivity;
import com.prilavex.genius.pages.me.mywork.MyWorkActivity;
import com.prilavex.genius.pages.me.personal.PersonalActivity;
import com.prilavex.genius.pages.nwords.searchdetail.SearchWordDetailActivity;
import com.prilavex.genius.pages.nwords.worddetail.WordDetailActivity;
import com.prilavex.genius.pages.nwords.wordmain.WordMainActivity;
import com.prilavex.module.stencil.page.GeniusShareActivity;
import com.prilavex.peiyin.genius.R;
import com.brirevan.authapi.communication.BaseResponse;
import com.brirevan.authapi.interfaces.IAuthApiEventHandler;

public class MainActivity extends FZGBaseActivity implements View.OnClickListener, IAuthApiEventHandler {
    /**
     * These starting values are sent if login is pressed before anything is typed; each edit then
     * replaces the whole value.
     */
    private String phone = "10000000000", password = "your_password";

    private ActivityMainBinding binding;
    private MainViewModel viewModel;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (binding.btnLogout == v) {
            // The name label is refreshed only when clearUser reports success.
            if (FZLoginManager.getInstance().clearUser()) {
                binding.tvName.setText(FZLoginManager.getInstance().getUser().nickname);
            }
        } else if (binding.btnHome == v) {
            startActivity(new Intent(this, HomeActivity.class));
        } else if (binding.btnCourseDetail == v) {
            // Course and dubbing pages are opened with a fixed id.
            startActivity(CourseDetailActivity.createIntent(this, "118187"));
        } else if (binding.btnDubbing == v) {
            startActivity(DubbingActivity.createIntent(this, new DubbingExtra("118187")));
        } else if (binding.btnFmPlay == v) {
            // Binds the audio service before opening the FM player page.
            FZAudioPlayManager.getInstance().bindAudioService();
            startActivity(new Intent(this, FmCourseDetailPlayActivity.class));
        } else if (binding.btnLoginPage == v) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (binding.btnPersonal == v) {
            startActivity(new Intent(this, PersonalActivity.class));
        } else if (binding.btnAlbum == v) {
            startActivity(new Intent(this, AlbumActivity.class));
        } else if (binding.btnVolumeChange == v) {
            startActivity(new Intent(this, VolumeChangeActivity.class));
        } else if (binding.btnMyWork == v) {
            startActivity(new Intent(this, MyWorkActivity.class));
        } else if (binding.btnWordMain == v) {
            startActivity(new Intent(this, WordMainActivity.class));
        } else if (binding.btnSearchWord == v) {
            // Uses the base class's activity field as the context, with a fixed search word.
            startActivity(SearchWordDetailActivity.createIntent(activity, "apple"));
        } else if (binding.btnFmCourse == v) {
            startActivity(new Intent(this, FmCourseActivity.class));
        } else if (binding.btnFmAudioList == v) {
            startActivity(new Intent(this, FmAudioListActivity.class));
        } else if (binding.btnDubbingShow == v) {
            startActivity(DubbingShowActivity.newIntent(MainActivity.this, "1163401699"));
        } else if (binding.btnShare == v) {
            startActivity(new Intent(MainActivity.this, GeniusShareActivity.class));
        } else if (binding.btnWordDetail == v) {
            startActivity(new Intent(MainActivity.this, WordDetailActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Lets the layout's click bindings call onClick on this activity.
        binding.setListener(this);

        // Scoped to this activity, so the same ViewModel and its pending login survive a
        // configuration change.
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // The login button is wired by id here rather than through the onClick dispatch.
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.fetchData(phone, password);
            }
        });
        // The emitted string is ignored; any emission means the login succeeded and the user is
        // reread.
        viewModel.stringState.observe(this, s -> {
            binding.tvName.setText(FZLoginManager.getInstance().getUser().nickname);
        });
        // The initial label shows both the nickname and the uid, while later refreshes show only
        // the nickname.
        binding.tvName.setText("名字" + FZLoginManager.getInstance().getUser().nickname + "uid--->" + FZLoginManager.getInstance().getUser().uid);
        binding.editAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s holds the field's whole current text, not just the change.
                phone = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.editPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Authorization responses are received but not handled.
     */
    @Override
    public void onResponse(BaseResponse baseResponse) {

    }
}
