/*
 * One-method listener that TranslateRequest calls with a filled TranslateInfo and the queried
 * word.
 */
package com.prilavex.genius.pages.dubbing.dub.model.translate;

/**
 * 查词结果回调, 在主线程调用。
 */
public interface TranslateRequestCallBack {
    void translateCallBack(TranslateInfo translateInfo, String word);
}
