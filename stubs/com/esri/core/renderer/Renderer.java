// Stand-in for the ArcGIS Runtime Android Renderer (not served): how a layer picks a graphic's symbol.
package com.esri.core.renderer;

public interface Renderer {
}
