/*
 * Looks up a word through the shared network API and hands the result to one registered callback.
 * A page calls setCallBack and then translate. The callback is read when the reply arrives, not
 * when the request is sent.
 */
package com.prilavex.genius.pages.dubbing.dub.model.translate;

import com.fz.lib.net.base.FZNetBaseSubscriber;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.net.bean.FZResponse;
import com.prilavex.base.net.FZNetManager;
import com.prilavex.genius.pages.nwords.model.bean.WordDetailEntity;

/**
 * 查词: 向后台取单词详情(words/detail), 把音标和释义交给当前设置的回调, 查不到时提示后台的消息。只保存一个回调, 后设置的页面替换先前的。
 */
public class TranslateRequest {
    /**
     * volatile, so the double-checked creation in getInstance hands other threads a fully built
     * object.
     */
    private static volatile TranslateRequest instance;
    private TranslateRequestCallBack callBack;

    public static TranslateRequest getInstance() {
        if (instance == null) {
            synchronized (TranslateRequest.class) {
                if (instance == null) {
                    instance = new TranslateRequest();
                }
            }
        }
        return instance;
    }

    public void setCallBack(TranslateRequestCallBack callBack) {
        this.callBack = callBack;
    }

    public void translate(final String word) {
        FZNetBaseSubscription.subscribe2(FZNetManager.getInstance().getNetApi().getWordDetail(word),
                new FZNetBaseSubscriber<FZResponse<WordDetailEntity>>() {
                    @Override
                    public void onSuccess(FZResponse<WordDetailEntity> response) {
                        super.onSuccess(response);
                        // A reply without data, or one that arrives while no callback is
                        // registered, is dropped here.
                        if (response.data == null || callBack == null) {
                            return;
                        }
                        TranslateInfo info = new TranslateInfo();
                        info.word = response.data.word;
                        info.usphonetic = response.data.usphonetic;
                        info.meaning = response.data.meaning;
                        // Passes back the word as it was queried, which may differ from the
                        // spelling the server returns in info.word.
                        callBack.translateCallBack(info, word);
                    }
                });
    }
}
