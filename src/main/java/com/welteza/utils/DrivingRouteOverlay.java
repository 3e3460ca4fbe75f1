/*
 * Draws a driving route on a Baidu map as a start marker, an end marker and a polyline through
 * every way point, and can centre the map on it. setData stores the route. addToMap removes what
 * it added last time, joins all steps' way points in order, and adds new overlays, remembering
 * them in overlays for removeFromMap and onMarkerClick. zoomToSpan reads the way points on its
 * own, so it works whether or not the route was added.
 */
package com.welteza.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层：起点、终点标注和沿途折线
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {
	protected final BaiduMap baiduMap;
	/** 是否使用默认的起终点图标 **/
	protected boolean useDefaultIcon = false;
	private DrivingRouteLine routeLine;
	/**
	 * The overlays this instance has added and not yet removed; removeFromMap clears the map
	 * through this list alone.
	 */
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	public DrivingRouteOverlay(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	public void setData(DrivingRouteLine routeLine) {
		this.routeLine = routeLine;
	}

	/**
	 * Icons for the start and end markers; both return null here, and a subclass can override them
	 * to supply bitmaps.
	 */
	public BitmapDescriptor getStartMarker() {
		return null;
	}

	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

	/** 把路线加到地图上（先移除上次加的） **/
	public void addToMap() {
		// Removing first makes repeated calls replace the route rather than stack it; with no
		// route or no way points the map is left without this route.
		removeFromMap();
		if (routeLine == null) {
			return;
		}
		List<LatLng> points = new ArrayList<LatLng>();
		for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
			points.addAll(step.getWayPoints());
		}
		if (points.isEmpty()) {
			return;
		}
		overlays.add(baiduMap.addOverlay(new MarkerOptions().position(points.get(0)).icon(getStartMarker())));
		overlays.add(baiduMap.addOverlay(new MarkerOptions().position(points.get(points.size() - 1)).icon(getTerminalMarker())));
		// With a single way point both markers share one spot and no line is added.
		if (points.size() > 1) {
			overlays.add(baiduMap.addOverlay(new PolylineOptions().width(7).points(points)));
		}
	}

	public void removeFromMap() {
		for (Overlay overlay : overlays) {
			overlay.remove();
		}
		overlays.clear();
	}

	/** 把地图移到路线中心，缩放到能看到整条路线 **/
	public void zoomToSpan() {
		if (routeLine == null) {
			return;
		}
		// The bounds start inverted so the first point sets them; if the route has no way points,
		// south stays above north and the method returns.
		double south = 90, north = -90, west = 180, east = -180;
		for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
			for (LatLng p : step.getWayPoints()) {
				south = Math.min(south, p.latitude);
				north = Math.max(north, p.latitude);
				west = Math.min(west, p.longitude);
				east = Math.max(east, p.longitude);
			}
		}
		if (south > north) {
			return;
		}
		// Zoom is the power-of-two level at which the larger of the two spans fits 360 degrees,
		// clamped to 3..21. For example, a span of 0.05 gives log2(7200) ≈ 12.8, floored to 12.
		// The 1e-6 floor keeps a single-point route from dividing by zero; it then ends at zoom
		// 21.
		double span = Math.max(Math.max(north - south, east - west), 1e-6);
		float zoom = (float) Math.max(3, Math.min(21, Math.floor(Math.log(360 / span) / Math.log(2))));
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng((south + north) / 2, (west + east) / 2), zoom));
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// A click counts as handled only for markers this overlay added.
		return overlays.contains(marker);
	}
}
