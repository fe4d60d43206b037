/*
 * Stand-in for the Weibo SDK's WbAuthListener (sign-in service, not rebuilt). The app creates it with
 * an empty body, so every method has a default that does nothing.
 */
package com.sina.weibo.sdk.auth;

/**
 * Declares no onSuccess, which Weibo's listener has for the access token.
 */
public interface WbAuthListener {
    /** Sign-in failed. */
    default void onFailure(String errorCode, String errorMessage) {
    }

    /** The user cancelled sign-in. */
    default void cancel() {
    }
}
