/*
 * An immutable point made of x, y and an int floor, all set in the constructor.
 */
package com.ty.mapdata;

/**
 * A point on a floor of a building, in the floor's local coordinates (meters).
 */
public class TYLocalPoint {
    private double x;
    private double y;
    private int floor;

    public TYLocalPoint(double x, double y, int floor) {
        this.x = x;
        this.y = y;
        this.floor = floor;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public int getFloor() {
        return floor;
    }

    /**
     * Planar distance to another point, whatever its floor.
     */
    public double distanceWithPoint(TYLocalPoint p) {
        // The floor is ignored: (0,0) on floor 1 and (3,4) on floor 5 are 5 apart. Math.hypot
        // avoids overflow in the intermediate squares.
        return Math.hypot(x - p.x, y - p.y);
    }
}
