/*
 * Holds the fields m and t and the field volumn as plain ints; only m and t have getters.
 */
package evvovex.object;

/**
 * A site holding the floor, with its volume.
 */
public class FloorAttendee {
    private int m;
    private int t;
    private int volumn;

    public int getM() {
        return m;
    }

    public void setM(int m) {
        this.m = m;
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    public void setVolumn(int volumn) {
        this.volumn = volumn;
    }
}
