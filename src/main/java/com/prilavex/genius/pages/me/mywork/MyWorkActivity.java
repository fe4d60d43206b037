/*
 * Shows the signed-in user's dubbing works in a paged list, opens a work on tap, and deletes a
 * work after a long press and a confirmation. The activity observes two LiveData values from
 * MyWorkViewModel. The loading state either builds the list or switches load-more on and off, and
 * the operate state removes the deleted work from the local list. Pull-to-refresh and load-more
 * call back into the view model, which fills the list that the activity reads and edits. Exposure
 * and click events go to analytics under this screen's page name.
 */
package com.prilavex.genius.pages.me.mywork;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.lib.logger.FZLogger;
import com.fz.lib.ui.refreshview.LoadingState;
import com.fz.lib.ui.refreshview.VerticalMoreViewHolder;
import com.fz.lib.ui.refreshview.base.OnItemExposeListener;
import com.fz.lib.ui.refreshview.base.RefreshListener;
import com.fz.lib.utils.FZUtils;
import com.prilavex.base.FZGBaseActivity;
import com.prilavex.dubbing.databinding.ModuleMineActivityMyWorkBinding;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.pages.dubbing.data.state.OperateState;
import com.prilavex.genius.pages.dubbing.show.DubbingShowActivity;
import com.prilavex.genius.pages.me.entity.FZDubWork;
import com.prilavex.genius.pages.me.mywork.vh.SingleDubVH;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhl.commonadapter.BaseViewHolder;
import com.zhl.commonadapter.CommonRecyclerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWorkActivity extends FZGBaseActivity implements View.OnClickListener{

     private MyWorkViewModel viewModel;
     private ModuleMineActivityMyWorkBinding binding;
     private CommonRecyclerAdapter<FZDubWork> workAdapter;
     /**
      * Id of the work chosen by the last long press, read both by the delete button and by
      * removeDeletedWork; it stays -1 until the first long press.
      */
     private int pendingDeleteId = -1;
     private OnItemExposeListener itemExposeListener;


     /**
      * Only a successful delete is acted on; every other operate state is ignored.
      */
     private void onOperateStateChanged(OperateState operateState) {
          switch (operateState) {
               case OPERATE_SUCCESSFUL:
                    removeDeletedWork();
                    break;
               default:
                    break;
          }
     }

     /**
      * Runs on every SHOW_CONTENT, so each successful fetch builds a new adapter and a new
      * exposure listener over the view model's list. It also sets load-more back on and re-decides
      * the empty view from the list's size at that moment.
      */
     private void initRecyclerView() {
          itemExposeListener = new OnItemExposeListener() {
               @Override
               public void onItemViewVisible(boolean isSaw, int position) {
                    // Forwards visibility to dispatchExpose only for items that are ExposeItem
                    // instances; other items are skipped.
                    Object object = workAdapter.getItem(position);
                    if (object instanceof ExposeItem) {
                         dispatchExpose((ExposeItem) object, isSaw, position);
                    }
               }

               @Override
               protected void onItemExposed(boolean isSaw, int position) {
                    // Impressions are tracked only when isSaw is true, and only for FZDubWork
                    // items.
                    if (isSaw) {
                         Object object = workAdapter.getItem(position);
                         if (object instanceof FZDubWork) {
                              FZDubWork dubWork = (FZDubWork) object;
                              trackWorkImpression(dubWork);
                         }
                    }
               }
          };
          workAdapter = new CommonRecyclerAdapter<FZDubWork>(viewModel.dubWorkList) {
               @Override
               public BaseViewHolder<FZDubWork> createViewHolder(int type) {
                    // Every row uses the same holder type and shares this listener, so SingleDubVH
                    // can report a row's first exposure through it.
                    return new SingleDubVH(itemExposeListener);
               }
          };
          binding.refreshView.setAdapter(workAdapter);
          binding.refreshView.setLayoutManager(new LinearLayoutManager(this));
          workAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
               @Override
               public void onItemClick(View view, int position) {
                    // The position indexes the view model's list directly, so the adapter must
                    // show that list in the same order. The work's own id, not course_id, opens
                    // the show page.
                    FZDubWork work = viewModel.dubWorkList.get(position);
                    trackWorkClick(work.course_title, work.course_id + "", work.album_id + "");
                    startActivity(DubbingShowActivity.newIntent(activity, viewModel.dubWorkList.get(position).id + ""));
               }
          });
          workAdapter.setOnItemLongClickListener(new CommonRecyclerAdapter.OnItemLongClickListener() {
               @Override
               public boolean onItemLongClick(View view, int position) {
                    FZLogger.error("aaa","position---->" + position);
                    // A long press only shows the confirm bar and remembers the id; nothing is
                    // deleted until btnDelete is tapped.
                    binding.layoutDelete.setVisibility(View.VISIBLE);
                    pendingDeleteId = viewModel.dubWorkList.get(position).id;
                    return true;
               }
          });
          binding.refreshView.setLoadMoreEnable(true);
          binding.refreshView.setItemExposeListener(itemExposeListener);
          List<FZDubWork> dubWorkList = viewModel.dubWorkList;
          // The empty layout shows when the list is null or has no items, for example when the
          // first page came back as an empty list.
          if (dubWorkList != null && dubWorkList.size() != 0) {
               binding.layoutEmpty.setVisibility(View.GONE);
          } else {
               binding.layoutEmpty.setVisibility(View.VISIBLE);
          }
     }

     private void trackWorkClick(String videoTitle, String videoId, String albumId) {
          // Click events send video_id and album_id as strings built by the caller.
          Map<String,Object> properties = new HashMap<>();
          properties.put("type","作品");
          properties.put("title", "按钮");
          properties.put("video_id", videoId);
          properties.put("album_id",albumId);
          properties.put("page","我的配音");
          FZSensorsTrack.track2("app_video_click",properties);
     }

     /**
      * Unlike the click event, this sends course_id and album_id as their own field values rather
      * than as strings, and it adds the course title.
      */
     private void trackWorkImpression(FZDubWork dubWork) {
          Map<String,Object> properties = new HashMap<>();
          properties.put("video_id", dubWork.course_id);
          properties.put("title", dubWork.course_title);
          properties.put("album_id",dubWork.album_id);
          properties.put("page","我的配音");
          properties.put("type", "作品");
          FZSensorsTrack.track2("app_video_impression", properties);
     }

     /**
      * Hides the confirm bar first, then finds pendingDeleteId by a linear scan in which the last
      * matching index wins. Example: ids [5, 8, 9] with pendingDeleteId 8 give deletePosition 1
      * and leave [5, 9]. If no item matches, the list and the adapter stay as they are.
      */
     private void removeDeletedWork() {
          binding.layoutDelete.setVisibility(View.GONE);
          int deletePosition = -1;
          for (int i = 0; i < viewModel.dubWorkList.size(); i++) {
               if (viewModel.dubWorkList.get(i).id == pendingDeleteId) {
                    deletePosition = i;
               }
          }
          if (deletePosition != -1) {
               viewModel.dubWorkList.remove(deletePosition);
               // The removal is made on the view model's list, so the adapter is told to redraw
               // afterwards.
               workAdapter.notifyDataSetChanged();
          }
     }

     /**
      * SHOW_CONTENT comes from fetchData, and HAVE_MORE and NO_MORE come from loadMore. An empty
      * page turns load-more off, and a refresh turns it back on through initRecyclerView.
      */
     private void onLoadingStateChanged(LoadingState loadingState) {
          switch (loadingState) {
               case SHOW_CONTENT:
                    initRecyclerView();
                    break;
               case NO_MORE:
                    binding.refreshView.setLoadMoreEnable(false);
                    break;
               case HAVE_MORE:
                    binding.refreshView.setLoadMoreEnable(true);
                    break;
               default:
                    break;
          }
     }

     @Override
     @SensorsDataInstrumented
     public void onClick(View view) {
          // Fast repeated taps are dropped before either button is handled, but the analytics
          // click call below still runs for every tap.
          if (!FZUtils.isFastDoubleClick()) {
               if (view == binding.btnDelete) {
                    // Sends the id as a string; the list changes only after the view model reports
                    // success through operateState.
                    viewModel.deleteWork(pendingDeleteId + "");
               } else if (view == binding.btnCancel) {
                    binding.layoutDelete.setVisibility(View.GONE);
               }
          }
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
     }

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          binding = ModuleMineActivityMyWorkBinding.inflate(LayoutInflater.from(this));
          setContentView(binding.getRoot());
          viewModel = new ViewModelProvider(this).get(MyWorkViewModel.class);
          // fetchData starts before the observers are attached. This still works because LiveData
          // hands its latest value to an observer once that observer becomes active.
          viewModel.fetchData();
          viewModel.loadingState.observe(this, loadingState -> onLoadingStateChanged(loadingState));
          viewModel.operateState.observe(this, operateState -> onOperateStateChanged(operateState));
          binding.setClickListener(this);
          binding.refreshView.setRefreshListener(new RefreshListener() {
               @Override
               public void onRefresh() {
                    // A pull refresh restarts from offset 0 and replaces the list.
                    viewModel.fetchData();
               }

               @Override
               public void onLoadMore() {
                    // Asks for the page after the last one loaded, starting at mStart + mRow.
                    viewModel.loadMore();
               }
          });
          binding.refreshView.setMoreViewHolder(new VerticalMoreViewHolder());
     }
}
