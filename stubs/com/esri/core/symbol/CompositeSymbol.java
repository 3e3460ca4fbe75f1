// Stand-in for the ArcGIS Runtime Android CompositeSymbol (not served): symbols drawn one over another.
package com.esri.core.symbol;

import java.util.ArrayList;
import java.util.List;

public class CompositeSymbol implements Symbol {
    private final List<Symbol> symbols = new ArrayList<>();

    public void add(Symbol symbol) {
        symbols.add(symbol);
    }
}
