package com.huawei.application;

public class BaseApp {
}
