/*
 * Cubic ease-in from b toward b + c over duration d, computed natively by JniEase; a zero change
 * returns b without the native call.
 */
package com.norbetor.android.map.animator;

/**
 * @hide
 * 加速插值器
 *
 */
public class FMAccelerateInterpolator extends FMInterpolator {

    /**
     * 增加动画效果
     */
    @Override
    public double getInterpolatedValue(double t, double b, double c,
                                       double d) {
        return (c != 0) ? JniEase.Cubic_in(t, b, c, d) : b;
    }

}
