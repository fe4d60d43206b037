/*
 * Stand-in for the ShengTong (stkouyu) SDK's per-evaluation settings. The app's code called these
 * members by minified names (V, Z); they are named here from what the calls do:
 * setServerType("cloud") and setAudioPath(path of the recording to evaluate).
 */
package com.stkouyu.setting;

public class RecordSetting {
    private final String coreType;
    private final String refText;
    private String serverType = "cloud";
    private String audioPath;

    public RecordSetting(String coreType, String refText) {
        this.coreType = coreType;
        this.refText = refText;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getCoreType() {
        return coreType;
    }

    public String getRefText() {
        return refText;
    }

    public String getAudioPath() {
        return audioPath;
    }
}
