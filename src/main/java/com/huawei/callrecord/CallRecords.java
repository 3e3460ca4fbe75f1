package com.huawei.callrecord;

public class CallRecords {
}
