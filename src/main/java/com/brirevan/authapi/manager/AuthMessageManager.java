/*
 * Builds an explicit Intent to a named package and class, attaches the request Bundle plus the
 * sender's API version, package and class name, and starts it as an activity. It returns whether
 * the start call succeeded.
 */
package com.brirevan.authapi.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

public class AuthMessageManager {
    public static boolean sendMessage(Context ctx, Args args) {
        if (ctx == null || args == null) {
            Log.e("Auth_AuthMessageManager", "send fail, invalid argument");
            return false;
        }

        if (TextUtils.isEmpty(args.targetPkgName)) {
            Log.e(
                    "Auth_AuthMessageManager", "send fail, invalid targetPkgName, targetPkgName = " + args.targetPkgName
            );
            return false;
        }

        if (TextUtils.isEmpty(args.targetClassName)) {
            Log.e(
                    "Auth_AuthMessageManager", "send fail, invalid targetClassName, targetClassName = " + args.targetClassName
            );
            return false;
        }

        Intent intent = new Intent();
        intent.setClassName(args.targetPkgName, args.targetClassName);

        if (args.bundle != null) {
            intent.putExtras(args.bundle);
        }

        // These entries are added after the caller's bundle, so they overwrite any same-named keys
        // the bundle carried.
        intent.putExtra("_xtc_auth_api_version", "1");
        intent.putExtra("_xtc_auth_api_package_name", ctx.getPackageName());
        intent.putExtra("_xtc_auth_api_class_name", ctx.getClass().getName());

        // The default flags value of -1 adds NEW_TASK and MULTIPLE_TASK; any other value replaces
        // all flags via setFlags, so 0 means no flags.
        if (args.flags == -1) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        } else {
            intent.setFlags(args.flags);
        }

        // Failures such as no matching activity are logged and reported as false rather than
        // thrown.
        try {
            ctx.startActivity(intent);
        } catch (Exception e) {
            Log.e("Auth_AuthMessageManager", "send fail, ex = " + e.getMessage());
            return false;
        }

        Log.d("Auth_AuthMessageManager", "send Auth message, intent=" + intent);
        return true;
    }

    public static class Args {
        public String targetPkgName;
        public String targetClassName;
        /**
         * A value of -1 selects the default task flags in sendMessage.
         */
        public int flags = -1;
        public Bundle bundle;

        @Override
        public String toString() {
            return "Args{"
                    + "targetPkgName='" + targetPkgName + '\''
                    + ", targetClassName='" + targetClassName + '\''
                    + ", flags=" + flags + ", bundle=" + bundle + '}';
        }
    }
}
