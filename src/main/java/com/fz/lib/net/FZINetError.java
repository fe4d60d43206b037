/*
 * Callback that takes an error message; FZNetApiManager passes it exception messages from its
 * HTTPS setup.
 */
package com.fz.lib.net;

public interface FZINetError{
    void error(String errorMsg);
}
