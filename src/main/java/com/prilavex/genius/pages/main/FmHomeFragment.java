/*
 * Shows the audio home tab as a list whose rows come from the view model's shared datas list, with
 * the row type chosen by each item's runtime class. A click on a VIP album by a guest or a
 * non-SVIP user stores it in pendingCourse and sends the user to login or to an upgrade dialog.
 * The login and purchase event handlers later read pendingCourse to open that album, and
 * MainFragment clears it when another tab is picked. The fragment is registered on EventBus from
 * onCreate until onDestroy, so those events also arrive while its view does not exist. Playback
 * events reset the header row's play holder.
 */
package com.prilavex.genius.pages.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.lib.ui.refreshview.LoadingState;
import com.fz.lib.ui.widget.SimpleDialog;
import com.prilavex.base.FZBaseFragment;
import com.prilavex.base.view.FZErrorViewHolder;
import com.prilavex.base.view.FZHomeCommonAdVH;
import com.prilavex.base.webview.WebViewActivity;
import com.prilavex.dubbing.databinding.FragmentFmHomeBinding;
import com.prilavex.genius.common.audioPlay.FZAudionPlayEvent;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.data.base.port.FZICourseVideo;
import com.prilavex.genius.data.event.FZEventBuySucess;
import com.prilavex.genius.pages.fmaudio.albums.FmAlbumListActivity;
import com.prilavex.genius.pages.fmaudio.detail.FmCourseDetailPlayActivity;
import com.prilavex.genius.pages.login.LoginActivity;
import com.prilavex.genius.pages.login.event.FZLoginEvent;
import com.prilavex.genius.pages.main.data.AdvertBean;
import com.prilavex.genius.pages.main.data.FmHomeWrapper;
import com.prilavex.genius.pages.main.data.HomeCommonAD;
import com.prilavex.genius.pages.main.data.HomeModuleTitle;
import com.prilavex.genius.pages.main.view.FZHomeModuleTitleVH;
import com.prilavex.genius.pages.main.view.FmHomePlayVH;
import com.prilavex.genius.pages.main.view.FmItemVH;
import com.zhl.commonadapter.BaseViewHolder;
import com.zhl.commonadapter.CommonRecyclerAdapter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FmHomeFragment extends FZBaseFragment {
    /**
     * Created in onCreate; its datas list is the very object handed to the adapter, so the model's
     * in-place refill becomes visible after notifyDataSetChanged.
     */
    FmHomeModel viewModel;
    FragmentFmHomeBinding binding;
    CommonRecyclerAdapter<Object> adapter;

    /**
     * Built on first use and reused afterwards, so its listeners are attached only once.
     */
    SimpleDialog svipDialog;

    /**
     * Confirm opens the purchase page in a WebViewActivity and both buttons only dismiss;
     * pendingCourse is left set, so a later FZEventBuySucess can still open the blocked album.
     */
    private void showSvipDialog() {
        if (svipDialog == null) {
            svipDialog = new SimpleDialog(activity2);
            svipDialog.setContentText("该内容为SVIP内容，必须经过家长同意才能开通~~");
            svipDialog.setConfirmText("我知道了");
            svipDialog.setCancelText("再考虑一下");
            svipDialog.setOnDialogClickListener(new SimpleDialog.OnDialogClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    WebViewActivity.openUrl(activity2, "https://cdn.example/app/svip/buy.html?new");
                    svipDialog.dismiss();
                }

                @Override
                public void onCancelClick(View view) {
                    svipDialog.dismiss();
                }
            });
        }
        svipDialog.show();
    }


    /**
     * Points at the most recently created header holder (view type 4) and stays null until that
     * row is first created; the playback event handler updates it.
     */
    FmHomePlayVH playVH;

    /*
    记录点击的需要会员的课程，登录或购买完成后据此跳转到详情页，之后置为null
     */
    FZICourseVideo pendingCourse;

    public FmHomeFragment() {

    }


    /**
     * Called by MainFragment when the dub or me page is selected, so a login or purchase finished
     * later does not jump to an album picked on a tab the user has left.
     */
    public void clearPendingCourse() {
        pendingCourse = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the fragment, so datas survives view re-creation while the fragment itself
        // lives.
        viewModel = new ViewModelProvider(this).get(FmHomeModel.class);
        // Paired with the unregister in onDestroy; registering here rather than in the view
        // callbacks keeps the login and purchase handlers live for the fragment's whole lifetime.
        EventBus.getDefault().register(this);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFmHomeBinding.inflate(inflater, container, false);
        adapter = new CommonRecyclerAdapter<Object>() {

            // These type numbers must match the checks in createViewHolder. Any other item type falls
            // through to FZErrorViewHolder.
            @Override
            public int getItemViewType(int position) {
                Object object = getItem(position);
                if (object instanceof HomeModuleTitle) {
                    return 3;
                }
                if (object instanceof HomeCommonAD) {
                    return 2;
                }
                if (object instanceof FmHomeWrapper) {
                    return 1;
                }
                if (object instanceof String) {
                    return 4;
                }
                return super.getItemViewType(position);
            }

            @Override
            public BaseViewHolder<Object> createViewHolder(int viewType) {
                if (viewType == 3) {
                    // Moving to a module's album list abandons any blocked album, so pendingCourse
                    // is cleared before navigating.
                    return (BaseViewHolder) new FZHomeModuleTitleVH(new FZHomeModuleTitleVH.FZHomeModuleTitleMoreListener() {
                        @Override
                        public void onMoreClick(HomeModuleTitle title) {
                            pendingCourse = null;
                            FmAlbumListActivity.start(activity2, title.title, title.moduleId);
                        }
                    });
                }
                if (viewType == 2) {
                    return (BaseViewHolder) new FZHomeCommonAdVH(new FZHomeCommonAdVH.Callback() {
                        @Override
                        public void onAdClick(AdvertBean advertBean) {
                            // Clears pendingCourse as other navigations do; the analytics call
                            // runs after the page is opened, and any exception it throws is
                            // swallowed so the click itself is unaffected.
                            pendingCourse = null;
                            WebViewActivity.openUrl(activity2, advertBean.url);
                            try {
                                Map<String, Object> properties = new HashMap<>();
                                properties.put("type", "广告");
                                properties.put("title", advertBean.title);
                                properties.put("ad_id", advertBean.id);
                                properties.put("page", "音频首页");
                                FZSensorsTrack.track2("ad_click", properties);
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onAdButtonClick(HomeCommonAD homeCommonAD, AdvertBean advertBean) {

                        }
                    });
                }
                if (viewType == 1) {
                    return (BaseViewHolder) new FmItemVH(new FmItemVH.FmItemListener() {
                        @Override
                        public void onFmItemClick(FZICourseVideo course) {
                            // Order matters: a guest is sent to login first and the FZLoginEvent
                            // handler then checks SVIP; a guest clicking a non-VIP album fails
                            // both checks and goes straight to the detail page.
                            if (FZLoginManager.getInstance().isGuider2() && course.isVip()) {
                                pendingCourse = course;
                                LoginActivity.start(activity2);
                                return;
                            }

                            // Because isVip() is tested first, getUser() is only reached for VIP
                            // albums clicked by a non-guest.
                            if (course.isVip() && !FZLoginManager.getInstance().getUser().isSVip()) {
                                pendingCourse = course;
                                showSvipDialog();
                                return;
                            }

                            // An allowed click drops any earlier blocked album so that a later
                            // login or purchase does not open it.
                            pendingCourse = null;

                            FmCourseDetailPlayActivity.launch(activity2, course.getId());
                            try {
                                Map<String, Object> properties = new HashMap<>();
                                properties.put("type", "听力专辑");
                                properties.put("title", course.getTitle());
                                properties.put("album_id", course.getId());
                                properties.put("page", "听力首页");
                                properties.put("module", course.getTag());
                                FZSensorsTrack.track2("app_video_click", properties);
                            } catch (Exception e) {

                            }
                        }
                    });
                }

                if (viewType == 4) {
                    // Each header holder created replaces the previous reference, so only the
                    // newest one receives play state updates.
                    playVH = new FmHomePlayVH();
                    return (BaseViewHolder) playVH;
                }
                return new FZErrorViewHolder<>();
            }
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity2));
        binding.recyclerView.setAdapter(adapter);

        // Hands over the model's list itself; after view re-creation it already holds the previous
        // result, so rows show before the new fetch completes.
        adapter.setDataList(viewModel.datas);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /*
    登录后继续打开之前点击的课程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FZLoginEvent event) {
        // A login that yields an SVIP user opens the stored album and clears it; otherwise the
        // upgrade dialog appears again and the album is kept for the purchase event.
        if (pendingCourse != null) {
            if (FZLoginManager.getInstance().getUser().isSVip()) {
                FmCourseDetailPlayActivity.launch(activity2, pendingCourse.getId());
                pendingCourse = null;
            } else {
                showSvipDialog();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetches on every view creation. The observer lives as long as this view,
        // and only SHOW_CONTENT redraws the list; LOADING and ERROR leave it as it is.
        viewModel.fetchData();
        viewModel.loadingStateLiveData.observe(getViewLifecycleOwner(), new Observer<LoadingState>() {
            @Override
            public void onChanged(LoadingState loadingState) {
                if (loadingState == LoadingState.SHOW_CONTENT) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /*
    购买成功后打开之前点击的课程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FZEventBuySucess buySucess) {
        // Opens without re-checking SVIP, since pendingCourse is only ever set for VIP albums and
        // a purchase just completed.
        if (pendingCourse != null) {
            FmCourseDetailPlayActivity.launch(activity2, pendingCourse.getId());
            pendingCourse = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FZAudionPlayEvent audionPlayEvent) {
        if (audionPlayEvent != null) {
            int state = audionPlayEvent.state;
            // Any of these five state codes resets the header holder through updatePlayState(null,
            // 0); other codes leave it unchanged.
            if (state == 10 || state == 3 || state == 0 || state == 9 || state == 4) {
                if (playVH != null) {
                    playVH.updatePlayState(null, 0);
                }
            }
        }
    }

}
