/*
 * Holds the display state of one facility marker on the map: a fixed point, the graphic that draws
 * it, a normal and a highlighted picture symbol, the symbol in current use, and a hidden flag.
 * Callers set the two symbols and the graphic through the setters. selectSymbol then copies one of
 * the two symbols into the current symbol, based on the highlight flag it is given.
 */
package com.ty.mapsdk;

import com.esri.core.geometry.Point;
import com.esri.core.map.Graphic;

final class FacilityMarker {
    private Graphic graphic;
    private TYPictureMarkerSymbol normalSymbol;
    private TYPictureMarkerSymbol highlightedSymbol;
    private TYPictureMarkerSymbol currentSymbol;
    private Point point;
    private boolean highlighted = false;
    private boolean hidden = false;

    static {
        new SymbolSize(26.0, 26.0);
    }

    /**
     * Only the point is stored. The graphic and all three symbols stay null until their setters
     * are called.
     */
    public FacilityMarker(int facilityId, Point point) {
        this.point = point;
    }

    public final Point getPoint() {
        return this.point;
    }

    public final Graphic getGraphic() {
        return this.graphic;
    }

    public final void setGraphic(Graphic facilityGraphic) {
        this.graphic = facilityGraphic;
    }

    public final TYPictureMarkerSymbol getNormalSymbol() {
        return this.normalSymbol;
    }

    public final void setNormalSymbol(TYPictureMarkerSymbol normalFacilitySymbol) {
        this.normalSymbol = normalFacilitySymbol;
    }

    public final TYPictureMarkerSymbol getHighlightedSymbol() {
        return this.highlightedSymbol;
    }

    public final void setHighlightedSymbol(TYPictureMarkerSymbol highlightedFaciltySymbol) {
        this.highlightedSymbol = highlightedFaciltySymbol;
    }

    public final TYPictureMarkerSymbol getCurrentSymbol() {
        return this.currentSymbol;
    }

    public final void setCurrentSymbol(TYPictureMarkerSymbol currentSymbol) {
        this.currentSymbol = currentSymbol;
    }

    public final boolean isHidden() {
        return this.hidden;
    }

    public final void setHidden(boolean isHidden) {
        this.hidden = isHidden;
    }

    /**
     * The highlighted field is set from the argument before it is tested, so the highlighted
     * symbol is selected when it is true and the normal symbol otherwise.
     */
    public final void selectSymbol(boolean highlighted) {
        // If the chosen symbol was never set, the current symbol becomes null.
        this.highlighted = highlighted;
        if (this.highlighted)
            this.setCurrentSymbol(this.getHighlightedSymbol());
        else
            this.setCurrentSymbol(this.getNormalSymbol());
    }
}
