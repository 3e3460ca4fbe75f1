/*
 * Pairs the ordered station list of one bus line with that line's detail object. The fields have
 * capitalized names, so the setters assign them without this.
 */
package com.welteza.bean;

import java.util.List;

public class LineDetailInfo {
	
	/**
	 * The capitalized field name differs from the accessor's property name station, which matters
	 * to any mapper that binds by field name rather than by accessor.
	 */
	private List<StationListInfo> Station;
	private BusLineDetailInfo Detail;

	public List<StationListInfo> getStation() {
		return Station;
	}
	public void setStation(List<StationListInfo> station) {
		Station = station;
	}
	public BusLineDetailInfo getDetail() {
		return Detail;
	}
	public void setDetail(BusLineDetailInfo detail) {
		Detail = detail;
	}

}
