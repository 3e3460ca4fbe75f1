package com.huawei.utils;

public class ArraysUtil {
}
