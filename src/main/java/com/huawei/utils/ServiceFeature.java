/*
 * Static check that asks the CommonVariables singleton whether a given SDKConfigParam.Ability is
 * supported; nothing is cached here.
 */
package com.huawei.utils;

import com.huawei.common.CommonVariables;
import com.huawei.module.SDKConfigParam;

/**
 * Whether the service offers a feature: the abilities CommonVariables keeps.
 */
public final class ServiceFeature {
    private ServiceFeature() {
    }

    public static boolean isSupport(SDKConfigParam.Ability ability) {
        return CommonVariables.getIns().isFeatureSupport(ability);
    }
}
