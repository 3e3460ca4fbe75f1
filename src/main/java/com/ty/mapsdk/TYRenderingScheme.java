/*
 * Holds the drawing settings as one object: two fixed fill symbols and two maps that start empty.
 * Callers fill those maps through the getters, which hand out the live maps rather than copies, so
 * every reader of the same scheme sees the same entries.
 */
package com.ty.mapsdk;

import android.graphics.Color;

import com.esri.core.symbol.SimpleFillSymbol;

import java.util.HashMap;
import java.util.Map;

/**
 * How the map's features are drawn: fill symbols by COLOR value, the default and highlight fills,
 * and facility icons (drawable names) by category ID.
 */
public class TYRenderingScheme {
    /**
     * Opaque (alpha 255) light grey, RGB 230, 230, 230.
     */
    private SimpleFillSymbol defaultFillSymbol = new SimpleFillSymbol(Color.argb(255, 230, 230, 230));
    /**
     * Opaque warm yellow, RGB 255, 200, 60.
     */
    private SimpleFillSymbol defaultHighlightFillSymbol = new SimpleFillSymbol(Color.argb(255, 255, 200, 60));
    /**
     * Plain HashMaps, not synchronized; a put on an existing key replaces its value, so each key
     * holds one symbol or icon name.
     */
    private Map<Integer, SimpleFillSymbol> fillSymbolDictionary = new HashMap<Integer, SimpleFillSymbol>();
    private Map<Integer, String> iconSymbolDictionary = new HashMap<Integer, String>();

    public SimpleFillSymbol getDefaultFillSymbol() {
        return defaultFillSymbol;
    }

    public SimpleFillSymbol getDefaultHighlightFillSymbol() {
        return defaultHighlightFillSymbol;
    }

    public Map<Integer, SimpleFillSymbol> getFillSymbolDictionary() {
        return fillSymbolDictionary;
    }

    public Map<Integer, String> getIconSymbolDictionary() {
        return iconSymbolDictionary;
    }
}
