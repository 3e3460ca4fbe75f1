// Stand-in for the ArcGIS Runtime Android UniqueValueRenderer (not served): symbols by an attribute's value, with a default.
package com.esri.core.renderer;

import com.esri.core.symbol.Symbol;

import java.util.List;

public class UniqueValueRenderer implements Renderer {
    private Symbol defaultSymbol;
    private String field1;
    private List<UniqueValue> uniqueValueInfos;

    public void setDefaultSymbol(Symbol symbol) {
        this.defaultSymbol = symbol;
    }

    public void setField1(String field) {
        this.field1 = field;
    }

    public void setUniqueValueInfos(List<UniqueValue> infos) {
        this.uniqueValueInfos = infos;
    }
}
