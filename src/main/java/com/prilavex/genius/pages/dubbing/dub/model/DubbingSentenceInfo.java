/*
 * Serializable pair of a sentence and its score string, with an integer id, and one method that
 * joins the pair into text.
 */
package com.prilavex.genius.pages.dubbing.dub.model;

import androidx.annotation.Keep;

import com.prilavex.genius.data.IKeep;

import java.io.Serializable;

@Keep
public class DubbingSentenceInfo implements IKeep, Serializable {
    public String sentence;
    public String score;
    public int id;

    /**
     * Plain "sentence:score" concatenation, for example "Hello:90". There is no quoting or
     * escaping despite the name, so a colon inside the sentence is not marked, and null parts
     * print as "null".
     */
    public String getJson() {
        return sentence + ":" + score;
    }
}
