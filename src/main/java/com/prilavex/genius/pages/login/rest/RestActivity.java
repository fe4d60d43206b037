/*
 * Pauses shared audio playback in onCreate, before any tap, so sound stops the moment the rest
 * screen appears; the OK view only finishes the page.
 */
package com.prilavex.genius.pages.login.rest;

import android.os.Bundle;

import com.prilavex.base.FZGBaseActivity;
import com.prilavex.genius.common.audioPlay.FZAudioPlayManager;
import com.prilavex.peiyin.genius.R;

/**
 * 连续听了 40 分钟后由 FZAudioPlaysevice 打开：暂停播放，提醒孩子休息一下。
 */
public class RestActivity extends FZGBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rest);
        FZAudioPlayManager.getInstance().pausePlayback();
        findViewById(R.id.tv_rest_ok).setOnClickListener(v -> finish());
    }
}
