/*
 * Plain holder that TranslateRequest fills from the word detail response.
 */
package com.prilavex.genius.pages.dubbing.dub.model.translate;

import com.prilavex.genius.data.IKeep;

/**
 * 一个单词的释义: 单词、美式音标、中文释义。
 */
public class TranslateInfo implements IKeep {
    public String word;
    public String usphonetic;
    public String meaning;
}
