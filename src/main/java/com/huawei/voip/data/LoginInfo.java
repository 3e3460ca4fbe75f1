/*
 * A plain holder that the caller fills through setters and the login code reads back. It does no
 * checking, so unset strings stay null, flags false and numbers 0. The server address and port are
 * kept as strings, while the local SIP and media ports are ints.
 */
package com.huawei.voip.data;

/**
 * What a SIP login needs: server, account, licence server and media settings.
 */
public class LoginInfo {
    private String serverIP;
    /**
     * Held as text, unlike sipPort and mediaPort, so a reader that parses it must handle null and
     * non-numeric values itself.
     */
    private String serverPort;
    private String sipuri;
    /**
     * The account name and password are stored exactly as given; nothing here trims, checks or
     * encodes them.
     */
    private String loginName;
    private String loginPwd;
    private String licenseServer;
    private String protocolType;
    private boolean anonymousLogin;
    private boolean supportSipSessionTimer;
    private boolean bfcpEnable;
    /**
     * encryptMode, callBandWidth and videoMode are raw ints passed on unchanged, with no range
     * check, so any value the caller sets reaches the reader.
     */
    private int encryptMode;
    private int callBandWidth;
    /**
     * An int rather than a boolean, so values other than 0 and 1 pass through unchanged.
     */
    private int isILBCPri;
    private int CT;
    private int videoMode;
    /**
     * Local ports as ints; 0 is what a reader sees when no setter was called.
     */
    private int sipPort;
    private int mediaPort;

    public String getServerIP() {
        return serverIP;
    }

    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public String getServerPort() {
        return serverPort;
    }

    public void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }

    public String getSipuri() {
        return sipuri;
    }

    public void setSipuri(String sipuri) {
        this.sipuri = sipuri;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getLicenseServer() {
        return licenseServer;
    }

    public void setLicenseServer(String licenseServer) {
        this.licenseServer = licenseServer;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    public boolean isAnonymousLogin() {
        return anonymousLogin;
    }

    public boolean isSupportSipSessionTimer() {
        return supportSipSessionTimer;
    }

    public void setSupportSipSessionTimer(boolean supportSipSessionTimer) {
        this.supportSipSessionTimer = supportSipSessionTimer;
    }

    public boolean isBfcpEnable() {
        return bfcpEnable;
    }

    public void setBfcpEnable(boolean bfcpEnable) {
        this.bfcpEnable = bfcpEnable;
    }

    public int getEncryptMode() {
        return encryptMode;
    }

    public void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }

    public int getCallBandWidth() {
        return callBandWidth;
    }

    public void setCallBandWidth(int callBandWidth) {
        this.callBandWidth = callBandWidth;
    }

    public int getIsILBCPri() {
        return isILBCPri;
    }

    public void setIsILBCPri(int isILBCPri) {
        this.isILBCPri = isILBCPri;
    }

    public int getCT() {
        return CT;
    }

    public void setCT(int CT) {
        this.CT = CT;
    }

    public int getVideoMode() {
        return videoMode;
    }

    public void setVideoMode(int videoMode) {
        this.videoMode = videoMode;
    }

    public int getSipPort() {
        return sipPort;
    }

    public void setSipPort(int sipPort) {
        this.sipPort = sipPort;
    }

    public int getMediaPort() {
        return mediaPort;
    }

    public void setMediaPort(int mediaPort) {
        this.mediaPort = mediaPort;
    }
}
