/*
 * Holds the state of one conference site as a plain mutable bean: two strings plus a set of int
 * fields, each read and written through a getter and setter pair that only returns or assigns its
 * field. No method checks or converts its argument, so any int, negative ones included, is stored
 * as given, and no field depends on another. A field never set reads as 0, and name and number
 * read as null.
 */
package com.huawei.esdk.te;

public class TESite {
	private String name;
	private String number;
	
	/**
	 * Kept as a bare int code with no list of allowed values in this class; it stays 0 until its
	 * setter runs.
	 */
	private int dwUnJoinReason;
	private int wAutoViewSeq;
	private int wAutoBroadSeq;
	
	/**
	 * The is-prefixed fields are ints, not booleans, and keep exactly what was set, so a value
	 * such as 2 or -1 is returned unchanged.
	 */
	private int isAutoView;
	private int isAutoBroad;
	
	private int siteNum;
	private int isUsed;
	private int joinConf;
	private int m;
	private int t;
	private int type;
	private int isPSTN;
	private int isGetName;
	private int isGetNumber;
	private int isMute;
	private int isSilent;
	private int isReqTalk;
	private int isTPMain;
	private int screenNum;
	private int hasRefresh;
	private int isChair;
	private int isLocalMute;
	/**
	 * Returns null until setName has been called, since the field has no initializer.
	 */
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public int getDwUnJoinReason() {
		return dwUnJoinReason;
	}
	public void setDwUnJoinReason(int dwUnJoinReason) {
		this.dwUnJoinReason = dwUnJoinReason;
	}
	/**
	 * The accessor keeps the field's lowercase w right after get, so callers must spell it
	 * getwAutoViewSeq; the wAutoBroadSeq pair below follows the same pattern.
	 */
	public int getwAutoViewSeq() {
		return wAutoViewSeq;
	}
	public void setwAutoViewSeq(int wAutoViewSeq) {
		this.wAutoViewSeq = wAutoViewSeq;
	}
	public int getwAutoBroadSeq() {
		return wAutoBroadSeq;
	}
	public void setwAutoBroadSeq(int wAutoBroadSeq) {
		this.wAutoBroadSeq = wAutoBroadSeq;
	}
	public int getIsAutoView() {
		return isAutoView;
	}
	public void setIsAutoView(int isAutoView) {
		this.isAutoView = isAutoView;
	}
	public int getIsAutoBroad() {
		return isAutoBroad;
	}
	public void setIsAutoBroad(int isAutoBroad) {
		this.isAutoBroad = isAutoBroad;
	}
	public int getSiteNum() {
		return siteNum;
	}
	public void setSiteNum(int siteNum) {
		this.siteNum = siteNum;
	}
	public int getIsUsed() {
		return isUsed;
	}
	public void setIsUsed(int isUsed) {
		this.isUsed = isUsed;
	}
	public int getJoinConf() {
		return joinConf;
	}
	public void setJoinConf(int joinConf) {
		this.joinConf = joinConf;
	}
	public int getM() {
		return m;
	}
	public void setM(int m) {
		this.m = m;
	}
	public int getT() {
		return t;
	}
	public void setT(int t) {
		this.t = t;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getIsPSTN() {
		return isPSTN;
	}
	public void setIsPSTN(int isPSTN) {
		this.isPSTN = isPSTN;
	}
	public int getIsGetName() {
		return isGetName;
	}
	public void setIsGetName(int isGetName) {
		this.isGetName = isGetName;
	}
	public int getIsGetNumber() {
		return isGetNumber;
	}
	public void setIsGetNumber(int isGetNumber) {
		this.isGetNumber = isGetNumber;
	}
	public int getIsMute() {
		return isMute;
	}
	public void setIsMute(int isMute) {
		this.isMute = isMute;
	}
	public int getIsSilent() {
		return isSilent;
	}
	public void setIsSilent(int isSilent) {
		this.isSilent = isSilent;
	}
	public int getIsReqTalk() {
		return isReqTalk;
	}
	public void setIsReqTalk(int isReqTalk) {
		this.isReqTalk = isReqTalk;
	}
	public int getIsTPMain() {
		return isTPMain;
	}
	public void setIsTPMain(int isTPMain) {
		this.isTPMain = isTPMain;
	}
	public int getScreenNum() {
		return screenNum;
	}
	public void setScreenNum(int screenNum) {
		this.screenNum = screenNum;
	}
	public int getHasRefresh() {
		return hasRefresh;
	}
	public void setHasRefresh(int hasRefresh) {
		this.hasRefresh = hasRefresh;
	}
	public int getIsChair() {
		return isChair;
	}
	public void setIsChair(int isChair) {
		this.isChair = isChair;
	}
	public int getIsLocalMute() {
		return isLocalMute;
	}
	/**
	 * Like every setter here, it assigns without checking, so a later call simply overwrites the
	 * earlier value.
	 */
	public void setIsLocalMute(int isLocalMute) {
		this.isLocalMute = isLocalMute;
	}

}
