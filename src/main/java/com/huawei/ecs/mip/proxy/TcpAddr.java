/*
 * Holds a server port with either one host name or a list of IP addresses, and formats them for
 * logging.
 */
package com.huawei.ecs.mip.proxy;

public class TcpAddr
{
    public int port_;
    public String host_;
    public String[] ips_;

    public TcpAddr() {
        this(0);
    }
    public TcpAddr(int _port) {
        this(_port,"");
    }
    public TcpAddr(int _port,String _host) {
        port_ = _port;
        host_ = _host;
    }
    public TcpAddr(int _port,String[] _ips) {
        port_ = _port;
        ips_ = _ips;
    }

    /**
     * A non-null host wins over the list, and with neither set only ":port" is produced; for
     * example port 8080 with ips {"a","b"} gives "a,b:8080".
     */
    public String toString() {
        StringBuilder s = new StringBuilder(32);
        if (host_ != null) {
            s.append(host_);
        }
        else if (ips_ != null) {
            for(int i = 0;i < ips_.length;i ++) {
                if (i > 0) {
                    s.append(",");
                }
                s.append(ips_[i]);
            }
        }
        s.append(":").append(port_);
        return s.toString();
    }
}
