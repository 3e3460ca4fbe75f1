package com.huawei.utils;

public class ServiceFeature {
}
