/*
 * Fills AccountRemoteDataSource's mNetService from the "/serviceNet/net" route when ARouter
 * injects that object. The remote source then uses that service to build its AccountApi.
 */
package com.fz.module.account.data.source.remote;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fz.module.service.service.NetService;

public class AccountRemoteDataSource$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AccountRemoteDataSource substitute = (AccountRemoteDataSource)target;
    // The target must be an AccountRemoteDataSource, or the cast throws ClassCastException.
    substitute.mNetService = (NetService)ARouter.getInstance().build("/serviceNet/net").navigation();
  }
}
