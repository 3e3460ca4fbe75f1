/*
 * Carries a call id and the local site's name and password, and turns them into a small XML
 * document for the native side. The two strings go through escapeXml before insertion, while the
 * call id is written as a plain decimal.
 */
package evvovex.object;

import com.huawei.ecs.mtk.xml.XML;

/**
 * The call a conference-control handle is created on, with the local site's credentials.
 */
public class MCUConfInfo {
    private int callId;
    private String localName;
    private String password;

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The text the native library is handed: one element per field, each followed by CRLF.
     */
    @Override
    public String toString() {
        StringBuilder value = new StringBuilder();
        value.append("<evvovex>").append("<mcuConfInfo>");
        // callId is an int, so it needs no escaping; an unset id appears as 0.
        value.append("<callId>").append(callId).append("</callId>\r\n");
        value.append("<localName>").append(escapeXml(localName)).append("</localName>\r\n");
        value.append("<password>").append(escapeXml(password)).append("</password>\r\n");
        // The closing tags mirror the two openings in reverse, and the root closes without a
        // trailing CRLF.
        value.append("</mcuConfInfo>\r\n").append("</evvovex>");
        return value.toString();
    }

    /** The text as XML element text; null gives "null", as appending it did. */
    private static String escapeXml(String text) {
        return XML.escape(String.valueOf(text), false);
    }
}
