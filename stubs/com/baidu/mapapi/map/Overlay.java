// Stand-in for the Baidu map/location/search SDK (not served by a registry): something added to the map.
package com.baidu.mapapi.map;

public class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.remove(this);
            map = null;
        }
    }

    /** Whether it is still on a map. */
    public boolean isVisible() {
        return map != null;
    }
}
