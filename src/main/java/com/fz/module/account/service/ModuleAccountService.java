/*
 * Empty ARouter provider contract that adds nothing to IProvider.
 */
package com.fz.module.account.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ModuleAccountService extends IProvider {

}
