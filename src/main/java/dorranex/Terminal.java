/*
 * Mutable holder for a site's number and call-type code used when booking a conference.
 */
package dorranex;

/**
 * A site to book into a conference: its number and how it is called (2 ISDN, 3 and 7 H.323, else SIP).
 */
public class Terminal {
    private String terminalNumber;
    /**
     * Starts at 0, with a null number, until the setters run; no check limits it to the listed
     * codes.
     */
    private int callType;

    public String getTerminalNumber() {
        return terminalNumber;
    }

    public void setTerminalNumber(String terminalNumber) {
        this.terminalNumber = terminalNumber;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }
}
