// Stand-in for the Baidu map/location/search SDK (not served by a registry): location request options.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;

    /**
     * Ignored here; the Baidu SDK stores this option.
     */
    public void setOpenGps(boolean open) {
    }

    public void setCoorType(String type) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void setProdName(String name) {
    }

    public void setScanSpan(int millis) {
        scanSpan = millis;
    }

    public void disableCache(boolean disable) {
    }
}
