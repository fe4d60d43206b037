/*
 * Thin wrapper over the ARouter singleton. It holds one lazily created instance and builds routes
 * for injection, login and navigation by path.
 */
package com.fz.module.service.router;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Description 基于{@link ARouter} 封装后的路由
 */
public class Router {

    private static Router instance;

    private ARouter arouter;

    private Router() {
        arouter = ARouter.getInstance();
    }

    public static Router getInstance() {
        if (instance == null) {
            instance = new Router();
        }

        return instance;
    }

    public void inject(Object thiz) {
        arouter.inject(thiz);
    }

    /**
     * isNeedBack travels as a boolean extra. navigateToReLogin opens the same path without it.
     */
    public void navigateToLogin(boolean isNeedBack) {
        arouter.build("/user/login").withBoolean("isNeedBack", isNeedBack).navigation();
    }

    /**
     * Returns whatever ARouter's navigation yields for the path, such as a provider instance.
     */
    public Object navigateTo(String path) {
        return arouter.build(path).navigation();
    }

    /**
     * 跳转到重新登录界面
     */
    public void navigateToReLogin() {
        arouter.build("/user/login").navigation();
    }
}
