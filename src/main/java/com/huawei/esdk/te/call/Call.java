package com.huawei.esdk.te.call;

public class Call {
}
