package com.huawei.common;

public class LogEx {
}
