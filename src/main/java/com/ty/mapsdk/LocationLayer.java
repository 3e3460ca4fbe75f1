/*
 * Shows the device position as a single marker graphic. The constructor adds a graphic with no
 * geometry and an 80×80 picture marker from the drawable "l7", and keeps the returned id. Later
 * calls all act on that same graphic: they move it, swap its symbol, rotate the symbol, or clear
 * its geometry to hide it.
 */
package com.ty.mapsdk;

import android.content.Context;

import com.esri.android.map.GraphicsLayer;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.Point;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.MarkerSymbol;

final class LocationLayer extends GraphicsLayer {

    private Graphic graphic;

    private int graphicId;
    private MarkerSymbol symbol;

    public LocationLayer(Context context) {
        TYPictureMarkerSymbol defaultULS = new TYPictureMarkerSymbol(
                context.getResources().getDrawable(
                        context.getResources().getIdentifier("l7", "drawable", context.getPackageName())));
        defaultULS.setWidth(80);
        defaultULS.setHeight(80);
        this.symbol = defaultULS;

        graphic = new Graphic(null, this.symbol);
        graphicId = this.addGraphic(graphic);
    }

    public final void setLocationSymbol(MarkerSymbol symbol) {
        this.symbol = symbol;
        this.updateGraphic(graphicId, this.symbol);
    }

    public final void updateHeading(double deviceHeading, double initAngle, TYMapView.TYMapViewMode mode) {
        switch (mode) {
            case TYMapViewModeDefault:
                // The marker angle is the device heading plus the initial angle: a heading of 30
                // and an initAngle of 15 give 45. Following mode pins it to 0, and other modes
                // leave it unchanged.
                symbol.setAngle((float) (deviceHeading + initAngle));
                break;
            case TYMapViewModeFollowing:
                symbol.setAngle(0);
                break;
            default:
                break;
        }
    }

    public final void updateLocation(Point location) {
        this.updateGraphic(graphicId, location);
    }

    public final void removeLocation() {
        // A null geometry hides the marker but keeps the graphic and its id, so a later
        // updateLocation shows it again.
        this.updateGraphic(graphicId, (Geometry)null);
    }

}
