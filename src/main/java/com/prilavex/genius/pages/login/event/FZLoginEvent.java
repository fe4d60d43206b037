package com.prilavex.genius.pages.login.event;

/**
 * desc 登录状态变化事件：登录成功、用户信息变更，以及被挤下线后清除用户时发出
 */
public class FZLoginEvent {
}
