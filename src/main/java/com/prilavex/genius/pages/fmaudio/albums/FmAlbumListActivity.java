/*
 * Shows the FM albums of one module as a paged list under a title row, and gates VIP albums behind
 * login and SVIP status. start passes the title and moduleId in the intent. onCreate sets the
 * title, hands the view model's datas list to the adapter and loads the first page; load-more
 * fetches further pages, and the view model's loading state drives the list display. An album that
 * needs login or SVIP is kept in pendingCourse, and the EventBus login and purchase events resume
 * it by opening the detail player.
 */
package com.prilavex.genius.pages.fmaudio.albums;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.lib.base.activity.BaseActivity;
import com.fz.lib.ui.refreshview.LoadingState;
import com.fz.lib.ui.refreshview.VerticalMoreViewHolder;
import com.fz.lib.ui.refreshview.base.RefreshListener;
import com.fz.lib.ui.widget.SimpleDialog;
import com.prilavex.base.FZGBaseActivity;
import com.prilavex.base.view.FZErrorViewHolder;
import com.prilavex.base.webview.WebViewActivity;
import com.prilavex.dubbing.databinding.ActivityFmAlbumListBinding;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.data.base.port.FZICourseVideo;
import com.prilavex.genius.data.event.FZEventBuySucess;
import com.prilavex.genius.pages.dubbing.albums.AlbumTitleVH;
import com.prilavex.genius.pages.fmaudio.detail.FmCourseDetailPlayActivity;
import com.prilavex.genius.pages.login.LoginActivity;
import com.prilavex.genius.pages.login.event.FZLoginEvent;
import com.prilavex.genius.pages.main.data.FmHomeWrapper;
import com.prilavex.genius.pages.main.view.FmItemVH;
import com.zhl.commonadapter.BaseViewHolder;
import com.zhl.commonadapter.CommonRecyclerAdapter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FmAlbumListActivity extends FZGBaseActivity {

    FmAlbumListViewModel viewModel;
    ActivityFmAlbumListBinding binding;
    CommonRecyclerAdapter<Object> adapter;
    /**
     * Album the user tried to open but could not yet. It is set before sending the user to login
     * or the SVIP dialog, and cleared once opened or when the activity is destroyed.
     */
    FZICourseVideo pendingCourse;
    /**
     * Created on first need and reused afterwards.
     */
    SimpleDialog svipDialog;

    public static void start(Context context, String title, String moduleId) {
        Intent intent = new Intent(context, FmAlbumListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("moduleId", moduleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; the two subscriber methods below receive events only
        // while registered.
        EventBus.getDefault().register(this);
        binding = ActivityFmAlbumListBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(FmAlbumListViewModel.class);
        // Setting the title before the first fetch places the title string at the head of datas.
        viewModel.setTitle(getIntent().getStringExtra("title"));

        adapter = new CommonRecyclerAdapter<Object>() {

            // Strings are title rows (type 1) and FmHomeWrapper items are two-album rows (type 2);
            // anything else falls back to the adapter's default type.
            @Override
            public int getItemViewType(int position) {
                Object obj = getItem(position);
                if (obj instanceof String) {
                    return 1;
                }
                if (obj instanceof FmHomeWrapper) {
                    return 2;
                }
                return super.getItemViewType(position);
            }

            @Override
            public BaseViewHolder<Object> createViewHolder(int viewType) {
                if (viewType == 1) {
                    return new AlbumTitleVH();
                }
                if (viewType == 2) {
                    return new FmItemVH(new FmItemVH.FmItemListener() {
                        @Override
                        public void onFmItemClick(FZICourseVideo data) {
                            // The checks run in order. A VIP album sends a user for whom isGuider2
                            // is true to login, and shows the SVIP dialog to a user without SVIP.
                            // Only otherwise is the album opened and its click tracked.
                            if (FZLoginManager.getInstance().isGuider2() && data.isVip()) {
                                pendingCourse = data;
                                LoginActivity.start(activity);
                                return;
                            }
                            if (data.isVip() && !FZLoginManager.getInstance().getUser().isSVip()) {
                                pendingCourse = data;
                                showSvipDialog();
                                return;
                            }
                            pendingCourse = null;
                            FmCourseDetailPlayActivity.launch(activity, data.getId());
                            // Tracking errors are swallowed, so they cannot disturb the tap after
                            // the album has already been launched.
                            try {
                                Map<String, Object> params = new HashMap<>();
                                params.put("type", "听力专辑");
                                params.put("title", data.getTitle());
                                params.put("album_id", data.getId());
                                params.put("page", "听力列表");//当前容器页面名称
                                params.put("module", data.getTag());
                                FZSensorsTrack.track2("app_video_click", params);
                            } catch (Exception e) {
                            }
                        }
                    });
                }
                return new FZErrorViewHolder<>();
            }
        };
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setDataList(viewModel.datas);
        binding.recyclerView.setMoreViewHolder(new VerticalMoreViewHolder());
        // Pull-to-refresh is off, so only load-more paging runs, reusing the moduleId from the
        // intent.
        binding.recyclerView.setRefreshEnable(false);
        binding.recyclerView.setRefreshListener(new RefreshListener() {
            @Override
            public void onLoadMore() {
                viewModel.fetchData(getIntent().getStringExtra("moduleId"));
            }

            @Override
            public void onRefresh() {
            }
        });
        // Loads the first page; the view model's start offset moves forward by 40 on each
        // non-empty page.
        viewModel.fetchData(getIntent().getStringExtra("moduleId"));
        viewModel.loadingStateLiveData.observe((BaseActivity) activity, new Observer<LoadingState>() {
            @Override
            public void onChanged(LoadingState loadingState) {
                // LOADING changes nothing. NO_MORE and HAVE_MORE both show the list, passing false
                // or true respectively, and ERROR shows the error view.
                if (loadingState == LoadingState.LOADING) {
                    return;
                }
                if (loadingState == LoadingState.NO_MORE) {
                    binding.recyclerView.showList(false);
                } else if (loadingState == LoadingState.HAVE_MORE) {
                    binding.recyclerView.showList(true);
                } else if (loadingState == LoadingState.ERROR) {
                    binding.recyclerView.showError();
                }
            }
        });
    }

    private void showSvipDialog() {
        // The dialog says the content is SVIP and needs a parent's consent. Confirm opens the
        // purchase page in a web view and cancel only dismisses; pendingCourse stays set either
        // way, so a later purchase event can still open it.
        if (svipDialog == null) {
            svipDialog = new SimpleDialog(activity);
            svipDialog.setContentText("该内容为SVIP内容，必须经过家长同意才能开通~");
            svipDialog.setConfirmText("我知道了");
            svipDialog.setCancelText("再考虑一下");
            svipDialog.setOnDialogClickListener(new SimpleDialog.OnDialogClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    WebViewActivity.openUrl(activity, "https://cdn.example/app/shop/buy.html?new");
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

    @Override
    protected void onDestroy() {
        // Clears the pending album and stops EventBus delivery, so no later event opens an album
        // from this closed screen.
        super.onDestroy();
        pendingCourse = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FZLoginEvent event) {
        // After login, an SVIP user goes straight to the pending album; otherwise the SVIP dialog
        // is shown and the album stays pending.
        if (pendingCourse != null) {
            if (FZLoginManager.getInstance().getUser().isSVip()) {
                FmCourseDetailPlayActivity.launch(activity, pendingCourse.getId());
                pendingCourse = null;
            } else {
                showSvipDialog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FZEventBuySucess event) {
        // A successful purchase opens the pending album without re-checking SVIP status.
        if (pendingCourse != null) {
            FmCourseDetailPlayActivity.launch(activity, pendingCourse.getId());
            pendingCourse = null;
        }
    }
}
