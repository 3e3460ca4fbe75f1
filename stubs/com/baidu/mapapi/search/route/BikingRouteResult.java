// Stand-in for the Baidu map/location/search SDK (not served by a registry): a route result of a kind the app does not use.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
