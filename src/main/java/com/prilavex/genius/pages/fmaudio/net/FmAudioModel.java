package com.prilavex.genius.pages.fmaudio.net;

/**
 * 听力页面的 model：页面的请求都经由 FZNetManager 发出，这里不持有状态。
 */
public class FmAudioModel {
}
