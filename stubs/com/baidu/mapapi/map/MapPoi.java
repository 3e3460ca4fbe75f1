// Stand-in for the Baidu map/location/search SDK (not served by a registry): a tapped map POI.
package com.baidu.mapapi.map;

public class MapPoi {
}
