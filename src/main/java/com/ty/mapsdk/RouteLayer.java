package com.ty.mapsdk;

import android.content.Context;
import android.graphics.Color;

import com.esri.android.map.GraphicsLayer;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polyline;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.CompositeSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.esri.core.symbol.Symbol;
import com.ty.locationengine.ble.Vector2D;

final class RouteLayer extends GraphicsLayer {

    private Symbol symbol;
    private Context context;

    public RouteLayer(Context context) {
        super(RenderingMode.STATIC);
        this.context = context;

        CompositeSymbol compositeSymbol = new CompositeSymbol();

        // The wider white line is added before the green one, which leaves a white edge of (9 − 6)
        // / 2 = 1.5 on each side of the green line.
        SimpleLineSymbol outline = new SimpleLineSymbol(Color.argb(255, 255, 255, 255), 9);
        outline.setStyle(SimpleLineSymbol.STYLE.SOLID);
        compositeSymbol.add(outline);

        SimpleLineSymbol inline = new SimpleLineSymbol(Color.argb(255, 30, 255, 0), 6);
        inline.setStyle(SimpleLineSymbol.STYLE.SOLID);
        compositeSymbol.add(inline);

        this.symbol = compositeSymbol;
    }

    public final void drawRoute(Polyline line) {
        this.removeAll();

        this.addGraphic(new Graphic(line, symbol));

        int resourceIDNormal = context.getResources().getIdentifier(
                "route_hint_arrow", "drawable", context.getPackageName());
        TYPictureMarkerSymbol pms = new TYPictureMarkerSymbol(context.getResources().getDrawable(resourceIDNormal));
        pms.setWidth(10);
        pms.setHeight(10);

        // The line needs at least one point. Only the first and last points set the arrow angle,
        // so a route from (0,0) to (10,10) gives both arrows the same angle, whatever bends lie in
        // between.
        Point start = line.getPoint(0);
        Point end = line.getPoint(line.getPointCount() - 1);

        Vector2D direction = new Vector2D(end.getX() - start.getX(),
                end.getY() - start.getY());
        pms.setAngle((float) direction.getAngle());

        this.addGraphic(new Graphic(start, pms));
        this.addGraphic(new Graphic(end, pms));
    }
}
