package com.company;

/**
 * Plain holder for one address and port to probe; the address starts as an empty string and the
 * port as 0.
 */
public class TupIpAddress {
    private String m_ipAddr = "";
    private int m_port = 0;

    public String getIpAddr() {
        return m_ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.m_ipAddr = ipAddr;
    }

    public int getPort() {
        return m_port;
    }

    public void setPort(int port) {
        this.m_port = port;
    }
}
