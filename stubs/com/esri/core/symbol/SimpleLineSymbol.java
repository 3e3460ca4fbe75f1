// Stand-in for the ArcGIS Runtime Android SimpleLineSymbol (not served): a line's colour, width and style.
package com.esri.core.symbol;

public class SimpleLineSymbol implements Symbol {
    public enum STYLE {
        SOLID, DASH, DOT
    }

    private final int color;
    private final float width;
    private STYLE style = STYLE.SOLID;

    public SimpleLineSymbol(int color, float width) {
        this.color = color;
        this.width = width;
    }

    public void setStyle(STYLE style) {
        this.style = style;
    }
}
