package com.company;

import java.util.List;

public class TupIpDetectManager {
    private List<TupIpAddress> m_AddrsToDetect;

    /**
     * Copies the current list into a fresh array each call, so a null list throws here and later
     * list changes are not seen by an earlier result.
     */
    public TupIpAddress[] getAddrsToDetect() {
        TupIpAddress[] datas = new TupIpAddress[m_AddrsToDetect.size()];
        m_AddrsToDetect.toArray(datas);
        return datas;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list change what
     * the next detection sends.
     */
    public void setAddrsToDetect(List<TupIpAddress> m_AddrsToDetect) {
        this.m_AddrsToDetect = m_AddrsToDetect;
    }

    public TupIpDetectManager(List<TupIpAddress> ipAddressesToDetect) {
        this.m_AddrsToDetect = ipAddressesToDetect;
    }


    /**
     * The snapshot array is what the native side receives; the timeout is passed through unchanged
     * with no range check.
     */
    public TupIpDetectResult startDetectIpAddres(int timeOut) {
        return this.tupStartDetectIps(getAddrsToDetect(), timeOut);
    }


    /**
     * 开始检测服务器
     */
    private native TupIpDetectResult tupStartDetectIps(TupIpAddress[] addrs, int timeOut);

}
