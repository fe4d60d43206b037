/*
 * Callbacks the presenter uses to drive the dubbing screen: loading, content, error, empty and
 * no-network states, the subtitle list, record start and enabling, preview, save result, upload
 * dialog, translation and score visibility.
 */
package com.prilavex.genius.pages.dubbing.dub;

import com.prilavex.base.FZIBaseView;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingSrt;
import com.prilavex.genius.pages.dubbing.dub.model.translate.TranslateInfo;
import com.prilavex.genius.pages.dubbing.preview.DubbingPreview;

import java.util.List;

public interface DubbingContract$View extends FZIBaseView<DubbingContract$Presenter> {

    void showError(int errorType, String error);

    void showLoading(boolean bLoading);

    void showSrtList(List<DubbingSrt> list);

    void hideLoading();

    void showEmptyView();

    void onRecordStart();

    void showPreview(DubbingPreview dubbingPreview);

    void onSaveSuccess();

    void hideUploadDialog();

    void setCanShowScore(boolean isCanShowScore);

    boolean isRecordPanelShown();

    void showTranslate(TranslateInfo translateInfo);

    void showUploadDialog();

    void showNoNetwork();

    void setRecordEnabled(boolean b);

    void showContent();
}
