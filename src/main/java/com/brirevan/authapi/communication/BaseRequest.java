/*
 * Base class for requests: subclasses supply a type and an argument check, and toBundle writes the
 * type and transaction under fixed keys.
 */
package com.brirevan.authapi.communication;

import android.os.Bundle;

public abstract class BaseRequest {

    public String transaction;

    public abstract int getType();
    public abstract boolean checkArgs();

    public void toBundle(Bundle bundle) {
        bundle.putInt("xtc_auth_base_request_type", getType());
        bundle.putString("xtc_auth_base_request_transaction", transaction);
    }
}
