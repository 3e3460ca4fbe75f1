/*
 * Adds two int codes, a media type and a view type, to the raw notification text that EventData
 * carries.
 */
package com.huawei.voip.data;

/**
 * Which video view to refresh after a media change (call message 13).
 */
public class CameraViewRefresh extends EventData {
    private int mediaType;
    private int viewType;

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
