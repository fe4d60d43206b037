/*
 * Top-level holder for the ordered list of home modules.
 */
package com.prilavex.genius.pages.main.data;

import com.prilavex.genius.data.IKeep;

import java.util.List;

public class HomeDataWrapper implements IKeep {
    public List<HomeData> list;
}
