/*
 * Holds only the version string taken from Logger.
 */
package com.huawei.ecs.tools;

import com.huawei.ecs.mtk.log.Logger;

public class GenerateSamples {
    public static final String version = Logger.VERSION__;
}
