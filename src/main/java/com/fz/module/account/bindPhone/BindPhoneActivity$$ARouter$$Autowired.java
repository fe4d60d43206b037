/*
 * Copies the boolean intent extra "isTask" into BindPhoneActivity.isTask when ARouter injects the
 * activity, and keeps the field's current value when the extra is absent.
 */
package com.fz.module.account.bindPhone;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindPhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindPhoneActivity substitute = (BindPhoneActivity)target;
    substitute.isTask = substitute.getIntent().getBooleanExtra("isTask", substitute.isTask);
  }
}
