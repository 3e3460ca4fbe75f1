package com.company;

/**
 * Every field here is written as text into the config string sent to the native service, and unset
 * strings come out as "null" there.
 */
public class TupLdapConfig {

    /**
     * LDAP服务器的IP地址或域名
     */
    private String ldapServerAddr;
    /**
     * LDAP服务器的BaseDn字段。
     */
    private String ldapBaseDn;

    /**
     * Sent in the domain element of the config string.
     */
    private String ldapDomain;

    /**
     * LDAP服务器的用户名。
     */
    private String ldapUserName;

    /**
     * 密码
     */
    private String ldapUserPass;

    /**
     * 搜索属性列表
     */
    private String searchAttrlList;


    /**
     * 是否使用SSL
     */
    private int ucIsUseSSL;


    /**
     * 认证方式
     */
    private int ucLdapAuthType;

    /**
     * LDAP服务器端口号
     */
    private int usLdapServerPort;

    /**
     * 搜索结果返回的最大数量
     */
    private int usMaxSearchNum;

    /**
     * LDAP超时等待时间
     */
    private int ucLdapWaitTime;


    /**
     * 支持的TLS版本
     */
    private int ucSupportSslVer;


    /**
     * Written as is into the serveraddr element with no escaping, so markup characters in the
     * value change the structure of the string.
     */
    public String getLdapServerAddr() {
        return ldapServerAddr;
    }

    public void setLdapServerAddr(String ldapServerAddr) {
        this.ldapServerAddr = ldapServerAddr;
    }

    public String getLdapBaseDn() {
        return ldapBaseDn;
    }

    public void setLdapBaseDn(String ldapBaseDn) {
        this.ldapBaseDn = ldapBaseDn;
    }

    public String getLdapDomain() {
        return ldapDomain;
    }

    public void setLdapDomain(String ldapDomain) {
        this.ldapDomain = ldapDomain;
    }

    public String getLdapUserName() {
        return ldapUserName;
    }

    public void setLdapUserName(String ldapUserName) {
        this.ldapUserName = ldapUserName;
    }

    /**
     * The password goes into the config string as plain text inside the userpass element.
     */
    public String getLdapUserPass() {
        return ldapUserPass;
    }

    public void setLdapUserPass(String ldapUserPass) {
        this.ldapUserPass = ldapUserPass;
    }

    public String getSearchAttrlList() {
        return searchAttrlList;
    }

    public void setSearchAttrlList(String searchAttrlList) {
        this.searchAttrlList = searchAttrlList;
    }

    /**
     * This and the other int fields default to 0, so a config never set still sends 0 for each of
     * them.
     */
    public int getUcIsUseSSL() {
        return ucIsUseSSL;
    }

    public void setUcIsUseSSL(int ucIsUseSSL) {
        this.ucIsUseSSL = ucIsUseSSL;
    }

    public int getUcLdapAuthType() {
        return ucLdapAuthType;
    }

    public void setUcLdapAuthType(int ucLdapAuthType) {
        this.ucLdapAuthType = ucLdapAuthType;
    }

    public int getUsLdapServerPort() {
        return usLdapServerPort;
    }

    public void setUsLdapServerPort(int usLdapServerPort) {
        this.usLdapServerPort = usLdapServerPort;
    }

    public int getUsMaxSearchNum() {
        return usMaxSearchNum;
    }

    public void setUsMaxSearchNum(int usMaxSearchNum) {
        this.usMaxSearchNum = usMaxSearchNum;
    }

    public int getUcLdapWaitTime() {
        return ucLdapWaitTime;
    }

    public void setUcLdapWaitTime(int ucLdapWaitTime) {
        this.ucLdapWaitTime = ucLdapWaitTime;
    }

    /**
     * Sent in the tlsversion element of the config string.
     */
    public int getUcSupportSslVer() {
        return ucSupportSslVer;
    }

    public void setUcSupportSslVer(int ucSupportSslVer) {
        this.ucSupportSslVer = ucSupportSslVer;
    }
}
