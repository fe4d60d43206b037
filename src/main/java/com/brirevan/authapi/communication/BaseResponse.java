/*
 * Base class for responses carried in a Bundle: toBundle writes the type, error code, error
 * description and transaction under fixed keys, and readFromBundle reads back all of them except
 * the type.
 */
package com.brirevan.authapi.communication;

import android.os.Bundle;

import com.brirevan.authapi.utils.IntentUtils;

public abstract class BaseResponse {

    public String transaction;
    public String errorCode;
    public String errorDesc;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("xtc_auth_base_response_type", getType());
        bundle.putString("xtc_auth_base_response_error_code", errorCode);
        bundle.putString("xtc_auth_base_response_error_desc", errorDesc);
        bundle.putString("xtc_auth_base_response_transaction", transaction);
    }

    /**
     * Keys must match those toBundle writes; a missing key or a null bundle leaves the field null
     * through IntentUtils.getString.
     */
    public void readFromBundle(Bundle bundle) {
        errorCode = IntentUtils.getString(bundle, "xtc_auth_base_response_error_code");
        errorDesc = IntentUtils.getString(bundle, "xtc_auth_base_response_error_desc");
        transaction = IntentUtils.getString(bundle, "xtc_auth_base_response_transaction");
    }

}
