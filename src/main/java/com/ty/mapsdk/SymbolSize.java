/*
 * Mutable public fields; everyone holding the object sees any change to them.
 */
package com.ty.mapsdk;

/**
 * A symbol's size on screen, in pixels.
 */
class SymbolSize {
    public double width;
    public double height;

    public SymbolSize(double width, double height) {
        this.width = width;
        this.height = height;
    }
}
