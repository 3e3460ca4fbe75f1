/*
 * Wraps a count and a list of H264QualityLevelSet rows, both fixed at construction. The table is
 * rendered by joining each row's own text inside a table element.
 */
package object;

import java.util.List;

/**
 * The H.264 capability rows offered for a stream, in priority order.
 */
public class H264QualityLevelTable {
    private int count;
    private List<H264QualityLevelSet> h264QualityLevelSets;

    /**
     * The list reference is stored as passed. Count is kept as given, not taken from the list
     * size.
     */
    public H264QualityLevelTable(int count, List<H264QualityLevelSet> h264QualityLevelSets) {
        this.count = count;
        this.h264QualityLevelSets = h264QualityLevelSets;
    }

    public int getCount() {
        return count;
    }

    public List<H264QualityLevelSet> getH264QualityLevelSets() {
        return h264QualityLevelSets;
    }

    /**
     * The text the native library is handed: the row count, then each row's own text.
     */
    @Override
    public String toString() {
        StringBuilder value = new StringBuilder();
        value.append("<tupCall>").append("<h264QualityLevelTable>");
        value.append("<count>").append(count).append("</count>\r\n");
        for (H264QualityLevelSet set : h264QualityLevelSets) {
            // Each row's text brings its own tupCall wrapper, so the result nests one wrapper per
            // row inside the outer one. A null list throws NullPointerException here.
            value.append(set).append("\r\n");
        }
        value.append("</h264QualityLevelTable>\r\n").append("</tupCall>");
        return value.toString();
    }
}
