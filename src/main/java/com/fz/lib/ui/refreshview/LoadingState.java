/*
 * States a list screen moves through, covering first load, paging and modal loading.
 */
package com.fz.lib.ui.refreshview;

/**
 * State of a screen's loading, published by view models and shown by placeholder views and lists.
 */
public enum LoadingState {
    LOADING,
    ERROR,
    EMPTY,
    SHOW_CONTENT,
    HAVE_MORE,
    NO_MORE,
    MODAL_LOADING,
    MODAL_DISMISS;

    /**
     * msg belongs to the single enum constant, so every user of that constant shares it.
     */
    private String msg;

    /**
     * Text to show with ERROR or EMPTY; null when none was given.
     */
    public String getMsg() {
        return msg;
    }
}
