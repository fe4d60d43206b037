/*
 * Plain mutable holder of six public fields with no behaviour; other code sets and reads them
 * directly.
 */
package com.prilavex.genius.pages.dubbing.data;

public class DaGuanExtra {
    public String content;
    public String label;
    public int index;
    public String requestId;
    public int dataFrom;
    public String sceneType;
}
