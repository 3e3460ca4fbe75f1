/*
 * Carries the user name, password and server for the licence step and renders them as tagged text.
 * The user name and password can also be read back; the server leaves only through toString.
 */
package object;

/**
 * Account and licence server the licence step uses.
 */
public class LicenseManageParam {
    private String username;
    private String password;
    private String server;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setServer(String server) {
        this.server = server;
    }

    /**
     * The text the native library is handed: one element per field, each followed by CRLF.
     */
    @Override
    public String toString() {
        StringBuilder value = new StringBuilder();
        value.append("<tupCall>").append("<licenseManageParam>");
        // Each value is appended unaltered, so an unset field appears as the text null and the
        // password appears in the result exactly as it was set.
        value.append("<username>").append(username).append("</username>\r\n");
        value.append("<password>").append(password).append("</password>\r\n");
        value.append("<server>").append(server).append("</server>\r\n");
        value.append("</licenseManageParam>\r\n").append("</tupCall>");
        return value.toString();
    }
}
