/*
 * Stand-in for the watch pay SDK's PayApiManager and the device billing service behind it (not
 * rebuilt). sendRequestToXTC() checks the order as the billing service would and answers the
 * calling activity: the answer is an Intent handed to the caller's onNewIntent on the main looper
 * (what the device does for the singleTop caller), where handleIntent() turns it into a
 * SendPayMesToXTC.Response for IPayResponseCallback.onResponse.
 *
 * Nobody pays on this device: a valid order is answered "0" (unpaid). Only a test's own call to
 * setNextResultPaid(true) makes the next valid order answer "1" (paid); a paid order is remembered,
 * and asking to pay it again is answered "12013" (订单已支付).
 * Other answers: "-1" no network, "12001" appId/orderId/checkCode/totalPrice missing,
 * "12201" productInfos is not a JSON list of items with price and number,
 * "12005" the items do not add up to totalPrice.
 */
package com.brirevan.payapi.paymanager;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.brirevan.payapi.contact.IPayResponseCallback;
import com.brirevan.payapi.contact.SendPayMesToXTC;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

public class PayApiManager {
    private static final String TAG = "Pay_PayApiManager";
    private static final String KEY_ERROR_CODE = "xtc_pay_response_error_code";
    private static final String KEY_ERROR_DESC = "xtc_pay_response_error_desc";
    private static final String KEY_ORDER_ID = "xtc_pay_response_order_id";

    private static boolean nextResultPaid;
    private static final Set<String> paidOrders = new HashSet<>();

    private final Context context;

    public PayApiManager(Context context) {
        this.context = context;
    }

    /**
     * Test hook, for tests only (app code never calls it): {@code true} makes the billing service
     * answer the next valid order "1" (paid) instead of "0" (unpaid). It is used up by that order.
     */
    public static synchronized void setNextResultPaid(boolean paid) {
        nextResultPaid = paid;
    }

    public boolean sendRequestToXTC(SendPayMesToXTC.Request request) {
        if (request == null || !(context instanceof Activity)) {
            Log.e(TAG, "sendRequestToXTC needs a request and an activity context");
            return false;
        }
        SendPayMesToXTC.Response response = new SendPayMesToXTC.Response();
        response.orderId = request.orderId;
        String refusal = check(request);
        if (refusal != null) {
            response.errorCode = refusal.substring(0, refusal.indexOf(':'));
            response.errorDesc = refusal.substring(refusal.indexOf(':') + 1).trim();
        } else if (pay(request.orderId)) {
            response.errorCode = "1";
            response.errorDesc = "paid";
        } else {
            response.errorCode = "0";
            response.errorDesc = "unpaid";
        }
        deliver((Activity) context, response);
        return true;
    }

    public boolean handleIntent(Intent intent, IPayResponseCallback callback) {
        if (intent == null || callback == null || !intent.hasExtra(KEY_ERROR_CODE)) {
            return false;
        }
        SendPayMesToXTC.Response response = new SendPayMesToXTC.Response();
        response.errorCode = intent.getStringExtra(KEY_ERROR_CODE);
        response.errorDesc = intent.getStringExtra(KEY_ERROR_DESC);
        response.orderId = intent.getStringExtra(KEY_ORDER_ID);
        callback.onResponse(response);
        return true;
    }

    /** Returns "code: reason" when the billing service refuses the order, else null. */
    private String check(SendPayMesToXTC.Request request) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return "-1: network not connected";
        }
        if (TextUtils.isEmpty(request.appId) || TextUtils.isEmpty(request.orderId)
                || TextUtils.isEmpty(request.checkCode) || request.totalPrice == null
                || request.totalPrice.signum() <= 0) {
            return "12001: appId, orderId, checkCode and a positive totalPrice are needed";
        }
        if (!TextUtils.isEmpty(request.productInfos)) {
            BigDecimal sum = BigDecimal.ZERO;
            try {
                JSONArray items = new JSONArray(request.productInfos);
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    sum = sum.add(new BigDecimal(item.getString("price")).multiply(BigDecimal.valueOf(item.getInt("number"))));
                }
            } catch (JSONException | NumberFormatException e) {
                return "12201: productInfos: " + e.getMessage();
            }
            if (sum.compareTo(request.totalPrice) != 0) {
                return "12005: items add up to " + sum + ", totalPrice is " + request.totalPrice;
            }
        }
        synchronized (PayApiManager.class) {
            if (paidOrders.contains(request.orderId)) {
                return "12013: order " + request.orderId + " is paid already";
            }
        }
        return null;
    }

    /** True when the order gets paid: only after a test's setNextResultPaid(true). */
    private static synchronized boolean pay(String orderId) {
        if (!nextResultPaid) {
            return false;
        }
        nextResultPaid = false;
        paidOrders.add(orderId);
        return true;
    }

    private static void deliver(final Activity caller, SendPayMesToXTC.Response response) {
        final Intent reply = new Intent(caller, caller.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(KEY_ERROR_CODE, response.errorCode)
                .putExtra(KEY_ERROR_DESC, response.errorDesc)
                .putExtra(KEY_ORDER_ID, response.orderId);
        Log.d(TAG, "answer " + response);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (caller.isFinishing() || caller.isDestroyed()) {
                    Log.w(TAG, "the calling activity is gone, answer dropped");
                    return;
                }
                // Instrumentation calls onNewIntent directly, bypassing the activity manager. So
                // the SINGLE_TOP and CLEAR_TOP flags on reply travel along but are never acted on:
                // nothing above the caller is finished. The caller is also not paused before
                // onNewIntent and resumed after it, as Android does when it delivers a new intent
                // to a resumed singleTop activity.
                new Instrumentation().callActivityOnNewIntent(caller, reply);
            }
        });
    }
}
