/*
 * Plain holder for an address book location: server address, credentials, file path, version, DN
 * value and the EUAType choosing between the two kinds. It is filled by setters and read by
 * getters, and has no text form.
 */
package object;

import common.EUAType;

/**
 * Enterprise address book the server announces (call message 122): an FTP file or an LDAP directory.
 */
public class NetAddress {
    /**
     * The strings start as null and passwordLen as 0 until their setters run.
     */
    private String address;
    private String userName;
    private String password;
    /**
     * Set on its own; this class does not derive it from the password string.
     */
    private int passwordLen;
    private String filePath;
    private String version;
    private String DNValue;
    private EUAType euaType;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordLen(int passwordLen) {
        this.passwordLen = passwordLen;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDNValue() {
        return DNValue;
    }

    public void setDNValue(String DNValue) {
        this.DNValue = DNValue;
    }

    public EUAType getEuaType() {
        return euaType;
    }

    public void setEuaType(EUAType euaType) {
        this.euaType = euaType;
    }
}
