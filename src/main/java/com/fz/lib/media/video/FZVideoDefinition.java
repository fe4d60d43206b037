package com.fz.lib.media.video;

/**
 * Ordered lowest to highest, and getLowerDefinition steps down this order.
 */
public enum FZVideoDefinition {

    STANDARD, // 标清
    HEIGHT, // 高清
    SUPER, // 超清
    ;
}
