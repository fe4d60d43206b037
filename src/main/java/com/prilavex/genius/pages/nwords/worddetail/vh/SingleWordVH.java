/*
 * Binds one new-word bean into the word card: findView caches the view binding once per holder,
 * and updateView, which always runs after it, writes the word, the bracketed US phonetic and the
 * meaning.
 */
package com.prilavex.genius.pages.nwords.worddetail.vh;

import android.view.View;

import com.fz.lib.utils.FZUtils;
import com.prilavex.dubbing.databinding.ModuleWordItemSingleWordBinding;
import com.prilavex.genius.pages.nwords.model.bean.FZNewWordsBean;
import com.prilavex.peiyin.genius.R;
import com.zhl.commonadapter.BaseViewHolder;

/**
 * 单词详情页的单词卡片：单词、音标、释义
 */
public class SingleWordVH extends BaseViewHolder<FZNewWordsBean> {
    private ModuleWordItemSingleWordBinding binding;

    @Override
    public int getLayoutResId() {
        return R.layout.module_word_item_single_word;
    }

    @Override
    public void findView(View itemView) {
        // binding must be set here, because updateView dereferences it without a check.
        binding = ModuleWordItemSingleWordBinding.bind(itemView);
    }

    @Override
    public void updateView(FZNewWordsBean word, int position) {
        // For a usphonetic of "æpl" the phonetic line reads "[æpl]".
        binding.tvWord.setText(word.word);
        // 音标为空时不显示方括号
        binding.tvEnPhonetic.setText(FZUtils.isStringEmpty(word.usphonetic) ? "" : String.format("[%s]", word.usphonetic));
        binding.tvExplanation.setText(word.meaning);
    }
}
