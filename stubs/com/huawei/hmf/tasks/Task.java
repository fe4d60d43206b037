/*
 * Stand-in for HUAWEI's hmf Task (result of an HMS call; the HMS services are not rebuilt).
 */
package com.huawei.hmf.tasks;

public abstract class Task<T> {
    public abstract Task<T> addOnSuccessListener(OnSuccessListener<T> listener);

    public abstract Task<T> addOnFailureListener(OnFailureListener listener);

    public abstract boolean isSuccessful();

    public abstract T getResult();

    public abstract Exception getException();
}
