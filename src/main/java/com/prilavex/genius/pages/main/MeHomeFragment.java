/*
 * Builds the personal home screen: onCreateView sizes its panels from the screen height, wires
 * each tile and button, then calls refreshUserInfo, which switches between a guest layout and a
 * logged-in layout based on FZLoginManager. Tiles that need an account call
 * redirectToLoginIfNeeded first and stop if it sent a guest to LoginActivity. Login, logout and
 * user-info events from EventBus, registered from onCreate to onDestroy, re-run refreshUserInfo on
 * the main thread. Logout goes through MeHomeModel.logOut and account cancellation through
 * MeHomeModel.logOff, whose result returns through loadingStateLiveData and the logOffPending
 * flag; a successful cancellation then runs the same logout path.
 */
package com.prilavex.genius.pages.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.fz.lib.imageloader.ImageLoader;
import com.fz.lib.imageloader.LoaderOptions;
import com.fz.lib.ui.refreshview.LoadingState;
import com.fz.lib.ui.widget.SimpleDialog;
import com.fz.lib.utils.FZUtils;
import com.google.android.exoplayer2.ExoPlayer;
import com.prilavex.base.FZBaseFragment;
import com.prilavex.base.webview.WebViewActivity;
import com.prilavex.dubbing.databinding.FragmentMeHomeBinding;
import com.prilavex.genius.common.audioPlay.FZAudioPlayManager;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.data.event.FZEventRefreshUserInfo;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.genius.pages.login.LoginActivity;
import com.prilavex.genius.pages.login.event.FZLoginEvent;
import com.prilavex.genius.pages.login.event.FZLoginOutEvent;
import com.prilavex.genius.pages.me.BindActivity;
import com.prilavex.genius.pages.me.consumer.ConsumerActivity;
import com.prilavex.genius.pages.me.mywork.MyWorkActivity;
import com.prilavex.genius.pages.nwords.wordmain.WordMainActivity;
import com.prilavex.genius.pages.nwords.wordsearch.WordSearchActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeHomeFragment extends FZBaseFragment {

    /**
     * Scoped to this fragment by ViewModelProvider in onCreate; it owns the network calls and the
     * loading state observed in onCreateView.
     */
    MeHomeModel viewModel;
    ExoPlayer player;
    /**
     * Built on the first showSvipDialog call and reused afterwards, so its texts and listener are
     * set only once.
     */
    SimpleDialog vipDialog;
    /**
     * Assigned in onCreateView; refreshUserInfo and every click handler reach views through it, so
     * refreshUserInfo needs it set before it runs.
     */
    FragmentMeHomeBinding binding;
    /** Set when the user confirms cancelling the account; the next SHOW_CONTENT answers it. */
    private boolean logOffPending;

    /**
     * The server call goes out with the user's token; once it has answered, the local user is
     * cleared, and only then is the logout event posted. Subscribers, this fragment's onEvent
     * among them, therefore see the cleared state.
     */
    private void logOutUser(){
        viewModel.logOut(() -> {
            FZLoginManager.getInstance().clearUser();
            EventBus.getDefault().post(new FZLoginOutEvent());
        });

        // Tracking is sent at once, without waiting for the server, and its exceptions are
        // swallowed so a tracking failure cannot undo the logout request that has already gone
        // out.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("page", "个人主页");// 页面名称
            map.put("elements_type", "按钮");
            map.put("elements_content", "退出登录");
            FZSensorsTrack.track2("app_page_click", map);
        }catch (Exception e){}

    }

    /**
     * Returns true only for a guest (isGuider2), after launching LoginActivity; callers return on
     * true so the guarded screen never opens for a guest, while false lets them continue.
     */
    private boolean redirectToLoginIfNeeded(){
        if(FZLoginManager.getInstance().isGuider2()){
            LoginActivity.start(activity2);
            return true;
        }
        return false;
    }

    public void showSvipDialog(){
        try {
            // Lazy creation: the dialog is configured once, and later calls only show the same
            // instance again.
            if(vipDialog == null){
                SimpleDialog dialog = new SimpleDialog(activity2);
                dialog.setContentText("购买SVIP需要经过爸爸妈妈的同意哦~");
                dialog.setConfirmText("我知道了");
                dialog.setCancelText("再考虑一下");
                dialog.setOnDialogClickListener(new SimpleDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        WebViewActivity.openUrl(activity2, "https://cdn.appsite.example/app/partner/partnerbuy.html?new");
                    }

                    // Cancel adds no action of its own here.
                    @Override
                    public void onCancelClick(View view) {

                    }
                });
                vipDialog = dialog;
            }
            vipDialog.setCancelable(false);
            vipDialog.show();
        }catch (Exception e){
            // If building or showing the dialog throws, the purchase page is opened directly, so
            // the tap still leads to it.
            WebViewActivity.openUrl(activity2, "https://cdn.appsite.example/app/partner/partnerbuy.html?new");
        }

    }

    /**
     * Both branches set the visibility of the same panels, so the screen is redrawn for whichever
     * state FZLoginManager reports. It runs once in onCreateView and again from each of the three
     * EventBus handlers.
     */
    public void refreshUserInfo(){
        // Guest: the grade text and the open-VIP panel stay visible, while user info and the
        // account buttons are hidden.
        if(FZLoginManager.getInstance().isGuider2()){
            binding.layoutIsVip.setVisibility(View.GONE);
            binding.layoutOpenVip.setVisibility(View.VISIBLE);
            binding.btnLogOut.setVisibility(View.GONE);
            binding.btnBind.setVisibility(View.GONE);
            binding.txtGrade.setVisibility(View.VISIBLE);
            binding.layoutUserInfo.setVisibility(View.GONE);
            binding.btnLogOff.setVisibility(View.GONE);
        }else {
            binding.txtGrade.setVisibility(View.GONE);
            binding.layoutUserInfo.setVisibility(View.VISIBLE);
            // The user is read without a null check, so this branch relies on getUser() returning
            // a user whenever isGuider2() is false.
            FZUser user = FZLoginManager.getInstance().getUser();
            ImageLoader imageLoader = ImageLoader.getInstance();
            LoaderOptions options = new LoaderOptions();
            options.setUrl(user.avatar);
            options.setScaleType(0);
            options.setTransformations(LoaderOptions.Transformation.CIRCLE);
            imageLoader.load(binding.imgAvatar, options);
            binding.txtIsVipTime.setText(user.nickname);
            // The level is shown with a V prefix, so dif_level 3 gives V3; the grade below gets
            // its suffix the same way.
            binding.txtLoginTip.setText("V" + user.dif_level);
            binding.tvQuitApp.setText(user.study_stage_grade+"年级");
            if(user.isVip()){
                binding.layoutIsVip.setVisibility(View.VISIBLE);
                binding.layoutOpenVip.setVisibility(View.GONE);
                // Only VIP users see the end time, formatted as year-month-day with a suffix
                // appended.
                binding.tvTips.setText(FZUtils.formatTime(user.getSVipEndTime(),"yyyy-MM-dd") + " 到期");
            }else {
                binding.layoutIsVip.setVisibility(View.GONE);
                binding.layoutOpenVip.setVisibility(View.VISIBLE);
            }

            binding.btnLogOut.setVisibility(View.VISIBLE);
            binding.btnBind.setVisibility(View.VISIBLE);
            // the test entry is only shown for this one account
            if(user.uid == 69133095){
                binding.layoutTest.setVisibility(View.VISIBLE);
            }

            binding.btnLogOff.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) returns the same MeHomeModel for as long as this fragment's
        // ViewModel store lives.
        viewModel = new ViewModelProvider(this).get(MeHomeModel.class);
        // Registered here and unregistered in onDestroy, so the subscription spans the whole
        // fragment, not just its view.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMeHomeBinding.inflate(inflater, container,false);
        // Heights come from the screen height minus 12dp, split into 148ths, and each product is
        // taken before dividing to limit integer rounding. Example: screenH 1480 gives 1480*64/148
        // = 640 for the user-info root, 500 for the VIP panel and 450 for the open-VIP panel.
        int screenH = FZUtils.getScreenHeight(activity2) - FZUtils.dp2px(activity2, 12);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.layoutUserInfoRoot.getLayoutParams();
        params.height = screenH * (148 - 84)/148;
        binding.layoutUserInfoRoot.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) binding.layoutIsVip.getLayoutParams();
        params.height = screenH * 50/148;
        binding.layoutIsVip.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) binding.layoutOpenVip.getLayoutParams();
        params.height = screenH * 45/148;
        binding.layoutOpenVip.setLayoutParams(params);

        // Half of the screen height minus 18dp sizes the four tiles at 41/71 of it. For example, a
        // 1440px screen at density 3 (18dp = 54px) gives (1440-54)/2 = 693 and a tile height of
        // 693*41/71 = 400.
        int screenWith = (FZUtils.getScreenHeight(activity2) - FZUtils.dp2px(activity2, 18))/2;
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) binding.layoutRecitWords.getLayoutParams();
        param.height = screenWith * 41/71;
        binding.layoutRecitWords.setLayoutParams(param);
        binding.layoutRecitWords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(redirectToLoginIfNeeded()){
                    return;
                }
                // The audio service is bound before the word screen opens, while the search tile
                // stops it instead.
                FZAudioPlayManager.getInstance().bindAudioService();
                startActivity(new Intent(activity2, WordMainActivity.class));

                try {
                    Map<String, Object> map = new HashMap<>();
                    map.put("page", "个人主页");// 页面名称
                    map.put("elements_type", "按钮");
                    map.put("elements_content", "背单词");
                    FZSensorsTrack.track2("app_page_click", map);
                }catch (Exception e){}

            }
        });

        param = (ConstraintLayout.LayoutParams) binding.layoutSearchWords.getLayoutParams();
        param.height = screenWith * 41/71;
        binding.layoutSearchWords.setLayoutParams(param);
        binding.layoutSearchWords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(redirectToLoginIfNeeded()){
                    return;
                }
                FZAudioPlayManager.getInstance().stopAudioService();
                startActivity(new Intent(activity2, WordSearchActivity.class));

                try {
                    Map<String, Object> map = new HashMap<>();
                    map.put("page", "个人主页");// 页面名称
                    map.put("elements_type", "按钮");
                    map.put("elements_content", "查单词");
                    FZSensorsTrack.track2("app_page_click", map);
                }catch (Exception e){}
            }
        });

        param = (ConstraintLayout.LayoutParams) binding.layoutMyDub.getLayoutParams();
        param.height = screenWith * 41/71;
        binding.layoutMyDub.setLayoutParams(param);
        binding.layoutMyDub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(redirectToLoginIfNeeded()){
                    return;
                }
                startActivity(new Intent(activity2, MyWorkActivity.class));

                try {
                    Map<String, Object> map = new HashMap<>();
                    map.put("page", "个人主页");// 页面名称
                    map.put("elements_type", "按钮");
                    map.put("elements_content", "作品箱");
                    FZSensorsTrack.track2("app_page_click", map);
                }catch (Exception e){}
            }
        });

        param = (ConstraintLayout.LayoutParams) binding.layoutfeedBack.getLayoutParams();
        param.height = screenWith * 41/71;
        binding.layoutfeedBack.setLayoutParams(param);
        binding.layoutfeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No login check is made, so this tile opens for guests as well.
                startActivity(new Intent(activity2, ConsumerActivity.class));

                try {
                    Map<String, Object> map = new HashMap<>();
                    map.put("page", "个人主页");// 页面名称
                    map.put("elements_type", "按钮");
                    map.put("elements_content", "找客服");
                    FZSensorsTrack.track2("app_page_click", map);
                }catch (Exception e){}

            }
        });
        binding.btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity2, BindActivity.class));

                try {
                    Map<String, Object> map = new HashMap<>();
                    map.put("page", "个人主页");// 页面名称
                    map.put("elements_type", "按钮");
                    map.put("elements_content", "绑定手机号");
                    FZSensorsTrack.track2("app_page_click", map);
                }catch (Exception e){}

            }
        });
        binding.btnLogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logOutUser();
            }
        });

        binding.layoutUserInfoRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result is ignored, so the tracking below is sent for logged-in users too,
                // and the tap does nothing else for them.
                redirectToLoginIfNeeded();

                try {
                    Map<String, Object> map = new HashMap<>();
                    map.put("page", "个人主页");// 页面名称
                    map.put("elements_type", "按钮");
                    map.put("elements_content", "登录");
                    FZSensorsTrack.track2("app_page_click", map);
                }catch (Exception e){}

            }
        });
        binding.layoutOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(redirectToLoginIfNeeded()){
                    return;
                }
                showSvipDialog();

                try {
                    Map<String, Object> map = new HashMap<>();
                    map.put("page", "个人主页");// 页面名称
                    map.put("elements_type", "按钮");
                    map.put("elements_content", "开通会员");
                    FZSensorsTrack.track2("app_page_click", map);
                }catch (Exception e){}

            }
        });

        binding.layoutIsVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This panel shows the same dialog as the open-VIP panel and is tracked under the
                // same label.
                if(redirectToLoginIfNeeded()){
                    return;
                }
                showSvipDialog();

                try {
                    Map<String, Object> map = new HashMap<>();
                    map.put("page", "个人主页");// 页面名称
                    map.put("elements_type", "按钮");
                    map.put("elements_content", "开通会员");
                    FZSensorsTrack.track2("app_page_click", map);
                }catch (Exception e){}
            }
        });

        binding.btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is trimmed; an empty field falls back to a fixed path, and the text is
                // appended to a fixed host without further checks.
                String addr = binding.editH5.getText().toString().trim();
                if(addr.equals("")){
                    addr = "biz/signs/220715/home";
                }
                String h5Addr = "https://h5.appsite.example/"+addr;
                WebViewActivity.openUrl(activity2, h5Addr);
            }
        });
        // Each of the four protocol views opens a fixed page that differs only in its id.
        binding.txtNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.openUrl(activity2, "https://www.appsite.example/home/Protocols/detail/id/55");
            }
        });
        binding.txtVipLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.openUrl(activity2, "https://www.appsite.example/home/Protocols/detail/id/53");
            }
        });
        binding.privacyProtectProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.openUrl(activity2, "https://www.appsite.example/home/Protocols/detail/id/52");
            }
        });

        binding.useProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.openUrl(activity2, "https://www.appsite.example/home/Protocols/detail/id/56");
            }
        });

        binding.btnLogOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only shows the confirmation layer; nothing is sent until tvAgree is tapped.
                binding.layoutLogOut.setVisibility(View.VISIBLE);
            }
        });
        binding.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                binding.layoutLogOut.setVisibility(View.GONE);
                // Set before logOff so that the SHOW_CONTENT which logOff posts on success finds
                // it set.
                logOffPending = true;
                viewModel.logOff();
            }
        });
        binding.tvPrivacyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the confirmation without sending anything and leaves logOffPending
                // unchanged.
                binding.layoutLogOut.setVisibility(View.GONE);
            }
        });

        refreshUserInfo();

        // The observer's lifecycle owner is this fragment's view, so it ends with the view. Only a
        // cancellation confirmed on this fragment is answered, so a retained success is not acted
        // on again.
        viewModel.loadingStateLiveData.observe(getViewLifecycleOwner(), new Observer<LoadingState>() {
            @Override
            public void onChanged(LoadingState state) {
                // Loading is shown for LOADING and hidden for both SHOW_CONTENT and ERROR, so
                // every request started through the model closes its own spinner.
                if(state == LoadingState.LOADING){
                    showLoading();
                }else if(state == LoadingState.SHOW_CONTENT){
                    hideLoading();
                    if(logOffPending){
                        // Cleared before logOutUser, so a later SHOW_CONTENT does not start a
                        // second logout.
                        logOffPending = false;
                        showToast("账号注销申请成功~");
                        logOutUser();
                    }
                }else if(state == LoadingState.ERROR){
                    // Only the loading view is hidden; logOffPending is not reset here.
                    hideLoading();
                }
            }
        });

        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(player != null) {
            player.release();
        }
    }

    /**
     * ThreadMode.MAIN delivers these events on the main thread, which refreshUserInfo needs
     * because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FZLoginEvent event){
        refreshUserInfo();
        // Identification follows the refresh, so it runs after the new user is in FZLoginManager.
        FZSensorsTrack.identifyUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FZEventRefreshUserInfo event){
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FZLoginOutEvent event){
        // When this event comes from logOutUser, the user has already been cleared, so
        // refreshUserInfo takes the guest branch before analytics logout runs.
        refreshUserInfo();
        FZSensorsTrack.logout2();
    }
}
