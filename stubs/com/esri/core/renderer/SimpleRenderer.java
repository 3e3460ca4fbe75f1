// Stand-in for the ArcGIS Runtime Android SimpleRenderer (not served): one symbol for every graphic.
package com.esri.core.renderer;

import com.esri.core.symbol.Symbol;

public class SimpleRenderer implements Renderer {
    private final Symbol symbol;

    public SimpleRenderer(Symbol symbol) {
        this.symbol = symbol;
    }
}
