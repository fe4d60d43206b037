package com.prilavex.genius.pages.nwords.event;

/**
 * 刷新
 */
public class WordMainRefershEvent {
}
