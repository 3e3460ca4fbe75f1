/*
 * Holds one eagerly created instance, reached through getIns; the private constructor keeps it the
 * only one.
 */
package com.huawei.common;

/**
 * Settings of the SDK kept for one login; DataManager clears them when it is torn down. None is
 * kept yet by the code here.
 */
public final class ConfigSDK {
    private static final ConfigSDK INS = new ConfigSDK();

    private ConfigSDK() {
    }

    public static ConfigSDK getIns() {
        return INS;
    }

    public void clear() {
    }
}
