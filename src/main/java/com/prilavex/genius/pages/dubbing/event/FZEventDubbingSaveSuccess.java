package com.prilavex.genius.pages.dubbing.event;

/**
 * 配音保存成功事件
 */
public class FZEventDubbingSaveSuccess {
}
