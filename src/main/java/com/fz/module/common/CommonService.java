/*
 * Empty ARouter provider contract that adds nothing to IProvider.
 */
package com.fz.module.common;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface CommonService extends IProvider {

}
