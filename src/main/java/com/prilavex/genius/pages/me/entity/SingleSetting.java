/*
 * Pairs a numeric setting identifier with the name shown for that setting.
 */
package com.prilavex.genius.pages.me.entity;

public class SingleSetting {
    public int settingId;
    public String settingName;

    public SingleSetting(int settingId, String settingName) {
        this.settingId = settingId;
        this.settingName = settingName;
    }
}
