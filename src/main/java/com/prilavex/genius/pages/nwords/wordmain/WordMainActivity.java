/*
 * Shows three fixed rows of word counts and opens the word detail page for the tapped row.
 * onCreate fills rows with zero counts, hands that same list to the adapter, registers on the
 * event bus and requests the statistics. Each reply, and each refresh event, rebuilds rows in
 * place and then notifies the adapter. The bus registration and the request subscriptions are
 * released in onDestroy.
 */
package com.prilavex.genius.pages.nwords.wordmain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.lib.net.base.FZNetBaseSubscriber;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.net.bean.FZResponse;
import com.prilavex.base.FZGBaseActivity;
import com.prilavex.base.net.FZNetManager;
import com.prilavex.dubbing.databinding.ModuleWordAcitivityMainBinding;
import com.prilavex.dubbing.databinding.ModuleWordItemSingleSettingBinding;
import com.prilavex.genius.pages.nwords.event.WordMainRefershEvent;
import com.prilavex.genius.pages.nwords.model.bean.FZNewWordsStatisticalBean;
import com.prilavex.genius.pages.nwords.worddetail.WordDetailActivity;
import com.prilavex.peiyin.genius.R;
import com.zhl.commonadapter.BaseViewHolder;
import com.zhl.commonadapter.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 背单词：生词本的三个列表 (行号即 keyType：0 未掌握、1 已掌握、2 未学习) 及其单词数，点击进入单词详情
 */
public class WordMainActivity extends FZGBaseActivity {
    private ModuleWordAcitivityMainBinding binding;
    private final CompositeDisposable mSubscriptions = new CompositeDisposable();
    /**
     * Order matters: index i here is the row position, and so the value handed to the detail page.
     */
    private final String[] titles = {"未掌握的单词", "已掌握的单词", "未学习的单词"};
    /**
     * Shared with the adapter by reference, so showCounts clears and refills it instead of
     * replacing it.
     */
    private final List<String> rows = new ArrayList<>();
    private CommonRecyclerAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleWordAcitivityMainBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRootLayout());
        // Filling rows before the adapter exists gives three "（0）" rows at once, so the list is
        // never empty while the request is pending.
        showCounts(null);
        adapter = new CommonRecyclerAdapter<String>(rows) {
            @Override
            public BaseViewHolder<String> createViewHolder(int viewType) {
                return new BaseViewHolder<String>() {
                    private ModuleWordItemSingleSettingBinding itemBinding;

                    @Override
                    public int getLayoutResId() {
                        return R.layout.module_word_item_single_setting;
                    }

                    @Override
                    public void findView(View itemView) {
                        itemBinding = ModuleWordItemSingleSettingBinding.bind(itemView);
                    }

                    @Override
                    public void updateView(String title, int position) {
                        itemBinding.tvTitle.setText(title);
                    }
                };
            }
        };
        // position goes through unchanged: tapping the second row opens the detail page with 1.
        adapter.setOnItemClickListener((view, position) -> startActivity(WordDetailActivity.getStartIntent(activity, position)));
        binding.wordList.setLayoutManager(new LinearLayoutManager(activity));
        binding.wordList.setAdapter(adapter);
        EventBus.getDefault().register(this);
        fetchStatistical();
    }

    /**
     * words/statistical：各项数为字符串；未掌握 (is_grasp 0) 含学习中与未学习的单词
     */
    private void fetchStatistical() {
        mSubscriptions.add(FZNetBaseSubscription.subscribe2(FZNetManager.getInstance().getNetApi().getWordsStatistical(), new FZNetBaseSubscriber<FZResponse<FZNewWordsStatisticalBean>>() {
            @Override
            public void onSuccess(FZResponse<FZNewWordsStatisticalBean> response) {
                super.onSuccess(response);
                showCounts(response.data);
                // showCounts only rewrites the list; without this notify the visible rows keep
                // their old counts.
                adapter.notifyDataSetChanged();
            }
        }));
    }

    private void showCounts(FZNewWordsStatisticalBean bean) {
        int[] counts = new int[3];
        if (bean != null) {
            // Example: learnings "3", no_learnings "5" and grasps "2" give 未掌握的单词（8）, 已掌握的单词（2）
            // and 未学习的单词（5）; unlearned words are counted in both the first and the third row.
            counts[0] = toInt(bean.learnings) + toInt(bean.no_learnings);
            counts[1] = toInt(bean.grasps);
            counts[2] = toInt(bean.no_learnings);
        }
        rows.clear();
        for (int i = 0; i < titles.length; i++) {
            rows.add(titles[i] + "（" + counts[i] + "）");
        }
    }

    /**
     * Null, empty, non-numeric or out-of-int strings all make parseInt throw
     * NumberFormatException, so "", "abc" and "99999999999" all become 0.
     */
    private static int toInt(String count) {
        try {
            return Integer.parseInt(count);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 学习报告、掌握状态变化后刷新单词数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WordMainRefershEvent event) {
        fetchStatistical();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposes every statistics subscription added by fetchStatistical; a disposed
        // CompositeDisposable also disposes anything added to it later.
        mSubscriptions.dispose();
    }
}
