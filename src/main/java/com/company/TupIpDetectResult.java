package com.company;

/**
 * IP探测结果
 */
public class TupIpDetectResult {

    /**
     * Until set, the address is null and the index is -1, which callers can use to tell that no
     * entry was chosen.
     */
    private TupIpAddress m_ipAddr = null;
    private int m_index = -1;

    public TupIpAddress getIpAddr() {
        return m_ipAddr;
    }

    public void setIpAddr(TupIpAddress ipAddr) {
        this.m_ipAddr = ipAddr;
    }

    public int getIndex() {
        return m_index;
    }

    public void setIndex(int index) {
        this.m_index = index;
    }
}
