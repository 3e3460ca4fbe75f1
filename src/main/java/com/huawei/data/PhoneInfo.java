package com.huawei.data;

public class PhoneInfo {
}
