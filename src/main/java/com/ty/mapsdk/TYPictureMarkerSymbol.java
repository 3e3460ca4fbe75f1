/*
 * A map marker symbol drawn from an Android drawable; it adds nothing to the map library's
 * PictureMarkerSymbol beyond this constructor.
 */
package com.ty.mapsdk;

import android.graphics.drawable.Drawable;

import com.esri.core.symbol.PictureMarkerSymbol;

/**
 * A picture marker made from a drawable.
 */
public class TYPictureMarkerSymbol extends PictureMarkerSymbol {
    public TYPictureMarkerSymbol(Drawable drawable) {
        super(drawable);
    }
}
