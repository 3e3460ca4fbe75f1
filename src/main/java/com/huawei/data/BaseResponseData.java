package com.huawei.data;

public class BaseResponseData {
}
