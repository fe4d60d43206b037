/*
 * Copies the launching intent's "phoneNumber" string extra into InputAuthCodeActivity's
 * phoneNumber field when inject is called with that activity.
 */
package com.fz.module.account.inputAuthCode;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InputAuthCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an InputAuthCodeActivity or the cast throws ClassCastException, and a
    // missing extra leaves phoneNumber null.
    InputAuthCodeActivity substitute = (InputAuthCodeActivity)target;
    substitute.phoneNumber = substitute.getIntent().getStringExtra("phoneNumber");
  }
}
