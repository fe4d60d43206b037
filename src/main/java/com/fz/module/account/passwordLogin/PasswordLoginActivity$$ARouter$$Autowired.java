/*
 * Sets PasswordLoginActivity's phoneNumber from the launching intent's "phoneNumber" string extra
 * whenever the router injects into that activity.
 */
package com.fz.module.account.passwordLogin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PasswordLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PasswordLoginActivity substitute = (PasswordLoginActivity)target;
    // A missing extra leaves phoneNumber null, and the fragment then skips prefilling the number
    // field.
    substitute.phoneNumber = substitute.getIntent().getStringExtra("phoneNumber");
  }
}
