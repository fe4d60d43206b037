/*
 * Handles links with scheme "xtcdubbing" and host "album_list": handle reads title, cateId and
 * type from the query map and returns true, reporting the link as handled.
 */
package com.prilavex.base.webview.intercept;

import android.content.Context;

import com.fz.lib.web.imp.INativeIntercept;

import java.util.Map;

public class AlbumIntercept implements INativeIntercept {

    @Override
    public boolean handle(Context context, String scheme, Map<String, String> queryMap) {
        String title = queryMap.get("title");
        String cateId = queryMap.get("cateId");
        String typeId = queryMap.get("type");
        return true;
    }

    @Override
    public String getScheme() {
        return "xtcdubbing";
    }

    @Override
    public String getHost() {
        return "album_list";
    }
}
