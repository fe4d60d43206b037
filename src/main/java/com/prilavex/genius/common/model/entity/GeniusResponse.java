/*
 * Generic reply wrapper that adds a string code, a description and a typed data payload on top of
 * the raw FZResponse base.
 */
package com.prilavex.genius.common.model.entity;

import com.fz.lib.net.bean.FZResponse;
import com.prilavex.genius.data.IKeep;

public class GeniusResponse<T> extends FZResponse implements IKeep{

    public String code;
    public String desc;
    public T data;

}
