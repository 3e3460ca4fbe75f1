/*
 * Plain holder for the account id, address type, address text and flag of a kick-out notice,
 * filled through setters and read through getters, with no text form.
 */
package object;

import common.IpType;
import common.TupBool;

/**
 * The account logged in elsewhere (call message 123).
 */
public class KickOutInfo {
    private int sipAccountId;
    private IpType ipType;
    private String ipAddress;
    /**
     * The flag is a TupBool rather than a boolean, so it is null until setIsKickOff runs.
     */
    private TupBool isKickOff;

    public int getSipAccountId() {
        return sipAccountId;
    }

    public void setSipAccountId(int sipAccountId) {
        this.sipAccountId = sipAccountId;
    }

    public void setIpType(IpType ipType) {
        this.ipType = ipType;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public TupBool getIsKickOff() {
        return isKickOff;
    }

    public void setIsKickOff(TupBool isKickOff) {
        this.isKickOff = isKickOff;
    }
}
