package com.welteza.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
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
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	public DrivingRouteOverlay(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	public void setData(DrivingRouteLine routeLine) {
		this.routeLine = routeLine;
	}

	public BitmapDescriptor getStartMarker() {
		return null;
	}

	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

	/** 把路线加到地图上（先移除上次加的） **/
	public void addToMap() {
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

	public void zoomToSpan() {
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return overlays.contains(marker);
	}
}
