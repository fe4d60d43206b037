package com.prilavex.genius.data.event;

/**
 * desc 课程购买成功事件
 */

public class FZEventBuySucess {
}
