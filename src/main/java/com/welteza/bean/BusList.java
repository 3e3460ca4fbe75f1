/*
 * Pairs one BusStateInfo status object with a list of BusListInfo entries, each held in a mutable
 * field behind a plain getter and setter.
 */
package com.welteza.bean;

import java.util.List;

public class BusList {
	
	private BusStateInfo stateInfo;
	/**
	 * Stays null until setBusListInfo is called, so readers must handle a missing list as well as
	 * an empty one.
	 */
	private List<BusListInfo> busListInfo;
	
	public List<BusListInfo> getBusListInfo() {
		return busListInfo;
	}
	public void setBusListInfo(List<BusListInfo> busListInfo) {
		this.busListInfo = busListInfo;
	}
	public BusStateInfo getStateInfo() {
		return stateInfo;
	}
	public void setStateInfo(BusStateInfo stateInfo) {
		this.stateInfo = stateInfo;
	}

}
