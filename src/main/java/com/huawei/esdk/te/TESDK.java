package com.huawei.esdk.te;

public class TESDK {
}
