/*
 * Fills ChangePasswordActivity's phoneNumber field from the launching intent when the router
 * injects the activity.
 */
package com.fz.module.account.password;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChangePasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChangePasswordActivity substitute = (ChangePasswordActivity)target;
    // Reads the "phoneNumber" string extra. When the extra is absent the field becomes null, and
    // setPhoneNumber then ignores it.
    substitute.phoneNumber = substitute.getIntent().getStringExtra("phoneNumber");
  }
}
