/*
 * Route interceptor that stops navigation to routes whose extra equals 1 when the user service
 * says the user is not a member, and opens login instead. init fills mUserService through Router,
 * so process depends on init having run first.
 */
package com.fz.module.service.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.fz.module.service.service.UserService;
import com.fz.module.service.utils.MainLooper;

@Interceptor(priority = 8)
public class LoginInterceptor implements IInterceptor {
    @Autowired(name = "/serviceUser/user")
    UserService mUserService;

    // need login
    @Override
    public void process(Postcard postcard, final InterceptorCallback callback) {
        // Only the exact value 1 requires login, so a route with extra 2 continues unchanged.
        if (postcard.getExtra() == 1) {
            // 判断是否已经登录了
            if (!mUserService.isMember()) {
                // The login page is opened through MainLooper.runOnUiThread, while the current route is
                // interrupted straight away.
                MainLooper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Router.getInstance().navigateToLogin(true);
                    }
                });
                // Every path calls exactly one of onInterrupt or onContinue. Here the route ends
                // with a null exception while login opens on the main thread.
                callback.onInterrupt(null);
            } else {
                callback.onContinue(postcard);
            }
        } else {
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {
        Router.getInstance().inject(this);
    }
}
