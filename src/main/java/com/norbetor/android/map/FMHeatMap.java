/*
 * Holds the calculate-mode enum, whose only constant carries the integer value 1 through getValue.
 */
package com.norbetor.android.map;

/** 热力图 */
class FMHeatMap {

	public enum FMHeatCalculateMode {
		/** 热力渲染点强度标准百分比 (默认方式) */
		FMHEATMAP_STANDARD_RATIO(1);

		private int value;

		FMHeatCalculateMode(int type) {
			value = type;
		}

		public int getValue() {
			return value;
		}
	}

}
