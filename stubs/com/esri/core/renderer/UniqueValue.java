// Stand-in for the ArcGIS Runtime Android UniqueValue (not served): the attribute values a symbol is for.
package com.esri.core.renderer;

import com.esri.core.symbol.Symbol;

public class UniqueValue {
    private Symbol symbol;
    private Object[] value;

    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
    }

    public void setValue(Object[] value) {
        this.value = value;
    }
}
