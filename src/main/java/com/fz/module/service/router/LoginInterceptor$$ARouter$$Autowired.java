/*
 * Fills LoginInterceptor's @Autowired field. inject fetches the SerializationService provider,
 * then builds the user route through ARouter and stores the result in mUserService.
 */
package com.fz.module.service.router;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fz.module.service.service.UserService;

public class LoginInterceptor$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a LoginInterceptor.
    LoginInterceptor substitute = (LoginInterceptor)target;
    substitute.mUserService = (UserService)ARouter.getInstance().build("/serviceUser/user").navigation();
  }
}
