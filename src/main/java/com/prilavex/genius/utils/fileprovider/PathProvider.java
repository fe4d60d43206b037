/*
 * Contract mapping a file name to a full path string.
 */
package com.prilavex.genius.utils.fileprovider;

public interface PathProvider {
    String getPath(String fileName);
}
