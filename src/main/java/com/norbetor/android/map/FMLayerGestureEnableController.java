/*
 * Each setter stores one flag and returns this, so calls can be chained. The getters report the
 * current flags, which all start true.
 */
package com.norbetor.android.map;

/**
 * Switches for the gestures the map view hands on to layers; all are on by default.
 */
public class FMLayerGestureEnableController extends FMEnableController {
	private boolean enableLayerSingleTap = true;
	private boolean enableLayerDoubleTap = true;
	private boolean enableLayerLongPress = true;
	private boolean enableLayerSwipe = true;

	/**
	 * Protected: instances can be made only from this package or from subclasses.
	 */
	protected FMLayerGestureEnableController() {
	}

	public FMLayerGestureEnableController setEnableLayerSingleTap(boolean enableSingleTap) {
		this.enableLayerSingleTap = enableSingleTap;
		return this;
	}

	public FMLayerGestureEnableController setEnableLayerDoubleTap(boolean enableDoubleTap) {
		this.enableLayerDoubleTap = enableDoubleTap;
		return this;
	}

	public FMLayerGestureEnableController setEnableLayerLongPress(boolean enableLongPress) {
		this.enableLayerLongPress = enableLongPress;
		return this;
	}

	public FMLayerGestureEnableController setEnableLayerSwipe(boolean enableSwipe) {
		this.enableLayerSwipe = enableSwipe;
		return this;
	}

	public boolean isEnableLayerSingleTap() {
		return enableLayerSingleTap;
	}

	public boolean isEnableLayerDoubleTap() {
		return enableLayerDoubleTap;
	}

	public boolean isEnableLayerLongPress() {
		return enableLayerLongPress;
	}

	public boolean isEnableLayerSwipe() {
		return enableLayerSwipe;
	}
}
