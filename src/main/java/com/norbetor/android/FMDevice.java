/*
 * Holds device screen metrics in static fields that FMMapSDK.init fills from the default display
 * and exposes them through static getters. Before init runs, each getter returns 0 or 0.0f.
 */
package com.norbetor.android;

/**
 * 设备信息类<br/>
 */
public class FMDevice {

    /**
     * 设备屏幕密度
     */
    protected static float deviceDensity;
    /**
     * 设备屏幕宽度
     */
    protected static int deviceWidth;
    /**
     * 设备屏幕高度
     */
    protected static int deviceHeight;
    /**
     * 设备像素点密度
     */
    protected static int deviceDensityDpi;

    /**
     * 构造函数
     */
    protected FMDevice() {
    }

    /**
     * <b>获取设备屏幕密度</b>
     *
     * @return 设备屏幕密度
     */
    public static float getDeviceDensity() {
        // The density is the scale from dp to pixels; for example, 2.0 means 1 dp covers 2 px.
        return deviceDensity;
    }

    /**
     * <b>获取设备屏幕宽度</b>
     *
     * @return 设备屏幕宽度
     */
    public static int getDeviceWidth() {
        return deviceWidth;
    }

    /**
     * <b>获取设备屏幕高度</b>
     *
     * @return 设备屏幕高度
     */
    public static int getDeviceHeight() {
        return deviceHeight;
    }

    /**
     * <b>获取设备像素点密度</b>
     *
     * @return 设备像素点密度
     */
    public static int getDeviceDensityDpi() {
        // The DPI relates to the density as density = densityDpi / 160; for example, 320
        // corresponds to 2.0.
        return deviceDensityDpi;
    }
}
