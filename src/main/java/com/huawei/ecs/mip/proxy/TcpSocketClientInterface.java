/*
 * Socket abstraction the connection thread uses, replaceable through Proxy.setSockImpl; read and
 * write report failure through counts instead of exceptions.
 */
package com.huawei.ecs.mip.proxy;

/**
 * The client socket the connection thread reads and writes through.
 */
public interface TcpSocketClientInterface
{
    boolean connect(String host, int port, int millis);

    /** Tries the addresses in order until one connects. */
    boolean connect(String[] hosts, int port, int millis);

    /** Fills the buffer; returns the bytes read, less than its length on end or error. */
    int read(byte[] buf);

    /** Returns the bytes written, -1 on error. */
    int write(byte[] buf);

    void close();

    boolean isClosed();

    boolean isConnected();

    int getLocalPort();

    void setDSCP(int dscp);
}
