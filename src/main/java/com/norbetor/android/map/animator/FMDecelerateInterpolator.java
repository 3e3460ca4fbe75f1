/*
 * Cubic ease-out from b toward b + c over duration d, computed natively by JniEase; a zero change
 * returns b without the native call.
 */
package com.norbetor.android.map.animator;

/**
 * @hide
 * 减速插值器
 *
 */
public class FMDecelerateInterpolator extends FMInterpolator {

    /**
     * 逐渐减速
     */
    @Override
    public double getInterpolatedValue(double t, double b, double c,
                                       double d) {
        return (c != 0) ? JniEase.Cubic_out(t, b, c, d) : b;
    }

}
