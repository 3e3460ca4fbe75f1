/*
 * Holds nine on/off switches for the map, all on by default: one master gesture switch and eight
 * for rotate, tilt, scale, drag, double tap, single tap, swipe and long press. Each setter returns
 * the controller so calls can be chained, and each getter reports its own flag only.
 */
package com.norbetor.android.map;

public class FMMapGestureEnableController extends FMEnableController {
	/** 是否启用地图手势，默认可使用 */
	private boolean enableMapGesture = true;
	/** 是否启用地图旋转，默认可使用 */
	private boolean enableMapRotate = true;
	/** 是否启用地图倾斜，默认可使用 */
	private boolean enableMapTilt = true;
	/** 是否启用地图缩放，默认可使用 */
	private boolean enableMapScale = true;
	/** 是否启用地图拖动，默认可使用 */
	private boolean enableMapDrag = true;
	/** 是否启用地图双击，默认可使用 */
	private boolean enableMapDoubleTap = true;
	/** 是否启用地图单击，默认可使用 */
	private boolean enableMapSingleTap = true;
	/** 是否启用地图快速滑动，默认可使用 */
	private boolean enableMapSwipe = true;
	/** 是否启用长按手势，默认可使用 */
	private boolean enableMapLongPress = true;

	/**
	 * Only subclasses and this package can construct it.
	 */
	protected FMMapGestureEnableController() {
	}

	/** 启用地图手势总开关(包括对地图的单击、双击等一系列手势动作) */
	public FMMapGestureEnableController setEnableMapGesture(boolean enableGesture) {
		// Stores only the master flag; the other eight are left unchanged and still read as they
		// were set.
		this.enableMapGesture = enableGesture;
		return this;
	}
	
	/** 启用地图旋转功能 */
	public FMMapGestureEnableController setEnableMapRotate(boolean enableRotate) {
		// A chain such as setEnableMapRotate(false).setEnableMapTilt(false) changes two flags in
		// one expression and leaves the rest on.
		this.enableMapRotate = enableRotate;
		return this;
	}

	/** 启用地图倾斜功能 */
	public FMMapGestureEnableController setEnableMapTilt(boolean enableTilt) {
		this.enableMapTilt = enableTilt;
		return this;
	}
	
	/** 启用地图缩放功能 */
	public FMMapGestureEnableController setEnableMapScale(boolean enableScale) {
		this.enableMapScale = enableScale;
		return this;
	}
	
	/** 启用地图拖动功能 */
	public FMMapGestureEnableController setEnableMapDrag(boolean enableDrag) {
		this.enableMapDrag = enableDrag;
		return this;
	}

	/** 启用地图双击功能 */
	public FMMapGestureEnableController setEnableMapDoubleTap(boolean enableDoubleTap) {
		this.enableMapDoubleTap = enableDoubleTap;
		return this;
	}

	/** 启用地图单击功能 */
	public FMMapGestureEnableController setEnableMapSingleTap(boolean enableSingleTap) {
		this.enableMapSingleTap = enableSingleTap;
		return this;
	}

	/** 启用地图长按功能 */
	public FMMapGestureEnableController setEnableMapLongPress(boolean enableLongPress) {
		this.enableMapLongPress = enableLongPress;
		return this;
	}

	/** 启用地图快速滑动功能 */
	public FMMapGestureEnableController setEnableMapSwipe(boolean enableSwipe) {
		this.enableMapSwipe = enableSwipe;
		return this;
	}

	/**
	 * Reports the master flag alone; it does not fold in the eight specific flags, and their
	 * getters do not fold it in either.
	 */
	public boolean isEnableMapGesture() {
		return enableMapGesture;
	}

	public boolean isEnableMapRotate() {
		return enableMapRotate;
	}

	public boolean isEnableMapTilt() {
		return enableMapTilt;
	}

	public boolean isEnableMapScale() {
		return enableMapScale;
	}
	
	public boolean isEnableMapDrag() {
		return enableMapDrag;
	}
	
	public boolean isEnableMapDoubleTap() {
		return enableMapDoubleTap;
	}
	
	public boolean isEnableMapSingleTap() {
		return enableMapSingleTap;
	}
	
	public boolean isEnableMapSwipe() {
		return enableMapSwipe;
	}
	
	public boolean isEnableMapLongPress() {
		return enableMapLongPress;
	}
}
