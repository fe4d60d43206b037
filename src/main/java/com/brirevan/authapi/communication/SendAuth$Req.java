/*
 * Authorization request of type 3: callers fill appId, scope and the optional fields, checkArgs
 * validates them, and toBundle flattens them after the base type and transaction into the Bundle
 * that AuthApiManager sends.
 */
package com.brirevan.authapi.communication;

import android.os.Bundle;
import android.util.Log;

public class SendAuth$Req extends BaseRequest {
    /**
     * 授权作用域
     */
    public String scope;
    /**
     * 第三方程序自定义的简单标识
     */
    public String state;
    public String appId;
    public String authId;
    public String redirectUri;
    /**
     * Defaults to "code" and is sent as is; checkArgs never inspects it.
     */
    public String responseType = "code";

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public boolean checkArgs() {
        // appId and scope must be non-null with 1 to 1024 characters, so an empty scope fails
        // here; authId and redirectUri are not checked at all.
        if (appId == null || appId.length() == 0 || appId.length() > 1024) {
            Log.e("Auth_SendAuth.Req", "checkArgs fail, appId is invalid");
            return false;
        }
        if (scope == null || scope.length() == 0 || scope.length() > 1024) {
            Log.e("Auth_SendAuth.Req", "checkArgs fail, scope is invalid");
            return false;
        }
        // state is optional: null passes, but a 1025-character state fails.
        if (state != null && state.length() > 1024) {
            Log.e("Auth_SendAuth.Req", "checkArgs fail, state is invalid");
            return false;
        }
        return true;
    }

    @Override
    public void toBundle(Bundle bundle) {
        // Base keys are written first, so the type and transaction share this Bundle with the
        // request fields.
        super.toBundle(bundle);
        bundle.putString("xtc_auth_request_app_id", appId);
        bundle.putString("xtc_auth_request_auth_id", authId);
        bundle.putString("xtc_auth_request_redirect_uri", redirectUri);
        bundle.putString("xtc_auth_request_response_type", responseType);
        bundle.putString("xtc_auth_request_scope", scope);
        bundle.putString("xtc_auth_request_state", state);
    }

    @Override
    public String toString() {
        return "Req{"
                + "appId='" + appId + '\'' + ", authId='" + authId + '\''
                + ", redirectUri='" + redirectUri + '\'' + ", responseType='"
                + responseType + '\'' + ", scope='" + scope + '\'' + ", state='"
                + state + '\'' + ", transaction='" + transaction + '\'' + '}';
    }
}
