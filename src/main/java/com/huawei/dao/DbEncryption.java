package com.huawei.dao;

public class DbEncryption {
}
