/*
 * Proxy treats every value except the three link changes as data.
 */
package com.huawei.ecs.mip.proxy;

/**
 * What a TcpCallback is told: data arrived (TCP_OK) or the link changed.
 */
public enum TcpEvent
{
    TCP_OK, TCP_CONNECTED, TCP_CLOSED, TCP_UNREACHABLE
}
