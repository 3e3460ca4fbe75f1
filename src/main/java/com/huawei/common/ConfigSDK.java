package com.huawei.common;

public class ConfigSDK {
}
