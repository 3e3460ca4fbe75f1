// Stand-in for the ArcGIS Runtime Android GraphicsLayer (not served): keeps its graphics by id with their symbols, renderer and selection; it draws nothing.
package com.esri.android.map;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Graphic;
import com.esri.core.renderer.Renderer;
import com.esri.core.symbol.Symbol;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class GraphicsLayer extends Layer {
    public enum RenderingMode {
        STATIC, DYNAMIC
    }

    private final Map<Integer, Graphic> graphics = new LinkedHashMap<>();
    private final Set<Integer> selected = new HashSet<>();
    private int nextId = 1;
    private SpatialReference spatialReference;
    private Renderer renderer;

    public GraphicsLayer() {
    }

    /**
     * The rendering mode is ignored in this stub, while ArcGIS Runtime uses it to choose static or
     * dynamic drawing for the layer.
     */
    public GraphicsLayer(RenderingMode mode) {
    }

    /**
     * The full extent is dropped in this stub, whereas the ArcGIS Runtime layer keeps it as the
     * layer's full extent.
     */
    public GraphicsLayer(SpatialReference spatialReference, Envelope fullExtent) {
        this.spatialReference = spatialReference;
    }

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public int addGraphic(Graphic graphic) {
        graphics.put(nextId, graphic);
        return nextId++;
    }

    public int[] addGraphics(Graphic[] graphics) {
        int[] ids = new int[graphics.length];
        for (int i = 0; i < graphics.length; i++) {
            ids[i] = addGraphic(graphics[i]);
        }
        return ids;
    }

    public Graphic getGraphic(int id) {
        return graphics.get(id);
    }

    /** The graphics drawn within tolerance pixels of a screen point: none, since nothing is drawn. */
    public int[] getGraphicIDs(float x, float y, int tolerance) {
        return new int[0];
    }

    public void updateGraphic(int id, Symbol symbol) {
        Graphic g = graphics.get(id);
        if (g != null) {
            graphics.put(id, new Graphic(g.getGeometry(), symbol, g.getAttributes()));
        }
    }

    public void updateGraphic(int id, Geometry geometry) {
        Graphic g = graphics.get(id);
        if (g != null) {
            graphics.put(id, new Graphic(geometry, g.getSymbol(), g.getAttributes()));
        }
    }

    public void removeAll() {
        graphics.clear();
        selected.clear();
    }

    public void setSelectedGraphics(int[] ids, boolean selected) {
        for (int id : ids) {
            if (selected) {
                this.selected.add(id);
            } else {
                this.selected.remove(id);
            }
        }
    }

    public void clearSelection() {
        selected.clear();
    }
}
