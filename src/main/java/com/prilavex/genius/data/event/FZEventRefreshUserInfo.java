package com.prilavex.genius.data.event;

/**
 * desc 刷新用户信息事件
 */

public class FZEventRefreshUserInfo {
}
