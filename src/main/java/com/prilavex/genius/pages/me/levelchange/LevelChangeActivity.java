/*
 * Lets the user pick a study stage from the grade_new string array. The user's study_stage_grade
 * is read as the index of the chosen row: onCreate builds one SingleLevelEntity per label with
 * only that index selected, a tap passes the row position to LevelChangeViewModel, and its
 * OPERATE_SUCCESSFUL state makes handleOperateState re-mark the selection from the updated user
 * and redraw the list.
 */
package com.prilavex.genius.pages.me.levelchange;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.lib.utils.FZUtils;
import com.prilavex.base.FZGBaseActivity;
import com.prilavex.dubbing.databinding.ModuleMeActivityLevelChangeBinding;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.pages.dubbing.data.state.OperateState;
import com.prilavex.genius.pages.me.entity.SingleLevelEntity;
import com.prilavex.genius.pages.me.levelchange.vh.SingleLevelVH;
import com.prilavex.peiyin.genius.R;
import com.zhl.commonadapter.BaseViewHolder;
import com.zhl.commonadapter.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class LevelChangeActivity extends FZGBaseActivity {
    private ModuleMeActivityLevelChangeBinding binding;
    private LevelChangeViewModel viewModel;

    private CommonRecyclerAdapter<SingleLevelEntity> adapter;
    /**
     * The adapter holds this same list, so changing an item's selected flag here and calling
     * notifyDataSetChanged is enough to redraw it.
     */
    private ArrayList<SingleLevelEntity> levelList = new ArrayList<>();

    private void handleOperateState(OperateState operateState) {
        switch (operateState) {
            case OPERATE_SUCCESSFUL:
                // This is the value operateLevel has just written, so it holds the tapped position
                // as a decimal string.
                String study_stage_grade = FZLoginManager.getInstance().getUser().study_stage_grade;
                if (!FZUtils.isStringEmpty(study_stage_grade)){
                    int changedPosition = Integer.parseInt(study_stage_grade);
                    // Every item is visited so the old row is cleared and only the new one set; an
                    // index past the end, such as 5 with four labels, leaves no row selected.
                    for (int i=0;i<levelList.size();i++){
                        if (i == changedPosition){
                            levelList.get(i).selected = true;
                        }else {
                            levelList.get(i).selected =false;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ModuleMeActivityLevelChangeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(LevelChangeViewModel.class);
        String[] gradeNew = activity.getResources().getStringArray(R.array.grade_new);
        ArrayList<String> strings = new ArrayList<>(Arrays.asList(gradeNew));
        for (int i=0;i<strings.size();i++){
            // study_stage_grade must be empty or a decimal number; an empty value leaves every row
            // unselected, and for example 2 marks the third label.
            if (!FZUtils.isStringEmpty(FZLoginManager.getInstance().getUser().study_stage_grade)){
                if (i == Integer.parseInt(FZLoginManager.getInstance().getUser().study_stage_grade))
                    levelList.add(new SingleLevelEntity(strings.get(i),true));
                else {
                    levelList.add(new SingleLevelEntity(strings.get(i),false));
                }
            }else {
                levelList.add(new SingleLevelEntity(strings.get(i),false));
            }
        }

        adapter = new CommonRecyclerAdapter<SingleLevelEntity>(levelList) {
            @Override
            public BaseViewHolder<SingleLevelEntity> createViewHolder(int viewType) {
                return new SingleLevelVH();
            }
        };
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(View itemView, int position) {
                // The position is sent as text, so tapping the first row stores 0.
                viewModel.operateLevel(position+"");
            }
        });
        binding.rvLevel.setAdapter(adapter);
        binding.rvLevel.setLayoutManager(new LinearLayoutManager(activity));

        // The observer is tied to this activity's lifecycle, so updates arrive only while it is
        // started and stop once it is destroyed.
        viewModel.operateState.observe(this, (state) -> this.handleOperateState(state));
    }
}
