/*
 * Single-method hook the client thread calls for both link events and received payloads.
 */
package com.huawei.ecs.mip.proxy;

/**
 * Receives link events and, with TCP_OK, one message payload (the bytes after the length).
 */
public interface TcpCallback
{
    void onRecv(TcpEvent event, byte[] data, TcpAddr addr);
}
