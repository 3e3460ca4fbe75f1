/*
 * Collects an account, the old and new password, an ac number, an ac server and a protocol, and
 * renders them as tagged text for the native library. Only the account can be read back; every
 * other value leaves the object only through toString.
 */
package object;

import common.ProtocolType;

/**
 * A request to change the SIP password of an account.
 */
public class ChangePwdParam {
    private String account;
    private String oldPassword;
    private String newPassword;
    private String acNumber;
    private String acServer;
    private ProtocolType eProtocol;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setAcNumber(String acNumber) {
        this.acNumber = acNumber;
    }

    public void setAcServer(String acServer) {
        this.acServer = acServer;
    }

    public void seteProtocol(ProtocolType eProtocol) {
        this.eProtocol = eProtocol;
    }

    /**
     * The text the native library is handed: one element per field, each followed by CRLF.
     */
    @Override
    public String toString() {
        StringBuilder value = new StringBuilder();
        value.append("<tupCall>").append("<changePwdParam>");
        // The string fields are appended as they are, so an unset one is written as the four
        // letters null, e.g. <account>null</account>, not as an empty element.
        value.append("<account>").append(account).append("</account>\r\n");
        value.append("<oldPassword>").append(oldPassword).append("</oldPassword>\r\n");
        value.append("<newPassword>").append(newPassword).append("</newPassword>\r\n");
        value.append("<acNumber>").append(acNumber).append("</acNumber>\r\n");
        value.append("<acServer>").append(acServer).append("</acServer>\r\n");
        // An unset protocol is written as an empty element, unlike the strings. A set one is
        // written as its numeric getIndex value rather than its enum name.
        value.append("<eProtocol>").append((eProtocol == null ? "" : String.valueOf(eProtocol.getIndex()))).append("</eProtocol>\r\n");
        value.append("</changePwdParam>\r\n").append("</tupCall>");
        return value.toString();
    }
}
