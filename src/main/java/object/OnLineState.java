/*
 * Holds one batch of presence data for an account: a contact count, a last-batch marker, an error
 * code and the list of ContactInfo entries. The scalars have getters and setters; the list is
 * reached only through its getter.
 */
package object;

import java.util.ArrayList;
import java.util.List;

/**
 * Presence notification (call message 121): the states of the contacts it lists.
 */
public class OnLineState {
    private int sipAccountId;
    private int contactCount;
    private int isLastPack;
    private int errCode;
    /**
     * The list is created empty and never replaced, so entries are added through the list the
     * getter returns. contactCount is a separate field and does not follow the list size.
     */
    private List<ContactInfo> contactInfos = new ArrayList<ContactInfo>();

    public int getSipAccountId() {
        return sipAccountId;
    }

    public void setSipAccountId(int sipAccountId) {
        this.sipAccountId = sipAccountId;
    }

    public int getContactCount() {
        return contactCount;
    }

    public void setContactCount(int contactCount) {
        this.contactCount = contactCount;
    }

    public int getIsLastPack() {
        return isLastPack;
    }

    public void setIsLastPack(int isLastPack) {
        this.isLastPack = isLastPack;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public List<ContactInfo> getContactInfos() {
        return contactInfos;
    }
}
