/*
 * Shows facility POIs as icons. setGraphics turns each source graphic into a FacilityMarker with a
 * normal and a highlighted symbol, and records it under its POI_ID together with the ID of the
 * graphic it added. refreshPois then walks the markers in insertion order, applies the category
 * filter and hides any icon whose screen box overlaps an obstacle. Highlighting swaps the symbols
 * through the same graphic IDs. The category filter and each marker's hidden flag carry state from
 * one call to the next.
 */
package com.ty.mapsdk;

import android.content.Context;

import com.esri.android.map.GraphicsLayer;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Graphic;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Facility icons, one marker per facility POI drawn with its category's icon from the rendering
 * scheme; on refresh an icon that overlaps one already placed is hidden, as labels are.
 */
class FacilityLayer extends GraphicsLayer {
    private Context context;
    private PoiLayerGroup groupLayer;
    private TYRenderingScheme renderingScheme;
    /**
     * Insertion order decides placement: markers earlier in the input win overlaps. A repeated
     * POI_ID replaces the earlier marker here, but both graphics stay on the layer and in
     * graphicIds.
     */
    private Map<String, FacilityMarker> markers = new LinkedHashMap<String, FacilityMarker>();
    private Map<FacilityMarker, Integer> graphicIds = new LinkedHashMap<FacilityMarker, Integer>();
    /** Only facilities of this category are shown, or all when it is -1. */
    private int categoryFilter = -1;

    public FacilityLayer(Context context, TYRenderingScheme renderingScheme, SpatialReference spatialReference, Envelope extent) {
        // With no group layer, refreshPois cannot get screen points, so icons are hidden only by
        // the filter and never become obstacles.
        this(context, null, renderingScheme, spatialReference, extent);
    }

    public FacilityLayer(Context context, PoiLayerGroup groupLayer, TYRenderingScheme renderingScheme, SpatialReference spatialReference, Envelope extent) {
        super(spatialReference, null);
        this.context = context;
        this.groupLayer = groupLayer;
        this.renderingScheme = renderingScheme;
    }

    public final void setRenderingScheme(TYRenderingScheme renderingScheme) {
        this.renderingScheme = renderingScheme;
    }

    public final void setGraphics(Graphic[] graphics) {
        // Clears the layer and both maps together so they stay in step.
        removeAll();
        markers.clear();
        graphicIds.clear();
        for (Graphic g : graphics) {
            int category = categoryOf(g);
            // Each geometry must be a Point, otherwise the cast throws.
            FacilityMarker marker = new FacilityMarker(category, (Point) g.getGeometry());
            // Normal icons are 26 pixels and highlighted ones 39, which is 1.5 times larger.
            // Either symbol is null when the scheme has no icon for the category.
            marker.setNormalSymbol(icon(category, 26));
            marker.setHighlightedSymbol(icon(category, 39));
            marker.selectSymbol(false);
            // A new graphic is added with the same geometry and attributes, not the source
            // graphic.
            Graphic graphic = new Graphic(g.getGeometry(), marker.getCurrentSymbol(), g.getAttributes());
            marker.setGraphic(graphic);
            markers.put((String) g.getAttributeValue("POI_ID"), marker);
            graphicIds.put(marker, addGraphic(graphic));
        }
    }

    /**
     * Places the shown icons in order; each one that fits is added to the obstacles the labels
     * are placed around.
     */
    public final void refreshPois(List<ScreenRect> obstacles) {
        for (FacilityMarker marker : markers.values()) {
            // With filter 5, a marker of category 7 is hidden, and one of category 5 goes on to
            // the overlap test.
            boolean hidden = categoryFilter != -1 && categoryOf(marker.getGraphic()) != categoryFilter;
            Point screenPoint = hidden || groupLayer == null ? null : groupLayer.getMapView().toScreenPoint(marker.getPoint());
            if (screenPoint != null) {
                ScreenRect border = LabelBorders.createPointBorder(screenPoint);
                for (ScreenRect obstacle : obstacles) {
                    if (ScreenRect.overlaps(border, obstacle)) {
                        hidden = true;
                        break;
                    }
                }
                if (!hidden) {
                    // Only placed icons become obstacles, so an icon hidden by overlap does not
                    // push later ones away.
                    obstacles.add(border);
                }
            }
            // Recorded so that clearHighlights keeps hidden icons hidden.
            marker.setHidden(hidden);
            updateGraphic(graphicIds.get(marker), hidden ? null : marker.getCurrentSymbol());
        }
    }

    /**
     * Categories in first-seen order, without duplicates, taken from all markers regardless of the
     * filter or hiding.
     */
    public final List<Integer> getAllFacilityCategoryIDOnCurrentFloor() {
        List<Integer> categories = new ArrayList<Integer>();
        for (FacilityMarker marker : markers.values()) {
            int category = categoryOf(marker.getGraphic());
            if (!categories.contains(category)) {
                categories.add(category);
            }
        }
        return categories;
    }

    public final void filterByCategory(int categoryID) {
        // Applies at the next refreshPois; -1 shows every category again.
        this.categoryFilter = categoryID;
    }

    /**
     * Null for an unknown ID. The other attributes must be Strings or null, otherwise their casts
     * throw.
     */
    public final TYPoi findPoiById(String pid) {
        FacilityMarker marker = markers.get(pid);
        if (marker == null) {
            return null;
        }
        Graphic g = marker.getGraphic();
        return new TYPoi((String) g.getAttributeValue("GEO_ID"), pid, (String) g.getAttributeValue("FLOOR_ID"),
                (String) g.getAttributeValue("BUILDING_ID"), (String) g.getAttributeValue("NAME"), g.getGeometry(),
                categoryOf(g), TYPoi.POI_LAYER.POI_FACILITY);
    }

    public final void highlightById(String pid) {
        FacilityMarker marker = markers.get(pid);
        if (marker != null) {
            // Other highlights are kept, and a hidden marker becomes visible with its large symbol
            // until the next refresh or clear.
            marker.selectSymbol(true);
            updateGraphic(graphicIds.get(marker), marker.getCurrentSymbol());
        }
    }

    public final void clearHighlights() {
        for (FacilityMarker marker : markers.values()) {
            marker.selectSymbol(false);
            updateGraphic(graphicIds.get(marker), marker.isHidden() ? null : marker.getCurrentSymbol());
        }
    }

    /** CATEGORY_ID may be stored as String or Integer. */
    private static int categoryOf(Graphic g) {
        Object category = g.getAttributeValue("CATEGORY_ID");
        // A non-numeric string throws NumberFormatException, and a missing attribute throws
        // NullPointerException when it is unboxed.
        return category instanceof String ? Integer.parseInt((String) category) : (Integer) category;
    }

    /** The category's icon at the given size in pixels, or null when the scheme has none. */
    private TYPictureMarkerSymbol icon(int category, float size) {
        String name = renderingScheme.getIconSymbolDictionary().get(category);
        // getIdentifier returns 0 for an unknown drawable name, so an unknown name is handled the
        // same way as a missing one.
        int id = name == null ? 0 : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            return null;
        }
        TYPictureMarkerSymbol symbol = new TYPictureMarkerSymbol(context.getResources().getDrawable(id));
        // The same size is used for both sides, so every icon is square.
        symbol.setWidth(size);
        symbol.setHeight(size);
        return symbol;
    }
}
