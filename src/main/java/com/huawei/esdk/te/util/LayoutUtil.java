/*
 * Singleton that reads screen metrics from the Application that TESDK holds.
 */
package com.huawei.esdk.te.util;

import com.huawei.esdk.te.TESDK;

/**
 * Screen measures for the SDK's screens.
 */
public final class LayoutUtil {
    private static final LayoutUtil INSTANCE = new LayoutUtil();

    private LayoutUtil() {
    }

    public static LayoutUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The width of the screen in pixels.
     */
    public int getScreenWidth() {
        // Reads the display metrics afresh on each call and needs TESDK.initSDK to have run, since
        // the application is null before that.
        return TESDK.getInstance().getApplication().getResources().getDisplayMetrics().widthPixels;
    }
}
