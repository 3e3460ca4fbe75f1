/*
 * Holds one page of a conference list: a count, a start sequence, a flag for more entries and the
 * entries themselves.
 */
package evvovex.object;

import evvovex.common.TupBool;
import java.util.List;

/**
 * A page of booked conferences.
 */
public class ConfList {
    /**
     * Set apart from confInfoList; nothing here makes it equal the list's size.
     */
    private int confCount;
    private int confStartSeq;
    private TupBool hasRemainConf;
    private List<ConfInfo> confInfoList;

    public int getConfCount() {
        return confCount;
    }

    public void setConfCount(int confCount) {
        this.confCount = confCount;
    }

    public void setConfStartSeq(int confStartSeq) {
        this.confStartSeq = confStartSeq;
    }

    public void setHasRemainConf(TupBool hasRemainConf) {
        this.hasRemainConf = hasRemainConf;
    }

    public void setConfInfoList(List<ConfInfo> confInfoList) {
        this.confInfoList = confInfoList;
    }
}
