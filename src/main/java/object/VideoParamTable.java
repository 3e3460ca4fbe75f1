/*
 * Holds two TupBool flags and a list of VideoParamSet rows, and renders them as tagged text: the
 * flags as indices, then each row's own text in list order. The rows are set as a whole list and
 * stored as given.
 */
package object;

import common.TupBool;

import java.util.List;

/**
 * Video parameters per bandwidth, for either the quality or the smoother table and either the
 * normal or the lower level.
 */
public class VideoParamTable {
    /**
     * Both flags start as TUP_BUT, so they are null only if a setter passes null, and then
     * toString throws when it calls getIndex.
     */
    private TupBool videoSmoother = TupBool.TUP_BUT;
    private TupBool isLowerLevelTable = TupBool.TUP_BUT;
    private List<VideoParamSet> videoParamSet;

    public TupBool getVideoSmoother() {
        return videoSmoother;
    }

    public void setVideoSmoother(TupBool videoSmoother) {
        this.videoSmoother = videoSmoother;
    }

    public TupBool getIsLowerLevelTable() {
        return isLowerLevelTable;
    }

    public void setIsLowerLevelTable(TupBool isLowerLevelTable) {
        this.isLowerLevelTable = isLowerLevelTable;
    }

    public List<VideoParamSet> getVideoParamSet() {
        return videoParamSet;
    }

    public void setVideoParamSet(List<VideoParamSet> videoParamSet) {
        this.videoParamSet = videoParamSet;
    }

    /**
     * The text the native library is handed: the two flags as indices, then each row's own text.
     */
    @Override
    public String toString() {
        StringBuilder value = new StringBuilder();
        value.append("<tupCall>").append("<videoParamTable>");
        value.append("<videoSmoother>").append(videoSmoother.getIndex()).append("</videoSmoother>\r\n");
        value.append("<isLowerLevelTable>").append(isLowerLevelTable.getIndex()).append("</isLowerLevelTable>\r\n");
        // The row list must be set first, because iterating a null list throws
        // NullPointerException. Each row also adds its own tupCall wrapper inside this one.
        for (VideoParamSet set : videoParamSet) {
            value.append(set).append("\r\n");
        }
        value.append("</videoParamTable>\r\n").append("</tupCall>");
        return value.toString();
    }
}
