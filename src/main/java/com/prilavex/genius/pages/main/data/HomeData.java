/*
 * Describes one home-page module as received. The module string tells which of the audio, album or
 * common_ad lists applies, and the MODULE_* constants name those three values.
 */
package com.prilavex.genius.pages.main.data;

import com.prilavex.genius.data.IKeep;
import com.prilavex.genius.pages.dubbing.data.AlbumDetail;

import java.util.List;

public class HomeData implements IKeep {
    public static final String MODULE_AUDIO = "audio";
    public static final String MODULE_ALBUM = "album";
    public static final String MODULE_COMMON_AD = "common_ad";

    public String id;
    public String module;
    public String title;
    public String sub_title;

    public List<AlbumDetail> audio;
    public List<AlbumDetail> album;
    public List<AdvertBean> common_ad;

    public String themeModule;
    public String cover;
    public String type;
    public String icon;
    //会员专属小标题
    public String vip_title;
    public String vip_desc;
    public String vip_type;

    public String getKey() {
        // Joins module and id with an underscore, so module "album" and id "12" give "album_12". A
        // null part appears as the text "null".
        return module + "_" + id;
    }
}
