/*
 * All five settings, ports included, are held as strings, so a comparison of them must handle null
 * as well as text. Only serverPort has a setter.
 */
package com.huawei.voip.data;

/**
 * The registration settings to compare with the current ones (CallManager.isRegInfoChange).
 */
public class RegInfo {
    private String serverAddr;
    private String serverPort;
    private String protocol;
    private String localSipPort;
    private String localMediaPort;

    public String getServerAddr() {
        return serverAddr;
    }

    public String getServerPort() {
        return serverPort;
    }

    public void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getLocalSipPort() {
        return localSipPort;
    }

    public String getLocalMediaPort() {
        return localMediaPort;
    }
}
