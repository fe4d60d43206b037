/*
 * Fixed set of notification channels, each pairing an id equal to its constant's name with a
 * Chinese display label.
 */
package com.fz.lib.base.notify;

public enum NotifyChannel {
    IM("IM", "聊天消息"),
    Important("Important", "重要通知"),
    Normal("Normal", "普通通知"),
    Download("Download", "下载通知"),
    Other("Other", "其他通知");

    public String channelId;
    public String channelName;

    NotifyChannel(String id, String name) {
        channelId = id;
        channelName = name;
    }
}
