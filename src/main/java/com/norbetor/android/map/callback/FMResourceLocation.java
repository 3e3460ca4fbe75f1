/*
 * Suffix tags that mark where a marker image comes from; the renderer classes search paths for
 * these values and strip them off.
 */
package com.norbetor.android.map.callback;

/**
 * 图片资源类型
 */
enum FMResourceLocation {
	RESOURCE_PIC_SDCARD("_pic_device_sdcard_2015_"),
	RESOURCE_PIC_ASSETS("_pic_app_assets_2015_"), 
	RESOURCE_PIC_RES("_pic_app_res_2015_"),
	RESOURCE_PIC_URL("_pic_url_2015_");
	
	private String mLocation;
	private FMResourceLocation(String pLocation){
		this.mLocation = pLocation;
	}
	/** 取到枚举路径*/
	public String getValue() {
		return this.mLocation;
	}
}
