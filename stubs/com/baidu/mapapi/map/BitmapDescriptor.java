// Stand-in for the Baidu map/location/search SDK (not served by a registry): a marker icon.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The drawable it was made from. */
    public int getResourceId() {
        return resourceId;
    }
}
