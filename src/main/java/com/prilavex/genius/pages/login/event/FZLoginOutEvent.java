package com.prilavex.genius.pages.login.event;

/**
 * desc 退出登录事件
 */
public class FZLoginOutEvent {
}
