/*
 * Pairs one word with an integer score; the constructor sets both.
 */
package com.prilavex.genius.pages.nwords.model.bean;

/**
 * 简单的单词类
 */
public class SingleWordEntity {
    public String word;
    public int score;

    public SingleWordEntity(String word, int score) {
        this.word = word;
        this.score = score;
    }
}
