/*
 * Static helpers that open account screens through ARouter paths, passing the phone number as a
 * string extra where a screen needs one.
 */
package com.fz.module.account;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

public class AccountRouter {

    public static void openForgetPassword(String phoneNumber)
    {
        ARouter.getInstance().build("/account/forgetPassword")
                .withString("phoneNumber", phoneNumber)
                .navigation();
    }

    /**
     * The activity and request code make the result come back to that activity's onActivityResult.
     */
    public static void openLoginPassword(String phoneNumber, Activity activity, int reqCode)
    {
        ARouter.getInstance().build("/account/loginPassword")
                .withString("phoneNumber", phoneNumber)
                .navigation(activity,reqCode);
    }

    /**
     * Same result-returning navigation as the password screen, aimed at the auth code screen.
     */
    public static void openInputAuthCode(String phoneNumber, Activity activity, int reqCode)
    {
        ARouter.getInstance().build("/account/inputAuthCode")
                .withString("phoneNumber", phoneNumber)
                .navigation(activity,reqCode);
    }

    public static void openAgreement()
    {
        ARouter.getInstance().build("/account/agreement")
                .navigation();
    }

}
