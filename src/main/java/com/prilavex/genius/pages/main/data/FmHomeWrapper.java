/*
 * Pairs two albums so one list row can show them side by side; FmItemVH reads leftAlbum and
 * rightAlbum from it.
 */
package com.prilavex.genius.pages.main.data;

import com.prilavex.genius.data.IKeep;
import com.prilavex.genius.pages.dubbing.data.AlbumDetail;

public class FmHomeWrapper implements IKeep {
    public AlbumDetail leftAlbum;
    public AlbumDetail rightAlbum;

    public FmHomeWrapper(AlbumDetail leftAlbum, AlbumDetail rightAlbum) {
        this.leftAlbum = leftAlbum;
        this.rightAlbum = rightAlbum;
    }
}
