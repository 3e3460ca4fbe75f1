/*
 * Anchors the info window to a map node. open copies the target's group, coordinate, height mode
 * and offset into the inherited fields by marker type, calls update, then shows the window.
 * Opening through open() always follows map updates. Line markers are rejected as targets.
 */
package com.norbetor.android.widget;

import android.view.View;

import com.norbetor.android.map.FMMapCoordZType;
import com.norbetor.android.map.FMMapView;
import com.norbetor.android.map.marker.FMFacility;
import com.norbetor.android.map.marker.FMImageMarker;
import com.norbetor.android.map.marker.FMImageMarker.FMImageMarkerOffsetMode;
import com.norbetor.android.map.marker.FMLineMarker;
import com.norbetor.android.map.marker.FMLocationMarker;
import com.norbetor.android.map.marker.FMModel;
import com.norbetor.android.map.marker.FMNode;
import com.norbetor.android.map.marker.FMTextMarker;
import com.norbetor.android.map.marker.FMTextMarker.FMTextMarkerOffsetMode;

public class FMNodeInfoWindow extends FMInfoWindow {

	/**
	 * Set only through setTarget, so it is never a line marker.
	 */
	protected FMNode mTarget;

	/**
	 * 构造函数
	 * 
	 * @param mapView
	 *            {@link FMMapView}
	 */
	public FMNodeInfoWindow(FMMapView mapView) {
		super(mapView);
	}

	/**
	 * 构造函数
	 * 
	 * @param mapView
	 *            {@link FMMapView}
	 * @param layoutID
	 *            {@link int}
	 */
	public FMNodeInfoWindow(FMMapView mapView, int layoutID) {
		super(mapView, layoutID);
	}

	/**
	 * 构造函数
	 * 
	 * @param mapView
	 *            {@link FMMapView}
	 * @param view
	 *            {@link View}
	 */
	public FMNodeInfoWindow(FMMapView mapView, View view) {
		super(mapView, view);
	}

	/**
	 * 获取窗口目标
	 * 
	 * @return {@link FMNode}
	 */
	public FMNode getTarget() {
		return this.mTarget;
	}

	/**
	 * 设置窗口目标
	 * 
	 * @param target
	 *            {@link FMNode}
	 */
	public void setTarget(FMNode target) {
		// Line markers have no branch in setPosition and are refused here; other unlisted types
		// are accepted but leave the old position fields.
		if (target instanceof FMLineMarker) {
			throw new IllegalArgumentException(
					"the target can't be this type");
		}
		mTarget = target;
	}

	/**
	 * 添加窗口到指定目标上
	 * 
	 * @param target
	 *            {@link FMNode}
	 */
	public void openOnTarget(FMNode target) {
		setTarget(target);
		this.open();
	}

	@Override
	public void open() {
		// A target is required, because setPosition reads everything from it.
		if (mTarget == null) {
			throw new RuntimeException("node is null...");
		}
		// Always follows the map, ignoring any earlier open(false).
		this.open(true);
	}

	@Override
	public void open(boolean followMap) {
		// The position is set before showing, so the wrapper is placed before it becomes visible.
		setPosition();
		super.open(followMap);
	}

	private void setPosition() {
		if (mTarget instanceof FMImageMarker) {
			FMImageMarker image = (FMImageMarker) mTarget;
			mGroupId = image.getGroupId();
			mPosition = image.getPosition();
			// Image markers raised above model or extent lift the popup by the marker's height: a
			// height of 40 gives a y offset of -40 px. Otherwise the offset is the negated z of
			// the position.
			if (image.getFMImageMarkerOffsetMode() == FMImageMarkerOffsetMode.FMNODE_MODEL_ABOVE) {
				mZType = FMMapCoordZType.MAPCOORDZ_MARKER_MODEL;
				setOffset(0, -image.getMarkerHeight());
			} else if (image.getFMImageMarkerOffsetMode() == FMImageMarkerOffsetMode.FMNODE_EXTENT_ABOVE) {
				mZType = FMMapCoordZType.MAPCOORDZ_MARKER_EXTENT;
				setOffset(0, -image.getMarkerHeight());
			} else {
				mZType = FMMapCoordZType.MAPCOORDZ_MARKER_EXTENT;
				setOffset(0, -(float) image.getPosition().z);
			}
		} else if (mTarget instanceof FMLocationMarker) {
			FMLocationMarker image = (FMLocationMarker) mTarget;
			mGroupId = image.getGroupId();
			mPosition = image.getPosition();
			mZType = FMMapCoordZType.MAPCOORDZ_LOCATION;
			setOffset(0, 0);
		} else if (mTarget instanceof FMModel) {
			FMModel image = (FMModel) mTarget;
			mGroupId = image.getGroupId();
			mPosition = image.getCenterMapCoord();
			mZType = FMMapCoordZType.MAPCOORDZ_MODEL;
			setOffset(0, 0);
		} else if (mTarget instanceof FMTextMarker) {
			FMTextMarker image = (FMTextMarker) mTarget;
			mGroupId = image.getGroupId();
			mPosition = image.getPosition();
			// Text markers in model or extent modes get no offset, unlike image markers; only the
			// default mode uses the negated z.
			if (image.getFMTextMarkerOffsetMode() == FMTextMarkerOffsetMode.FMNODE_MODEL_ABOVE) {
				mZType = FMMapCoordZType.MAPCOORDZ_MARKER_MODEL;
				setOffset(0, 0);
			} else if (image.getFMTextMarkerOffsetMode() == FMTextMarkerOffsetMode.FMNODE_EXTENT_ABOVE) {
				mZType = FMMapCoordZType.MAPCOORDZ_MARKER_EXTENT;
				setOffset(0, 0);
			} else {
				mZType = FMMapCoordZType.MAPCOORDZ_MARKER_EXTENT;
				setOffset(0, -(float) image.getPosition().z);
			}
		} else if (mTarget instanceof FMFacility) {
			FMFacility image = (FMFacility) mTarget;
			mGroupId = image.getGroupId();
			mPosition = image.getPosition();
			mZType = FMMapCoordZType.MAPCOORDZ_FACILITY;
			setOffset(0, 0);
		}
		// Uses the fields just set; if no branch matched, the previous target's position is
		// reused.
		update();
	}

}
