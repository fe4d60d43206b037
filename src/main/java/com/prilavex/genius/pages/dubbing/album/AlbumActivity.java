/*
 * Shows one album's courses, taking the title and id from intent extras, in a list that
 * AlbumViewModel fills with a String header row followed by CourseDetail rows. A tapped course
 * opens CourseDetailActivity at once, or is held in mCurrentCourseVideo when the user must first
 * log in or the course needs SVIP. The activity stays on the EventBus from onCreate to onDestroy,
 * so a later login or purchase event can open the held course. The view model's loading state
 * decides when the list appears.
 */
package com.prilavex.genius.pages.dubbing.album;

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
import com.fz.lib.ui.refreshview.base.RefreshListener;
import com.fz.lib.ui.widget.SimpleDialog;
import com.prilavex.base.FZGBaseActivity;
import com.prilavex.base.view.FZErrorViewHolder;
import com.prilavex.base.webview.WebViewActivity;
import com.prilavex.dubbing.databinding.ModuleDubbingActivityAlbumBinding;
import com.prilavex.genius.common.audioPlay.FZAudioPlayManager;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.data.base.port.FZICourseVideo;
import com.prilavex.genius.data.event.FZEventBuySucess;
import com.prilavex.genius.pages.dubbing.albums.AlbumTitleVH;
import com.prilavex.genius.pages.dubbing.course.CourseDetailActivity;
import com.prilavex.genius.pages.dubbing.course.model.CourseDetail;
import com.prilavex.genius.pages.login.LoginActivity;
import com.prilavex.genius.pages.login.event.FZLoginEvent;
import com.prilavex.genius.pages.main.view.CourseItemVH;
import com.zhl.commonadapter.BaseViewHolder;
import com.zhl.commonadapter.CommonRecyclerAdapter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumActivity extends FZGBaseActivity {

    private ModuleDubbingActivityAlbumBinding binding;
    private AlbumViewModel viewModel;
    private CommonRecyclerAdapter<Object> adapter;
    // course waiting for login or an SVIP purchase before it is opened
    private FZICourseVideo mCurrentCourseVideo;

    /**
     * Callers pass the album title and id, and onCreate reads them back under the keys "title" and
     * "albumId". The id is read again for the fetch and for each click event.
     */
    public static void launch(Context context, String title, String albumId) {
        Intent starter = new Intent(context, AlbumActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("albumId", albumId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleDubbingActivityAlbumBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Registration happens here and is undone in onDestroy. Without it, the login and purchase
        // events below never reach this activity.
        EventBus.getDefault().register(this);
        viewModel = new ViewModelProvider(this).get(AlbumViewModel.class);
        // The title reaches the view model before any fetch, so a non-empty extra becomes the
        // header row at once. A null or empty extra leaves mAlbumTitle null, which makes fetchData
        // load the album detail to find the title.
        viewModel.setTitle(getIntent().getStringExtra("title"));
        adapter = new CommonRecyclerAdapter<Object>() {
            // 1: album title header, 2: course item
            @Override
            public int getItemViewType(int position) {
                Object o = getItem(position);
                if (o instanceof String) {
                    return 1;
                } else if (o instanceof CourseDetail) {
                    return 2;
                }
                return super.getItemViewType(position);
            }

            @Override
            public BaseViewHolder<Object> createViewHolder(int viewType) {
                if (viewType == 1) {
                    return new AlbumTitleVH();
                } else if (viewType == 2) {
                    return new CourseItemVH(new CourseItemVH.CourseItemListener() {
                        @Override
                        public void onCourseClick(FZICourseVideo courseVideo) {
                            // Any playing audio is stopped before any of the branches below runs.
                            FZAudioPlayManager.getInstance().stopAudioService();
                            // A guest is sent to log in first, and the course is kept so that
                            // onEvent(FZLoginEvent) can open it once login completes.
                            if (FZLoginManager.getInstance().isGuider2()) {
                                mCurrentCourseVideo = courseVideo;
                                LoginActivity.start(activity);
                                return;
                            } else {
                                // Only a course that is VIP and not free is gated. A VIP course
                                // marked free, or a non-VIP one, opens for any logged-in user.
                                if (courseVideo.isVip() && !courseVideo.isFree()) {
                                    if (!FZLoginManager.getInstance().getUser().isSVip()) {
                                        mCurrentCourseVideo = courseVideo;
                                        showSvipDialog();
                                        return;
                                    }
                                }
                            }
                            // Clearing the held course here stops an earlier one from opening on a
                            // later login or purchase event.
                            mCurrentCourseVideo = null;
                            startActivity(CourseDetailActivity.createIntent(activity, courseVideo.getId()));
                            // Tracking runs after the detail screen is started. Any exception
                            // while building or sending the event is swallowed, so it cannot
                            // escape the tap handler.
                            try {
                                Map<String, Object> params = new HashMap<>();
                                params.put("type", "配音专辑");
                                params.put("title", viewModel.mAlbumTitle);
                                params.put("video_title", courseVideo.getTitle());
                                params.put("album_id", getIntent().getStringExtra("albumId"));
                                params.put("video_id", courseVideo.getId());
                                FZSensorsTrack.track2("app_video_click", params);
                            } catch (Exception e) {
                            }
                        }
                    });
                }
                return new FZErrorViewHolder<>();
            }
        };
        // The adapter reads viewModel.mData, which the view model clears and refills in place when
        // a fetch succeeds.
        adapter.setDataList(viewModel.mData);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is off and both listener callbacks are empty, because the view model
        // loads the album in a single request.
        binding.recyclerView.setRefreshEnable(false);
        binding.recyclerView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
        // The fetch starts before the observer is attached. LiveData hands its latest value to a
        // newly active observer, so a result that arrives first is still shown.
        viewModel.fetchData(getIntent().getStringExtra("albumId"));
        viewModel.loadingStateLiveData.observe((BaseActivity) activity, new Observer<LoadingState>() {
            @Override
            public void onChanged(LoadingState loadingState) {
                if (loadingState == LoadingState.LOADING) {
                    // nothing to update while loading
                } else if (loadingState == LoadingState.NO_MORE) {
                    // The view model sets NO_MORE on each success, so this branch is the one that
                    // hides the loading view and shows the list.
                    binding.loadingView.setVisibility(View.GONE);
                    binding.recyclerView.showList(false);
                } else if (loadingState == LoadingState.HAVE_MORE) {
                    binding.loadingView.setVisibility(View.GONE);
                    binding.recyclerView.showList(true);
                } else if (loadingState == LoadingState.ERROR) {
                    // errors leave the views unchanged
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity, and dropping the held
        // course ends any wait for login or purchase.
        EventBus.getDefault().unregister(this);
        mCurrentCourseVideo = null;
    }

    /**
     * A pending course opens when it needs no SVIP (the same rule as a tap) or the user is SVIP.
     * Otherwise the SVIP dialog shows and the course stays pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FZLoginEvent event) {
        // Example: a held course with isVip true and isFree false, after login as a non-SVIP user,
        // fails both tests. The dialog appears again and the course stays held for a purchase
        // event.
        if (mCurrentCourseVideo != null) {
            if (!(mCurrentCourseVideo.isVip() && !mCurrentCourseVideo.isFree()) || FZLoginManager.getInstance().getUser().isSVip()) {
                startActivity(CourseDetailActivity.createIntent(activity, mCurrentCourseVideo.getId()));
                mCurrentCourseVideo = null;
            } else {
                showSvipDialog();
            }
        }
    }

    /**
     * Created on first use and then reused, so repeated taps on gated courses share one dialog
     * instance.
     */
    SimpleDialog svipDialog;

    private void showSvipDialog() {
        if (svipDialog == null) {
            SimpleDialog dialog = new SimpleDialog(activity);
            dialog.setContentText("该内容为SVIP内容，必须经过家长同意才能开通~~");
            dialog.setConfirmText("我知道了");
            dialog.setCancelText("再考虑一下");
            dialog.setOnDialogClickListener(new SimpleDialog.OnDialogClickListener() {
                @Override
                public void onConfirmClick(View v) {
                    // Confirm opens the SVIP purchase page in a web view. The held course is kept,
                    // so a later FZEventBuySucess opens it.
                    WebViewActivity.openUrl(activity, "https://cdn.example/app/partner/buy.html?new");
                    svipDialog.dismiss();
                }

                @Override
                public void onCancelClick(View v) {
                    // Cancel only closes the dialog and leaves mCurrentCourseVideo set.
                    svipDialog.dismiss();
                }
            });
            svipDialog = dialog;
        }
        svipDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FZEventBuySucess event) {
        // A held course opens after a purchase without the SVIP flag being checked again. It is
        // then cleared, so a second purchase event opens nothing.
        if (mCurrentCourseVideo != null) {
            startActivity(CourseDetailActivity.createIntent(activity, mCurrentCourseVideo.getId()));
            mCurrentCourseVideo = null;
        }
    }
}
