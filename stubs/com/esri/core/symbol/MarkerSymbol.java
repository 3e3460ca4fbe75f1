// Stand-in for the ArcGIS Runtime Android MarkerSymbol (not served): a point symbol's size and angle.
package com.esri.core.symbol;

public abstract class MarkerSymbol implements Symbol {
    private float width;
    private float height;
    private float angle;

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getAngle() {
        return angle;
    }
}
