/*
 * Plain holder of one contact's name, with its online state and protocol type kept as raw ints,
 * filled through setters and read through getters. There is no text form, and nothing maps the
 * ints to enums here.
 */
package object;

/**
 * One contact of a presence notification (call message 121).
 */
public class ContactInfo {
    private String contactName;
    private int ucOnlineState;
    private int ucProtocolType;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public int getUcOnlineState() {
        return ucOnlineState;
    }

    public void setUcOnlineState(int ucOnlineState) {
        this.ucOnlineState = ucOnlineState;
    }

    public int getUcProtocolType() {
        return ucProtocolType;
    }

    public void setUcProtocolType(int ucProtocolType) {
        this.ucProtocolType = ucProtocolType;
    }
}
