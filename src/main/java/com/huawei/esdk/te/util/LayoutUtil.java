package com.huawei.esdk.te.util;

public class LayoutUtil {
}
