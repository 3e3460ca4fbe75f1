package com.huawei.voip.data;

/**
 * State of the shared-content (BFCP) stream of a call.
 */
public class BFCPBean {
}
