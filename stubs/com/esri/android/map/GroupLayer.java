// Stand-in for the ArcGIS Runtime Android GroupLayer (not served): an ordered list of layers; it draws nothing.
package com.esri.android.map;

import java.util.ArrayList;
import java.util.List;

public class GroupLayer extends Layer {
    private final List<Layer> layers = new ArrayList<>();

    public void addLayer(Layer layer) {
        layers.add(layer);
    }
}
