/*
 * Plain data holder for one vocabulary word: record id, upload marker starting at 0, uid,
 * spelling, phonetic text, meaning and selection flag.
 */
package com.prilavex.genius.pages.dubbing.data.entity;

import com.prilavex.genius.data.IKeep;

public class SingleWord implements IKeep{
    public int _id;
    public int uploaded = 0;

    public int uid;
    public String word;
    public String usphonetic;
    public String meaning;
    public boolean isSelected;
    private static final long serialVersionUID = 1L;
}
