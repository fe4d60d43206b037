/*
 * Provider that returns an instance of the requested API class.
 */
package com.fz.module.service.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface NetService extends IProvider {
    <T> T getService(Class<T> apiClass);
}
