/*
 * Holds a minimum and maximum local port, filled through the setters and read only by toString,
 * which renders them as the tagged text for the native library.
 */
package object;

/**
 * Local port range of the BFCP link.
 */
public class BFCPPortRange {
    /**
     * Both bounds stay 0 until set, and toString writes them as they are, e.g. min 5000 and max
     * 5010 give <minPort>5000</minPort> then <maxPort>5010</maxPort>.
     */
    private int minPort;
    private int maxPort;

    public void setMinPort(int minPort) {
        this.minPort = minPort;
    }

    public void setMaxPort(int maxPort) {
        this.maxPort = maxPort;
    }

    /**
     * The text the native library is handed: one element per field, each followed by CRLF.
     */
    @Override
    public String toString() {
        StringBuilder value = new StringBuilder();
        value.append("<tupCall>").append("<bfcpPortRange>");
        value.append("<minPort>").append(minPort).append("</minPort>\r\n");
        value.append("<maxPort>").append(maxPort).append("</maxPort>\r\n");
        value.append("</bfcpPortRange>\r\n").append("</tupCall>");
        return value.toString();
    }
}
