/*
 * Provider interface, looked up through ARouter, that answers one query: whether the user is a
 * member.
 */
package com.fz.module.service.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 用户服务，ARouter路径 /serviceUser/user
 */
public interface UserService extends IProvider {
    boolean isMember();
}
