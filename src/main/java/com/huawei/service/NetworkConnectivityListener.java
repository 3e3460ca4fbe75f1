package com.huawei.service;

/**
 * Watches the network for eSpaceService; the service reacts to network changes only while it has
 * one.
 */
public class NetworkConnectivityListener {
}
