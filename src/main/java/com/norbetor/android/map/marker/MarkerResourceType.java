/*
 * Lists four sources for marker pictures, each tied to a fixed suffix string that getSuffix
 * returns.
 */
package com.norbetor.android.map.marker;

enum MarkerResourceType {

    RESOURCE_PIC_SDCARD("_pic_device_sdcard_2015_"),
    RESOURCE_PIC_ASSETS("_pic_app_assets_2015_"),
    RESOURCE_PIC_RES("_pic_app_res_2015_"),
    RESOURCE_PIC_URL("_pic_url_2015_");

    private String suffix;

    MarkerResourceType(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffix() {
        return suffix;
    }
}
