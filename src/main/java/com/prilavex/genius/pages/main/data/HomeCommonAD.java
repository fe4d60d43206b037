/*
 * Groups a section title with its list of adverts; the constructor stores both references exactly
 * as given.
 */
package com.prilavex.genius.pages.main.data;

import com.prilavex.genius.data.IKeep;

import java.util.List;

public class HomeCommonAD implements IKeep {
    public String title;
    public List<AdvertBean> adList;

    public HomeCommonAD(String title, List<AdvertBean> adList) {
        this.title = title;
        this.adList = adList;
    }
}
