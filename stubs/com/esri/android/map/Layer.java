// Stand-in for the ArcGIS Runtime Android Layer (not served): the base of the layers a map view holds; it draws nothing.
package com.esri.android.map;

public abstract class Layer {
}
