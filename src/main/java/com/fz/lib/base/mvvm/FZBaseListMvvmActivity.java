/*
 * List-screen base that supplies an inflated list layout as the content view and, in initView,
 * gives its recycler view an adapter from createAdapter and a vertical linear layout manager. It
 * depends on BaseMvvmActivity calling createContentView before initView, because listBinding is
 * assigned only there.
 */
package com.fz.lib.base.mvvm;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.lib.base.databinding.BaseActivityBaseListMvvmBinding;
import com.zhl.commonadapter.CommonRecyclerAdapter;

public abstract class FZBaseListMvvmActivity<D, VM extends BaseMvvmViewModel> extends BaseMvvmActivity<VM> {

    protected CommonRecyclerAdapter<D> adapter;
    protected BaseActivityBaseListMvvmBinding listBinding;

    @Override
    public void initView(View rootView) {

        adapter = createAdapter();

        listBinding.recyclerView.setAdapter(adapter);
        listBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public View createContentView() {

        View itemView;

        listBinding = BaseActivityBaseListMvvmBinding.inflate(LayoutInflater.from(this));

        itemView = listBinding.getRoot();

        return itemView;
    }

    protected abstract CommonRecyclerAdapter<D> createAdapter();
}
