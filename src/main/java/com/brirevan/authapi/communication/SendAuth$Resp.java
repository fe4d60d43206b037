/*
 * Authorization response of type 3 that AuthApiManager rebuilds from returned Intent extras:
 * readFromBundle fills the base error and transaction fields, then code and state, using the same
 * keys that toBundle writes.
 */
package com.brirevan.authapi.communication;

import android.os.Bundle;
import android.util.Log;

import com.brirevan.authapi.utils.IntentUtils;

public class SendAuth$Resp extends BaseResponse {
    /**
     * 授权返回的code
     */
    public String code;
    /**
     * 第三方程序请求时传入的标识
     */
    public String state;

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public void readFromBundle(Bundle bundle) {
        // Reads the base fields first; each value is null when its key is absent.
        super.readFromBundle(bundle);
        code = IntentUtils.getString(bundle, "xtc_auth_response_code");
        state = IntentUtils.getString(bundle, "xtc_auth_response_state");
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("xtc_auth_response_code", code);
        bundle.putString("xtc_auth_response_state", state);
    }

    /**
     * Rejects only a state longer than 1024 characters, and a null state passes; it logs and
     * returns false but leaves the field unchanged.
     */
    public boolean checkState() {
        if (state != null && state.length() > 1024) {
            Log.e("Auth_SendAuth.Resp", "checkArgs fail, state is invalid");
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "Resp{"
                + "code='" + code + '\''
                + ", state='" + state + '\''
                + ", errorCode='" + errorCode + '\''
                + ", errorDesc='" + errorDesc + '\''
                + ", transaction='" + transaction + '\''
                + '}';
    }
}
