/*
 * Provider interface with no methods beyond those of IProvider.
 */
package com.fz.module.service.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface TrackService extends IProvider {
}
