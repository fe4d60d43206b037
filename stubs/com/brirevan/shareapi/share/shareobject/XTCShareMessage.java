/*
 * Stand-in for the watch share SDK's XTCShareMessage (device share service, not rebuilt): what is
 * shared (object, thumbnail, text).
 */
package com.brirevan.shareapi.share.shareobject;

import android.graphics.Bitmap;

public class XTCShareMessage {
    private XTCAppExtendObject shareObject;
    private Bitmap thumbImage;
    private String description;

    public void setShareObject(XTCAppExtendObject shareObject) {
        this.shareObject = shareObject;
    }

    public XTCAppExtendObject getShareObject() {
        return shareObject;
    }

    public void setThumbImage(Bitmap thumbImage) {
        this.thumbImage = thumbImage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
