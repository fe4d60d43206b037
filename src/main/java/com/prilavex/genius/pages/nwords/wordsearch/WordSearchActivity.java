/*
 * Reads the typed word when the keyboard's search or done action, or an Enter key release, fires,
 * hides the keyboard and opens the search detail page with that word.
 */
package com.prilavex.genius.pages.nwords.wordsearch;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;

import com.fz.lib.utils.FZUtils;
import com.hjq.toast.ToastUtils;
import com.prilavex.base.FZGBaseActivity;
import com.prilavex.dubbing.databinding.ModuleWordSeachMainBinding;
import com.prilavex.genius.pages.nwords.searchdetail.SearchWordDetailActivity;

/**
 * 查单词：输入单词后按搜索键，进入单词详情
 */
public class WordSearchActivity extends FZGBaseActivity {
    private ModuleWordSeachMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleWordSeachMainBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        binding.edText.setOnEditorActionListener((v, actionId, event) -> {
            // Enter is matched only on ACTION_UP, so one hardware key press, which also sends a
            // down event, searches once.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                search();
            }
            // Every editor action is reported as handled, including ones that do not search, so
            // the field never runs its default action.
            return true;
        });
    }

    private void search() {
        // Trimming turns "  apple " into "apple" and a spaces-only entry into an empty string,
        // which is rejected with a toast.
        String word = binding.edText.getText().toString().trim();
        if (FZUtils.isStringEmpty(word)) {
            ToastUtils.show("请输入要查询的单词");
            return;
        }
        FZUtils.hideKeyboard(binding.edText);
        startActivity(SearchWordDetailActivity.createIntent(activity, word));
    }
}
