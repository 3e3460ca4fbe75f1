// Stand-in for the Baidu map/location/search SDK (not served by a registry): what builds an overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay build();
}
