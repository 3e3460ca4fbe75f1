package com.huawei.service;

public class NetworkConnectivityListener {
}
