/*
 * Holds a user's id and a membership flag, as read from the backend and local storage.
 */
package com.fz.module.account.data.bean;

/**
 * 用户信息
 * */
public class User {

    // 用户id
    private String userId;
    // 1 会员 0 非会员
    private String member;

    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
    }

    /**
     * Only a null member or "0" counts as a non-member. Any other string, such as "1", gives true.
     */
    public boolean isMember() {
        return member != null && !"0".equals(member);
    }
    public void setMember(String member) {
    }
}
