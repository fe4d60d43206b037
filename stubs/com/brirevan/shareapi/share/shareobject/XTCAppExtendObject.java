/*
 * Stand-in for the watch share SDK's XTCAppExtendObject (device share service, not rebuilt): a
 * shared item that opens an activity of the sharing app, with extra info for it.
 */
package com.brirevan.shareapi.share.shareobject;

public class XTCAppExtendObject {
    private String startActivity;
    private String extInfo;

    public void setStartActivity(String startActivity) {
        this.startActivity = startActivity;
    }

    public String getStartActivity() {
        return startActivity;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }
}
