/*
 * Carries one label's state from the code that builds labels to the code that draws them. Text and
 * position are fixed at construction, while the symbol, size, graphic and hidden flag are set
 * later through setters. minLevel and maxLevel are public fields that start by covering every
 * level, from 0 up to Integer.MAX_VALUE.
 */
package com.ty.mapsdk;

import com.esri.core.geometry.Point;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.Symbol;

/**
 * A POI's label: its text, position, the zoom levels it shows at and the symbol it is drawn with.
 * Its size is an icon's (26 x 26 px) unless a logo's size is set.
 */
class TextLabel {
    public int minLevel = 0;
    public int maxLevel = Integer.MAX_VALUE;

    private String text;
    private Point position;
    private Symbol symbol;
    /**
     * Starts at 26 x 26, so a label has a size before any symbol or logo size is set;
     * setSymbolSize replaces the whole object.
     */
    private SymbolSize symbolSize = new SymbolSize(26.0, 26.0);
    /**
     * Null until setGraphic is called; nothing here creates it.
     */
    private Graphic graphic;
    /**
     * Labels start visible.
     */
    private boolean hidden = false;

    public TextLabel(String text, Point position) {
        this.text = text;
        this.position = position;
    }

    public String getText() {
        return text;
    }

    public Point getPosition() {
        return position;
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
    }

    public SymbolSize getSymbolSize() {
        return symbolSize;
    }

    public void setSymbolSize(SymbolSize symbolSize) {
        this.symbolSize = symbolSize;
    }

    public Graphic getGraphic() {
        return graphic;
    }

    public void setGraphic(Graphic graphic) {
        this.graphic = graphic;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
