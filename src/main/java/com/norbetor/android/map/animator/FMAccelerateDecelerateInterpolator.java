/*
 * Cubic ease-in-out from b toward b + c over duration d, computed natively by JniEase; a zero
 * change returns b without the native call.
 */
package com.norbetor.android.map.animator;

/**
 * @hide
 * 先加速后减速插值器
 *
 */
public class FMAccelerateDecelerateInterpolator extends FMInterpolator {

    /**
     * 先加速后减速
     */
    @Override
    public double getInterpolatedValue(double t, double b, double c,
                                       double d) {
        return (c != 0) ? JniEase.Cubic_inOut(t, b, c, d) : b;
    }

}
