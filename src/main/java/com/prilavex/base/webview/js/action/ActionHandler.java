/*
 * Abstract base for actions run through handle(), with ActionContent holding a callback string.
 */
package com.prilavex.base.webview.js.action;

import com.prilavex.genius.data.IKeep;

public abstract class ActionHandler {

    abstract public void handle();

    public static class ActionContent implements IKeep {
        public String callback;
    }
}
