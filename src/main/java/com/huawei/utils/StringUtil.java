package com.huawei.utils;

public class StringUtil {
}
