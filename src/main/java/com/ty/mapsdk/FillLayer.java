/*
 * Draws polygon graphics with a unique-value renderer keyed on each graphic's integer COLOR
 * attribute, taking one fill symbol per color from the rendering scheme and falling back to the
 * scheme's default fill symbol. The renderer is rebuilt whenever a scheme is set, and setGraphics
 * swaps the whole content of the layer.
 */
package com.ty.mapsdk;

import android.content.Context;

import com.esri.android.map.GraphicsLayer;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Graphic;
import com.esri.core.renderer.Renderer;
import com.esri.core.renderer.UniqueValue;
import com.esri.core.renderer.UniqueValueRenderer;
import com.esri.core.symbol.SimpleFillSymbol;

import java.util.ArrayList;
import java.util.List;

/**
 * 多边形图层
 */
class FillLayer extends GraphicsLayer {

    static {
        FillLayer.class.getSimpleName();
    }

    /**
     * Source of the color-to-symbol dictionary and the default symbol; it is read only by
     * buildRenderer, so a new scheme takes effect through setRenderingScheme.
     */
    private TYRenderingScheme renderingScheme;

    public FillLayer(Context context, TYRenderingScheme renderingScheme, SpatialReference spatialReference, Envelope extent) {
        super(spatialReference, null);
        this.renderingScheme = renderingScheme;

        this.setRenderer(buildRenderer());
    }

    public final void setRenderingScheme(TYRenderingScheme renderingScheme) {
        this.renderingScheme = renderingScheme;
        this.setRenderer(buildRenderer());
    }

    private Renderer buildRenderer() {
        UniqueValueRenderer assetRenderer = new UniqueValueRenderer();
        List<UniqueValue> uvInfo = new ArrayList<UniqueValue>();

        for (Integer color : renderingScheme.getFillSymbolDictionary().keySet()) {
            // Each dictionary value is cast to SimpleFillSymbol, so a scheme holding another
            // symbol type makes this throw ClassCastException.
            SimpleFillSymbol sfs = (SimpleFillSymbol) renderingScheme.getFillSymbolDictionary().get(color);
            UniqueValue uv = new UniqueValue();
            uv.setSymbol(sfs);
            // Example: key 3 makes graphics whose COLOR attribute equals 3 draw with that symbol;
            // a COLOR value with no key draws with the default symbol set below.
            uv.setValue(new Integer[]{color});
            uvInfo.add(uv);
        }
        assetRenderer.setDefaultSymbol(renderingScheme.getDefaultFillSymbol());
        assetRenderer.setField1("COLOR");
        assetRenderer.setUniqueValueInfos(uvInfo);

        return assetRenderer;
    }

    public final void setGraphics(Graphic[] graphics) {
        // Removing first means earlier polygons are replaced rather than accumulated.
        this.removeAll();
        addGraphics(graphics);
    }
}
