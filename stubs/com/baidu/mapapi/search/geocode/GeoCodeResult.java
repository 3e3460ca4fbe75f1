// Stand-in for the Baidu map/location/search SDK (not served by a registry): a geocode result.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
