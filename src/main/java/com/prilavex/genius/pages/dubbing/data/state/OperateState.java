/*
 * Loading, success and failure states; setMsg stores the message on the shared enum constant and
 * returns it for chaining.
 */
package com.prilavex.genius.pages.dubbing.data.state;

public enum OperateState {
    OPERATE_LOADING,
    OPERATE_SUCCESSFUL,
    OPERATE_FAIL;

    private String msg;

    public String getMsg() {
        return msg;
    }

    public OperateState setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
