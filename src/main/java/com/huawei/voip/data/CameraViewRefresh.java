package com.huawei.voip.data;

public class CameraViewRefresh {
}
