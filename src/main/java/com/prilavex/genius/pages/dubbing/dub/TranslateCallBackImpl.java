/*
 * Receives a translation result, stores it on the owning presenter and passes it to that
 * presenter's view for display; the error argument is not used.
 */
package com.prilavex.genius.pages.dubbing.dub;

import com.prilavex.genius.pages.dubbing.dub.model.translate.TranslateInfo;
import com.prilavex.genius.pages.dubbing.dub.model.translate.TranslateRequestCallBack;

class TranslateCallBackImpl implements TranslateRequestCallBack {
    final DubbingPresenter presenter;

    TranslateCallBackImpl(DubbingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void translateCallBack(TranslateInfo translateInfo, String error) {
        presenter.translateInfo = translateInfo;
        presenter.view.showTranslate(translateInfo);
    }
}
