package com.huawei.esdk.te.call;

/**
 * A call as the app's CallNotification receives it.
 */
public class Call {
}
