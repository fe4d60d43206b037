/*
 * Stand-in for HUAWEI's hmf OnFailureListener (the HMS services are not rebuilt).
 */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
