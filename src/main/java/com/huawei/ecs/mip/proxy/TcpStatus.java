/*
 * Seven connection states, including separate first-connect and reconnect phases.
 */
package com.huawei.ecs.mip.proxy;

/**
 * State of the client connection thread.
 */
public enum TcpStatus
{
    INITIAL, CONNECTING, RECONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED, UNREACHABLE
}
