// Stand-in for the ArcGIS Runtime Android FeatureSet (not served): the features of an Esri JSON feature set as graphics, geometries read by esri-geometry-api.
package com.esri.core.map;

import com.esri.core.geometry.GeometryEngine;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FeatureSet {
    private Graphic[] graphics = new Graphic[0];

    /** Reads {"features": [{"attributes": {...}, "geometry": {...}}, ...]}. */
    public static FeatureSet fromJson(JsonParser parser) throws Exception {
        // Only the features are read; the feature set's spatial reference, fields and other keys
        // are skipped, which the ArcGIS Runtime FeatureSet also reads and exposes.
        JsonNode root = new ObjectMapper().readTree(parser);
        JsonNode features = root.path("features");
        FeatureSet fs = new FeatureSet();
        fs.graphics = new Graphic[features.size()];
        for (int i = 0; i < features.size(); i++) {
            JsonNode feature = features.get(i);
            Map<String, Object> attributes = new HashMap<>();
            for (Iterator<Map.Entry<String, JsonNode>> it = feature.path("attributes").getFields(); it.hasNext();) {
                Map.Entry<String, JsonNode> e = it.next();
                JsonNode v = e.getValue();
                attributes.put(e.getKey(), v.isInt() ? Integer.valueOf(v.getIntValue()) : v.isNumber()
                        ? Double.valueOf(v.getDoubleValue()) : v.isNull() ? null : v.getTextValue());
            }
            fs.graphics[i] = new Graphic(GeometryEngine.jsonToGeometry(feature.path("geometry").toString()).getGeometry(),
                    null, attributes);
        }
        return fs;
    }

    public Graphic[] getGraphics() {
        return graphics;
    }
}
