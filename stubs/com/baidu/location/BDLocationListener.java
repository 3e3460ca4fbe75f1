// Stand-in for the Baidu map/location/search SDK (not served by a registry): the location callback.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
