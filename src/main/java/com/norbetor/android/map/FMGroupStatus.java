/*
 * Field-only holder; position starts null and alpha at 0.
 */
package com.norbetor.android.map;

import com.norbetor.android.map.geometry.FMMapCoord;

/** 分组状态 */
class FMGroupStatus {
	/** 分组地图中心点 */
	protected FMMapCoord position;
	/** 透明度 */
	protected float alpha;
	
	protected FMGroupStatus() {
	}
}
