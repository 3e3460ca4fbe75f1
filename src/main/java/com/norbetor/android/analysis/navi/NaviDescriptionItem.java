/*
 * Mutable step record written by NaviDescriptionBuilder and read by FMNaviAnalyser. FMNaviAnalyser
 * shows its text and copies its other fields into FMNaviDescriptionData.
 */
package com.norbetor.android.analysis.navi;

import com.norbetor.android.map.geometry.FMMapCoord;

class NaviDescriptionItem {
    int startGroupId;
    FMMapCoord startCoord;
    String startDirection;
    int endGroupId;
    FMMapCoord endCoord;
    String endDirection;
    /**
     * -1 marks a floor-change arrival step, which buildDescriptions excludes when folding in a
     * short final node.
     */
    float distance;
    String text;

    public NaviDescriptionItem() {
    }

    public float getDistance() {
        return distance;
    }

    public String getText() {
        return text;
    }
}
