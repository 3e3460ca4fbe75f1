/*
 * Holds an IP version and an IPv4 address string, both set through setters only.
 */
package evvovex.object;

import evvovex.common.IpVersion;

/**
 * Address of the conference server.
 */
public class IPAddr {
    private IpVersion enIpVer;
    private String ipv4;

    public void setEnIpVer(IpVersion enIpVer) {
        this.enIpVer = enIpVer;
    }

    public void setIpv4(String ipv4) {
        this.ipv4 = ipv4;
    }
}
