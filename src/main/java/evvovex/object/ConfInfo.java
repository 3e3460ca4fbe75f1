/*
 * Plain holder for one conference entry: identifier, name, description and start and end times,
 * filled through setters with no validation.
 */
package evvovex.object;

/**
 * One booked conference of a conference list (conference message 0).
 */
public class ConfInfo {
    private String confID;
    private String confName;
    private String ucConfDesc;
    /**
     * Both times are kept as the ints given; this class fixes no unit or epoch for them.
     */
    private int udwConfStartTime;
    private int udwConfEndTime;

    public String getConfID() {
        return confID;
    }

    public void setConfID(String confID) {
        this.confID = confID;
    }

    public String getConfName() {
        return confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public void setUcConfDesc(String ucConfDesc) {
        this.ucConfDesc = ucConfDesc;
    }

    public void setUdwConfStartTime(int udwConfStartTime) {
        this.udwConfStartTime = udwConfStartTime;
    }

    public void setUdwConfEndTime(int udwConfEndTime) {
        this.udwConfEndTime = udwConfEndTime;
    }
}
