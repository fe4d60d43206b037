/*
 * Stand-in for HUAWEI's hmf OnSuccessListener (the HMS services are not rebuilt).
 */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
