/*
 * One row of the level list: its label and whether it is shown as selected.
 */
package com.prilavex.genius.pages.me.entity;

public class SingleLevelEntity {
    public String title;
    public boolean selected;
    public SingleLevelEntity(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }
}
