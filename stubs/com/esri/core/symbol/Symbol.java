// Stand-in for the ArcGIS Runtime Android Symbol (not served): how a graphic is drawn.
package com.esri.core.symbol;

public interface Symbol {
}
