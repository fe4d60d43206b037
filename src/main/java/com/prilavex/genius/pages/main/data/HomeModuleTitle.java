/*
 * Header row data for a home module. FZHomeModuleTitleVH shows its title and passes the whole
 * object to the more listener.
 */
package com.prilavex.genius.pages.main.data;

import com.prilavex.genius.data.IKeep;

public class HomeModuleTitle implements IKeep {

    public String title;
    public String moduleId;
    public String moreMsg;
    //小图标;
    public String icon;
    //是否显示更多
    public boolean isHaveMore = true;
    /**
     * -1 marks an unset resource.
     */
    public int res = -1;
    public boolean isHideRefresh;
    public boolean isShowSubTitle;
    public String subTitle;
}
