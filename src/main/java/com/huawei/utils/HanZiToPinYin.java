package com.huawei.utils;

public class HanZiToPinYin {
}
