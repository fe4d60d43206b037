/*
 * Hosts the web view fragment under the router path and builds its presenter from the intent's
 * "url" and "from" extras; back presses and activity results are passed to the fragment.
 */
package com.prilavex.base.webview;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prilavex.base.FZBaseFragmentActivity;

@Route(path = "/main/fzwebview")
public class FZWebViewActivity extends FZBaseFragmentActivity<FZWebViewFragment> {
    FZWebViewPresenter presenter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragment.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Neither super nor anything else runs here, so nothing is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected FZWebViewFragment createFragment() {
        return FZWebViewFragment.newInstance();
    }

    @Override
    public void onBackPressed() {
        presenter.goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the base class to have created the fragment by now, because the presenter's
        // constructor hands itself to that fragment.
        presenter = new FZWebViewPresenter(fragment, getIntent().getStringExtra("url"), getIntent().getStringExtra("from"));
    }

}
