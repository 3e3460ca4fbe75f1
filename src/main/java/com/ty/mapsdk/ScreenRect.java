/*
 * An axis-aligned screen rectangle with an overlap test that allows set gaps on each axis.
 */
package com.ty.mapsdk;

final class ScreenRect {
    private double left;
    private double right;
    private double bottom;
    private double top;

    public ScreenRect() {
    }

    /**
     * Swaps values so that left is at most right and top is at most bottom, whatever order the
     * arguments come in.
     */
    public ScreenRect(double left, double right, double bottom, double top) {

        this.left = left;
        this.right = right;
        if (left > right) { // swap
            this.left = right;
            this.right = left;
        }

        this.bottom = bottom;
        this.top = top;
        if (top > bottom) { // swap
            this.bottom = top;
            this.top = bottom;
        }
    }

    /**
     * Two rectangles count as overlapping unless a gap of more than 20 separates them horizontally
     * or more than 30 vertically. With A.right 100 and B.left 115, the difference is -15, which is
     * not below -20, so the test still reports overlap.
     */
    public static boolean overlaps(ScreenRect rectA, ScreenRect rectB) {
        return !(rectA.right - rectB.left < -20.0) &&
                !(rectB.right - rectA.left < -20.0) &&
                !(rectA.bottom - rectB.top < -30.0) &&
                !(rectB.bottom - rectA.top < -30.0);
    }
}
