// Stand-in for the ArcGIS Runtime Android SimpleFillSymbol (not served): a polygon's fill colour.
package com.esri.core.symbol;

public class SimpleFillSymbol implements Symbol {
    private final int color;

    public SimpleFillSymbol(int color) {
        this.color = color;
    }
}
